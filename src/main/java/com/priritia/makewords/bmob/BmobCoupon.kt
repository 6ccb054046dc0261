/*
 * Coupon record with code, expiry text, used flag and remaining use count.
 */
package com.priritia.makewords.bmob

class BmobCoupon {
    //优惠劵编码
    var code: String? = null

    //优惠劵过期时间
    var expiredTime: String? = null

    //优惠劵是否使用
    var isUsed = true

    //优惠劵剩余可用次数
    var remainCount = 0
}
