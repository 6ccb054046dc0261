// Stand-in for the payment SDK's PayWebViewClient (not the vendor's code): no pay pages are loaded; a finished page hides the loading.
package com.base.bj.paysdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PayWebViewClient extends WebViewClient {
    private final TrPayAcitivity activity;

    public PayWebViewClient(TrPayAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressHelper.hideLoading();
    }
}
