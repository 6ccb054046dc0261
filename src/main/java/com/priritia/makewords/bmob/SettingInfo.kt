package com.priritia.makewords.bmob

/**
 * ClassName：SettingInfo
 */
class SettingInfo(
//数值是存Double(有可能会有小数点)
    var vipPrice: String?,
//是否收费 0否 1是
    var isCharge: Int?,
//v0版不用的配音
    var uselessCV: String?,
//app分享地址
    var appShareUrl: String?,
) {
}
