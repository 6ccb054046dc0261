/*
 * Shows the goods name and price from the PayParam passed in the launching intent and lets the
 * user choose Alipay, WeChat or union card payment. Alipay and WeChat clicks show a loading dialog
 * and start a thread object built with this activity. The union choice opens TrPayUnionAcitivity
 * with the same PayParam. The paid flag, the two handlers and the WebView client are built with
 * this activity so they can reach its state. onCreate also registers the activity with the TrPay
 * instance through a weak reference.
 */
package com.base.bj.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.bj.paysdk.domain.PayParam;
import com.base.bj.paysdk.utils.LoadingHelper;
import com.base.bj.paysdk.utils.TrPay;

import java.lang.ref.WeakReference;

/**
 * 支付宝、微信、银联支付选择
 */
public class TrPayAcitivity extends Activity implements View.OnClickListener {
    WebView webView;
    PayParam payParam;
    String payMessage;
    LoadingHelper progressHelper = new LoadingHelper();
    /**
     * Reset to false in onCreate once a PayParam is present; markPaid is the only code here that
     * sets it to true.
     */
    boolean paid = false;  //付款的标志

    private TextView goodNameView;
    private TextView goodPriceView;
    private LinearLayout alipayLayout, weixinLayout, unionLayout;

    /**
     * Both handlers are created when the activity object is constructed, so they exist before
     * onCreate runs.
     */
    Handler payHandler = new PayHandler(this);
    Handler resultHandler = new ResultHandler(this);

    static void showToast(TrPayAcitivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Static and always returns true, so code that holds only the activity can set the flag and
     * use the result as an already-handled value.
     */
    static boolean markPaid(TrPayAcitivity activity) {
        activity.paid = true;
        return true;
    }

    /**
     * 延迟2秒执行检查任务
     */
    public final void scheduleCheck() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread; the task runs 2000 ms later on that
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(new ScheduledCheckTask(this), 2000);
    }

    @Override
    public void onClick(View v) {
        // The four clickable views are told apart by id; a click on any other view falls through
        // and does nothing.
        if (v.getId() == R.id.ll_alipay) {
            progressHelper.showLoading(this, "请稍候...");
            new AlipayPayThread(this).start();
        } else if (v.getId() == R.id.ll_weixin) {
            progressHelper.showLoading(this, "请稍候...");
            new WeixinPayThread(this).start();
        } else if (v.getId() == R.id.ll_union) {
            Intent intent = new Intent(this, TrPayUnionAcitivity.class);
            // PayParam is passed as a Serializable extra, the same form onCreate reads back with
            // getSerializableExtra.
            intent.putExtra("PayParam", payParam);
            TrPayAcitivity.this.startActivity(intent);
        } else if (v.getId() == R.id.back_bt) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tr_pay_activity);

        //页面内容定义
        webView = (WebView) findViewById(R.id.tr_webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // webView 添加  WebViewClient(),这样就可以响应WebView在加载页面时的事件
        PayWebViewClient wvc = new PayWebViewClient(this);
        webView.setWebViewClient(wvc);


        payParam = (PayParam) this.getIntent().getSerializableExtra("PayParam");
        // Without a PayParam the method returns before any click listener is set and before TrPay
        // is registered, so the page shows but none of its buttons respond.
        if (payParam == null) {
            Toast.makeText(TrPayAcitivity.this, "支付参数不全！", Toast.LENGTH_LONG).show();
            return;
        }
        paid = false;  //支付标志，默认为未支付
        goodNameView = (TextView) findViewById(R.id.tr_tv_good_name);
        goodPriceView = (TextView) findViewById(R.id.tr_tv_good_price);
        alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);
        unionLayout = (LinearLayout) findViewById(R.id.ll_union);
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.tr_layout);
        findViewById(R.id.back_bt).setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        unionLayout.setOnClickListener(this);

        goodNameView.setText(payParam.goodsName);
        // The amount is divided by 100 as a double, so an amount of 1999 shows "￥19.99" and 100
        // shows "￥1.0".
        goodPriceView.setText("￥" + (double) payParam.amount / 100.0);

        TrPay pay = TrPay.getInstance(this);
        // A weak reference lets the TrPay instance reach this activity without keeping it alive
        // after it is destroyed.
        pay.activityReference = new WeakReference<>(this);
    }

}
