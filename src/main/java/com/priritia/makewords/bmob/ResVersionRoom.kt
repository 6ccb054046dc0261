package com.priritia.makewords.bmob

/**
 * Same fields and defaults as ResVersionInfo, all mutable, so it can be built with no arguments.
 */
class ResVersionRoom {
    var sign: String = "sign"  //签名
    var allVersion: Int = 0 //总的
    var normal: Int = 0 //通用版本
    var wordsSide: Int = 0 //两边汉字
    var wordSideType: Int = 0 //两边汉字选择
    var otherRes: Int = 0 //其他版本
}
