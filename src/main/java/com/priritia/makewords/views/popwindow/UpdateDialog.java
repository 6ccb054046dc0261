/*
 * Shows a centered update prompt with confirm and cancel buttons whose clicks are passed to one
 * listener. A forced update turns off Back and outside-touch dismissal in the constructor, leaving
 * the two buttons as the only way out. Both buttons dismiss before reporting, and cancel is
 * reported only for a forced update. setMessage writes into views found in onCreateContentView, so
 * it needs that to have run first.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.priritia.makewords.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdateDialog extends BasePopupWindow {

    private TextView tvTitle;
    private TextView tvContent;

    private OnUpdateClickListener onUpdateClickListener;

    /**
     * Set once in the constructor; it decides both the dismissal rules and whether cancel is
     * reported.
     */
    private boolean isForceUpdate;


    public UpdateDialog(Context context, boolean isForceUpdate) {
        super(context);
        this.isForceUpdate = isForceUpdate;
        setPopupGravity(Gravity.CENTER);
        if (isForceUpdate) {
            setBackPressEnable(false);
            setAllowDismissWhenTouchOutside(false);
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_update02);

        tvTitle = view.findViewById(R.id.tv_content_title);
        tvContent = view.findViewById(R.id.tv_content01);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener gets an already closing dialog on every
                // confirm tap.
                dismiss();
                if (onUpdateClickListener != null) {
                    onUpdateClickListener.onSureClicked(UpdateDialog.this);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel is only reported for forced updates
                if (isForceUpdate && onUpdateClickListener != null) {
                    onUpdateClickListener.onCancelClicked(UpdateDialog.this);
                }
            }
        });

        return view;
    }

    public void setMessage(String title, String message) {
        tvTitle.setText(title);
        tvContent.setText(message);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    public interface OnUpdateClickListener {
        void onSureClicked(UpdateDialog dialog);
        void onCancelClicked(UpdateDialog dialog);
    }

}
