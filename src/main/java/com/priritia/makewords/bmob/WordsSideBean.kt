/*
 * Extends BaseNetBean with a data list of WordsSideInfo entries, which may be empty.
 */
package com.priritia.makewords.bmob

class WordsSideBean(
    var data: List<WordsSideInfo>
) : BaseNetBean()
