/*
 * Reports VIP status from shared preferences: the free-forever flag rewrites the stored expiry to
 * about a century ahead, otherwise the stored expiry is read, and the status holds while that time
 * is still ahead.
 */
package com.priritia.makewords.utils;

import com.priritia.makewords.MyApplication;

import java.util.Date;

public class VipHelper {

    private static final String SP_FREE_FOREVER = "sp_free_forever";
    private static final String SP_VIP_EXPIRES_DATE = "vip_expires_date";

    public static boolean isVip() {
        long expiresDate;
        if (SpUtils.getBoolean(MyApplication.Companion.getContext(), SP_FREE_FOREVER, false)) {
            // Free-forever users get an expiry date 100 years from now
            expiresDate = new Date().getTime() + 100 * 365 * 24 * 3600000L;
            SpUtils.put(MyApplication.Companion.getContext(), SP_VIP_EXPIRES_DATE, expiresDate);
        } else {
            // When no expiry was ever stored, the default of 0 is always past, so the method
            // returns false.
            expiresDate = SpUtils.getLong(MyApplication.Companion.getContext(), SP_VIP_EXPIRES_DATE, 0L);
        }

        return expiresDate > new Date().getTime();
    }
}
