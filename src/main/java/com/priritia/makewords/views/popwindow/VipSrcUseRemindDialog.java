/*
 * Warns before premium material is used and lets the user cancel or go to buy the pro version.
 * show() stores the listener, then opens the popup centered or on a given view. Either button
 * first saves a "do not remind again" flag under "vip_src_use_remind" if the checkbox is ticked,
 * then reports the choice. Neither button closes the popup; that is left to the listener.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.priritia.makewords.R;
import com.priritia.makewords.utils.SpUtils;

import razerdp.basepopup.BasePopupWindow;

public class VipSrcUseRemindDialog extends BasePopupWindow {

    private OnChargeOptClickListener onChargeOptClickListener;

    public VipSrcUseRemindDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_vip_src_use_remind);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnBuyPro = view.findViewById(R.id.btn_buy_pro);
        CheckBox cbNotRemindAgain = view.findViewById(R.id.cb_not_remind_again);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written only when the box is ticked and never cleared here, so
                // unticking later leaves an earlier true in place.
                if (cbNotRemindAgain.isChecked()) {
                    SpUtils.put(getContext(), "vip_src_use_remind", true);
                }
                if (onChargeOptClickListener != null) {
                    onChargeOptClickListener.onCancelClicked(VipSrcUseRemindDialog.this);
                }
            }
        });
        btnBuyPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbNotRemindAgain.isChecked()) {
                    SpUtils.put(getContext(), "vip_src_use_remind", true);
                }
                if (onChargeOptClickListener != null) {
                    onChargeOptClickListener.onBuyProClicked(VipSrcUseRemindDialog.this);
                }
            }
        });

        return view;
    }

    public void show(View parentView, OnChargeOptClickListener onChargeOptClickListener) {
        this.onChargeOptClickListener = onChargeOptClickListener;
        // With a null parent the popup opens in its default place, centered by the gravity set in
        // the constructor; otherwise it opens on parentView.
        if (parentView == null) {
            showPopupWindow();
        } else {
            showPopupWindow(parentView);
        }
    }

    public interface OnChargeOptClickListener {
        void onCancelClicked(VipSrcUseRemindDialog dialog);
        void onBuyProClicked(VipSrcUseRemindDialog dialog);
    }

}
