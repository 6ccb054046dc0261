// Stand-in for the payment SDK's LoadingHelper (not the vendor's code): a modal progress dialog.
package com.base.bj.paysdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingHelper {
    private ProgressDialog dialog;

    public void showLoading(Activity activity, String message) {
        hideLoading();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
