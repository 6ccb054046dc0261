/*
 * Centred, modal notice popup that shows the bundled user protocol page in a WebView, with an
 * agree checkbox and confirm, exit and don't-show-again buttons. Outside touches and the back key
 * do not close it. Each button is only forwarded to OnNoticeClickListener, and the caller reads
 * isAgreeChecked to act on the choice. Tapping the protocol text opens the same page full screen
 * in H5Activity, but only when the popup was created with a MainActivity context.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priritia.makewords.MainActivity;
import com.priritia.makewords.R;
import com.priritia.makewords.h5.H5Activity;

import razerdp.basepopup.BasePopupWindow;

public class NoticeDialog extends BasePopupWindow {
    private OnNoticeClickListener onNoticeClickListener;
    private CheckBox cbAgree;

    public NoticeDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);
        setBackPressEnable(false);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_notice_remind);
        WebView wvProtocol = view.findViewById(R.id.wv_protocol);
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvExit = view.findViewById(R.id.tv_exit);
        cbAgree = view.findViewById(R.id.cb_agree);
        TextView tvNoAgain = view.findViewById(R.id.tv_no_again);

        // JavaScript and file access are on for the local page. Zoom works by gesture with the
        // buttons hidden, wide viewport with overview mode fits the page to the view width, and
        // caching is off so the asset is reloaded on every load.
        WebSettings settings = wvProtocol.getSettings();
        settings.setJavaScriptEnabled(true); //支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setSupportZoom(true);//设置是否支持缩放
        settings.setBuiltInZoomControls(true);//是否使用内置缩放机制
        settings.setDisplayZoomControls(false);//是否显示缩放按钮
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        wvProtocol.loadUrl("file:///android_asset/web/user_protocol.html");
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismissal here; the listener decides what confirming means and whether to
                // close.
                if (onNoticeClickListener != null)
                    onNoticeClickListener.onSureClicked(NoticeDialog.this);
            }
        });

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoticeClickListener != null)
                    onNoticeClickListener.onExitClicked(NoticeDialog.this);
            }
        });
        tvNoAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoticeClickListener != null)
                    onNoticeClickListener.onNoAgainClicked(NoticeDialog.this);
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // With any other context type the tap does nothing.
                if (context instanceof MainActivity) {
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    // The same asset page and a title string go out as the extras url and title.
                    intent.putExtra("url", "file:///android_asset/web/user_protocol.html");
                    intent.putExtra("title", "用户使用条款和隐私政策声明");
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * Reads the checkbox found in onCreateContentView, so the content must have been created first
     * or cbAgree is still null.
     */
    public boolean isAgreeChecked() {
        return cbAgree.isChecked();
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener){
        this.onNoticeClickListener = onNoticeClickListener;
    }

    /**
     * Each callback gets the dialog so the caller can dismiss it or query isAgreeChecked.
     */
    public interface OnNoticeClickListener {
        void onSureClicked(NoticeDialog dialog);
        void onExitClicked(NoticeDialog dialog);
        void onNoAgainClicked(NoticeDialog dialog);
    }

}
