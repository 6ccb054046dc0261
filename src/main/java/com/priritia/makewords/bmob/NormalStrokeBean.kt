/*
 * Response whose data is a list of NormalStrokeInfo, plus inherited status fields.
 */
package com.priritia.makewords.bmob

class NormalStrokeBean(
    var data: List<NormalStrokeInfo>
) : BaseNetBean()
