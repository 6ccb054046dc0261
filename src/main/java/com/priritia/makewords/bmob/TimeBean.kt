package com.priritia.makewords.bmob

/**
 * ClassName：TimeBean
 */
data class TimeBean(
    var data: String
) : BaseNetBean()
