package com.priritia.makewords.utils;

import com.priritia.makewords.MyApplication;

public class UserInfoHelper {

    public static boolean isVip() {
        return VipHelper.isVip();
    }

    /**
     * A WeChat login stores both the open id and the user name; logging out clears both.
     */
    public static boolean isLogin() {
        return StringUtils.isNotEmpty(SpUtils.getString(MyApplication.Companion.getContext(), "wx_open_id", ""))
                || StringUtils.isNotEmpty(SpUtils.getString(MyApplication.Companion.getContext(), "user_name", ""));
    }
}
