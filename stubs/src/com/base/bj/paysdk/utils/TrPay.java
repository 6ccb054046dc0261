// Stand-in for the payment SDK's TrPay (not the vendor's code): the singleton the pay screen registers with.
package com.base.bj.paysdk.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class TrPay {
    private static TrPay instance;

    public WeakReference<Activity> activityReference;

    private TrPay() {
    }

    public static synchronized TrPay getInstance(Activity activity) {
        if (instance == null) {
            instance = new TrPay();
        }
        return instance;
    }
}
