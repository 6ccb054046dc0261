/*
 * Shows a centered prompt with a title, a message and either one confirm button or a
 * confirm-and-cancel row. onCreateContentView finds the views and wires the clicks; the setters
 * then write into those views, so they can run only after it has. The layout starts with the
 * single confirm button, and setOnCancelClickListener switches it to the row.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritia.makewords.R;
import com.priritia.makewords.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class RemindDialog extends BasePopupWindow {

    /**
     * Holds the two-button row, tvCancel beside tvSure_.
     */
    private LinearLayout llBtnContainer;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvSure_;

    private OnCancelClickListener onCancelClickListener;
    private OnSureClickListener onSureClickListener;


    public RemindDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_remind);

        tvTitle = view.findViewById(R.id.tv_content_title);
        tvContent = view.findViewById(R.id.tv_content01);

        llBtnContainer = view.findViewById(R.id.ll_btn);
        tvSure_ = view.findViewById(R.id.tv_sure_);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);

        // With no sure listener the dialog closes itself; with one, closing is left to that
        // listener, which receives this dialog.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureClickListener == null) {
                    dismiss();
                } else {
                    onSureClickListener.onSureClicked(RemindDialog.this);
                }
            }
        });
        // Second confirm button in the row; it behaves exactly like tvSure.
        tvSure_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureClickListener == null) {
                    dismiss();
                } else {
                    onSureClickListener.onSureClicked(RemindDialog.this);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cancel listener this button does nothing.
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClicked(RemindDialog.this);
                }
            }
        });

        return view;
    }

    public RemindDialog setMessage(String title, String message) {
        tvTitle.setText(title);
        tvContent.setText(message);
        // The text is set before the visibility check, and an empty title hides its view so the
        // message is not pushed down by a blank line.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public RemindDialog setSureBtnText(String text) {
        // Both confirm buttons get the text so it is right whichever layout is showing.
        tvSure.setText(text);
        tvSure_.setText(text);
        return this;
    }

    public RemindDialog setCancelBtnText(String text) {
        tvCancel.setText(text);
        return this;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public RemindDialog setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
        return this;
    }

    public RemindDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        // Showing the row happens on every call, even when null is passed, and it is never
        // switched back.
        this.onCancelClickListener = onCancelClickListener;
        // With a cancel action, swap the single sure button for the two-button row
        llBtnContainer.setVisibility(View.VISIBLE);
        tvSure.setVisibility(View.GONE);
        return this;
    }

    public interface OnSureClickListener {
        void onSureClicked(RemindDialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancelClicked(RemindDialog dialog);
    }

}
