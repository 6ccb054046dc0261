// Stand-in for the payment SDK's ResultHandler (not the vendor's code): shows the WeChat outcome, then schedules the state check.
package com.base.bj.paysdk;

import android.os.Message;

public class ResultHandler extends PayHandler {
    private final TrPayAcitivity activity;

    public ResultHandler(TrPayAcitivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.scheduleCheck();
    }
}
