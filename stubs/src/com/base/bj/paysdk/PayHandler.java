// Stand-in for the payment SDK's PayHandler (not the vendor's code): shows the Alipay outcome, which is never a payment.
package com.base.bj.paysdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PayHandler extends Handler {
    private final TrPayAcitivity activity;

    public PayHandler(TrPayAcitivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.payMessage = (String) msg.obj;
        activity.progressHelper.hideLoading();
        TrPayAcitivity.showToast(activity, activity.payMessage);
    }
}
