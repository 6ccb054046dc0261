/*
 * Shows the user agreement prompt that cannot be closed by Back or an outside touch, so the user
 * must answer through its controls. onCreateContentView turns two ranges of the reminder text into
 * blue, non-underlined links and wires them and two buttons to a single listener. No control
 * dismisses the popup itself; each only reports to the listener, which decides what to do with the
 * dialog, and does nothing when no listener is set.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.priritia.makewords.R;

import razerdp.basepopup.BasePopupWindow;

public class UserProtocolDialog extends BasePopupWindow {

    private OnOptionClickListener onOptionClickListener;

    public UserProtocolDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_user_protocol);

        Button btnSure = view.findViewById(R.id.tv_sure);
        Button btnExit = view.findViewById(R.id.tv_exit);
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);

        // A transparent highlight stops the TextView from coloring a link's background while it is
        // pressed.
        tvProtocol.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.protocol_remind));
        ClickableSpan serverSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (onOptionClickListener != null) {
                    onOptionClickListener.onServerClick(UserProtocolDialog.this);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Blue text without underline is what marks both ranges as links.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan secretSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (onOptionClickListener != null) {
                    onOptionClickListener.onSecretClick(UserProtocolDialog.this);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        // Span offsets match the link positions in R.string.protocol_remind
        spannableString.setSpan(serverSpan, 40, 48, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The end offsets are exclusive, so the first link covers 8 characters, 40 to 47, and the
        // second 6 characters, 49 to 54, with character 48 between them left unlinked.
        spannableString.setSpan(secretSpan, 49, 55, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spannableString);

        btnSure.setOnClickListener(v -> {
            if (onOptionClickListener != null) {
                onOptionClickListener.onSureClick(UserProtocolDialog.this);
            }
        });
        btnExit.setOnClickListener(v -> {
            if (onOptionClickListener != null) {
                onOptionClickListener.onCancelClick(UserProtocolDialog.this);
            }
        });

        return view;
    }

    public UserProtocolDialog setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
        return this;
    }

    public interface OnOptionClickListener {
        void onServerClick(UserProtocolDialog dialog);
        void onSecretClick(UserProtocolDialog dialog);
        void onSureClick(UserProtocolDialog dialog);
        void onCancelClick(UserProtocolDialog dialog);
    }

}
