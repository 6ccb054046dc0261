package com.priritia.makewords.bmob

/**
 * Every field starts as null until it is filled in.
 */
class FeedbackInfo {
    //反馈者主键
    var uuid: String? = null

    //反馈者手机信息
    var phoneInfo: String? = null

    //反馈者app 信息
    var appInfo: String? = null

    //反馈者联系方式
    var contactInfo: String? = null

    //反馈主题
    var content: String? = null
}
