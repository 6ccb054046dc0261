// Stand-in for the payment SDK's SelectListHandler (not the vendor's code): fills the select list with the banks BankLoadTask posts.
package com.base.bj.paysdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.base.bj.paysdk.domain.BankInfo;

import java.util.List;

public class SelectListHandler extends Handler {
    private final TrSelectListActivity activity;

    public SelectListHandler(TrSelectListActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        List<BankInfo> banks = (List<BankInfo>) msg.obj;
        activity.items.clear();
        activity.extraItems.clear();
        for (BankInfo bank : banks) {
            activity.items.add(bank.bankName);
            activity.extraItems.add(bank);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
