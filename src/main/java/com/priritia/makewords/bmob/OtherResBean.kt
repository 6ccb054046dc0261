/*
 * Response whose data lists OthersResInfo entries alongside the inherited status fields.
 */
package com.priritia.makewords.bmob

class OtherResBean(
    var data:List<OthersResInfo>
) : BaseNetBean()
