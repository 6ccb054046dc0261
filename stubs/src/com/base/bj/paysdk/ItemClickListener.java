// Stand-in for the payment SDK's ItemClickListener (not the vendor's code): returns the picked bank or card type.
package com.base.bj.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.base.bj.paysdk.domain.BankInfo;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    private final TrSelectListActivity activity;

    public ItemClickListener(TrSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (activity.requestCode == 1) {
            intent.putExtra("SelBank", (BankInfo) activity.extraItems.get(position));
        } else if (activity.requestCode == 2) {
            intent.putExtra("SelCardType", (String) activity.items.get(position));
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
