/*
 * RemindDialog that ignores outside touches and the back key, so only its own controls or code can
 * close it.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;

/**
 * Desc: 强制性弹窗
 */

public class EnforceRemindDialog extends RemindDialog {
    public EnforceRemindDialog(Context context) {
        super(context);
        setAllowDismissWhenTouchOutside(false);
        setBackPressEnable(false);
    }
}
