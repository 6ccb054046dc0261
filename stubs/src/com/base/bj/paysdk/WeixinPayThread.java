// Stand-in for the payment SDK's WeixinPayThread (not the vendor's code): there is no WeChat Pay channel, so the payment is never completed.
package com.base.bj.paysdk;

public class WeixinPayThread extends Thread {
    private final TrPayAcitivity activity;

    public WeixinPayThread(TrPayAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultHandler.obtainMessage(0, "支付未完成").sendToTarget();
    }
}
