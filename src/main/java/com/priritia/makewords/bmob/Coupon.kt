/*
 * Coupon value holder with a code, an integer used flag and expiry text.
 */
package com.priritia.makewords.bmob

data class Coupon(
    //优惠券编码
    var code: String,
    //是否已经使用
    var isUsed: Int,
    //优惠劵过期时间
    var expiredTime: String
)
