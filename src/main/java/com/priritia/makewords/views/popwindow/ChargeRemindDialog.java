/*
 * Centred reminder popup with cancel, delete and buy-pro buttons, each forwarded to the listener
 * given to show. None of the buttons dismisses the popup itself, so closing it is left to the
 * listener.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.priritia.makewords.R;

import razerdp.basepopup.BasePopupWindow;

public class ChargeRemindDialog extends BasePopupWindow {
    private OnChargeOptClickListener onChargeOptClickListener;

    public ChargeRemindDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_charge_remind);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button delete = view.findViewById(R.id.btn_delete);
        Button buyPro = view.findViewById(R.id.btn_buy_pro);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps clicks harmless if the popup was shown through
                // showPopupWindow without a listener.
                if (onChargeOptClickListener != null) onChargeOptClickListener.onCancelClicked(ChargeRemindDialog.this);
            }
        });
       delete.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (onChargeOptClickListener != null) onChargeOptClickListener.onSrcDeleteClicked(ChargeRemindDialog.this);
           }
       });
       buyPro.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (onChargeOptClickListener != null) onChargeOptClickListener.onBuyProClicked(ChargeRemindDialog.this);
           }
       });
        return view;
    }

    /**
     * Each call replaces the previous listener before showing, so clicks always reach the most
     * recent caller.
     */
    public void show(OnChargeOptClickListener listener) {
        this.onChargeOptClickListener = listener;
        showPopupWindow();
    }

    public interface OnChargeOptClickListener {
        void onCancelClicked(ChargeRemindDialog dialog);

        void onSrcDeleteClicked(ChargeRemindDialog dialog);

        void onBuyProClicked(ChargeRemindDialog dialog);
    }

}
