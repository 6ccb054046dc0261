package com.priritia.makewords.bmob

/**
 * des：显示在界面的文字
 * day：需要延长的天数
 * price：需要付费的金额(单位分)
 * oldPrice：原本的价格(单位分)
 * selected：是否被选中(只能被选中1个)
 */
data class VipPriceBean(
    var day: Int,
    var des: String,
    var oldPrice: Int,
    var price: Int,
    var selected: Boolean
)
