// Stand-in for the payment SDK's BankLoadTask (not the vendor's code): a fixed bank list instead of the vendor's server.
package com.base.bj.paysdk;

import com.base.bj.paysdk.domain.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankLoadTask implements Runnable {
    private static final String[] BANK_NAMES = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行"};

    private final TrSelectListActivity activity;

    public BankLoadTask(TrSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<BankInfo> banks = new ArrayList<>();
        for (String name : BANK_NAMES) {
            BankInfo bank = new BankInfo();
            bank.bankName = name;
            banks.add(bank);
        }
        activity.handler.obtainMessage(0, banks).sendToTarget();
    }
}
