package com.priritia.makewords.bmob

/**
 * Until set, a new record assumes a coupon is used and that charging is off.
 */
class BmobContent {
    //用户的设备信息
    var uuid: String? = null

    //保存的张数
    var count = 0

    //保存的类型
    var saveType = 0

    //背景的类型
    var bgType = 0

    //是否支付
    var isPay = false

    //是否使用优惠券
    var isUseCoupon = true

    //是否收费
    var isCharge = false
}
