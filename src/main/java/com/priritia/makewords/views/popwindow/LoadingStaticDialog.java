/*
 * Popup showing the page-changing layout. Outside touches do not dismiss it; everything else,
 * including back handling, uses the base class defaults.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;
import android.view.View;

import com.priritia.makewords.R;

import razerdp.basepopup.BasePopupWindow;

public class LoadingStaticDialog extends BasePopupWindow {

    public LoadingStaticDialog(Context context) {
        super(context);
        setAllowDismissWhenTouchOutside(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_page_changing);
    }

    public void showPopupWindow() {
        super.showPopupWindow();
    }

}
