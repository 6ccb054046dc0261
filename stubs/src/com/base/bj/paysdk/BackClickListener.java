// Stand-in for the payment SDK's BackClickListener (not the vendor's code): closes the select list.
package com.base.bj.paysdk;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    private final TrSelectListActivity activity;

    public BackClickListener(TrSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
