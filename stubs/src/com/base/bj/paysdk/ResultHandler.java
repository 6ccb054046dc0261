// Stand-in for the payment SDK's ResultHandler (not the vendor's code): shows the WeChat outcome, then schedules the state check.
package com.base.bj.paysdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultHandler extends Handler {
    private final TrPayAcitivity activity;

    public ResultHandler(TrPayAcitivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.payMessage = (String) msg.obj;
        activity.progressHelper.hideLoading();
        TrPayAcitivity.showToast(activity, activity.payMessage);
        activity.scheduleCheck();
    }
}
