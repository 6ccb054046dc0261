package com.priritia.makewords.bmob

/**
 * ClassName：WxUserInfo
 */
data class WxUserInfo(
    //城市
    val city: String,
    //国家
    val country: String,
    //头像网址
    val headimgurl: String,
    //昵称
    val nickname: String,
    //openid
    val openid: String,
    //省份
    val province: String,
    //1为男性，2为女性
    val sex: Int,
    //unionid
    val unionid: String,
    //本应用生成的ID，用来唯一确定用户
    val uuid: String,
    //剩余次数
    val remainCount: Int,
    //过期时间
    val expiredTime: String
)
