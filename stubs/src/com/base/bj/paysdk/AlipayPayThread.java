// Stand-in for the payment SDK's AlipayPayThread (not the vendor's code): there is no Alipay channel, so the payment is never completed.
package com.base.bj.paysdk;

public class AlipayPayThread extends Thread {
    private final TrPayAcitivity activity;

    public AlipayPayThread(TrPayAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.payHandler.obtainMessage(0, "支付未完成").sendToTarget();
    }
}
