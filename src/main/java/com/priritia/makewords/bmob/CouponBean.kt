/*
 * Wraps one Coupon under data, which may be null.
 */
package com.priritia.makewords.bmob

data class CouponBean(
    var data: Coupon?
)
