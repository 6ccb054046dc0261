package com.priritia.makewords.bmob

/**
 * Every field has a default, so a no-argument instance starts with all versions at 0.
 */
class ResVersionInfo {
    var sign: String = "sign"  //签名
    var allVersion: Int = 0 //总的
    var normal: Int = 0 //通用版本
    var wordsSide: Int = 0 //两边汉字
    var wordSideType: Int = 0 //两边汉字选择
    var otherRes: Int = 0 //其他版本
}
