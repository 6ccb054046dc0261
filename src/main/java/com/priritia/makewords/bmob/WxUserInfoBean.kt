package com.priritia.makewords.bmob

/**
 * ClassName：WxUserInfoBean
 */
data class WxUserInfoBean(
    val data: WxUserInfo
) : BaseNetBean()
