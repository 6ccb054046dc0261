// Stand-in for the payment SDK's ScheduledCheckTask (not the vendor's code): there is no payment service, so the order is always unpaid.
package com.base.bj.paysdk;

public class ScheduledCheckTask implements Runnable {
    private final TrPayAcitivity activity;

    public ScheduledCheckTask(TrPayAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TrPayAcitivity.showToast(activity, "订单未支付");
    }
}
