package com.priritia.makewords.bmob

/**
 * ClassName：WxLoginBean
 */
data class WxLoginBean(
    var access_token: String,
    var expires_in: Int,
    var refresh_token: String,
    var openid: String,
    var scope: String,
    var unionid: String
)
