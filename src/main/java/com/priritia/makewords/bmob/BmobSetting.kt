package com.priritia.makewords.bmob

/**
 * Prices are in fen, so the default 500 means 5.00 yuan.
 */
class BmobSetting {
    //是否收费
    var isCharge = true

    //单次保存金额 单位分
    var singlePrice: Long = 500

    //收费版本地址
    var chargeVersionUrl = ""

    //应用分享地址
    var appShareUrl = ""

    //免费渠道号
    var freeChannelVersion = ""

    //无用应用市场渠道号
    var uselessCV = ""

    //支付key
    var trpayKey = ""
}
