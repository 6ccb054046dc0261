package com.priritia.makewords.h5

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient

import com.priritia.makewords.BaseActivity
import com.priritia.makewords.R
import com.priritia.makewords.views.CommonTitleView

/**
 * Shows the page in extra "url" (an asset file or a web address) under a title bar with extra
 * "title" and a back control.
 */
class H5Activity : BaseActivity() {
    private lateinit var wvView: WebView

    override fun getLayoutId(): Int {
        return R.layout.activity_h5
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        title = intent.getStringExtra("title")
        val ctvTitle = findViewById<CommonTitleView>(R.id.ctv_title)
        ctvTitle.setTvTitle(intent.getStringExtra("title"))
        ctvTitle.setOnCommonTitleBackClickListener { finish() }
        wvView = findViewById(R.id.wv_view)
        wvView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links open in this WebView, not in an outside browser.
        wvView.webViewClient = WebViewClient()
    }

    override fun initData() {
        super.initData()
        wvView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && wvView.canGoBack()) {
            wvView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
