/*
 * Lets the user pick WeChat or Alipay for one purchase and starts that app's payment. initView
 * reads and shows the label and price, initListener ties both rows and both radio buttons to
 * selectChannel, and the pay button runs the chosen path. Each path fetches order data from the
 * backend on a new thread, hands it to the payment app on the main thread, and sends any error to
 * payFail. The EventBus registration from initData and the request Disposable both end in
 * onDestroy.
 */
package com.priritia.makewords.personal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priritia.makewords.BaseActivity;
import com.priritia.makewords.Constant;
import com.priritia.makewords.MyApplication;
import com.priritia.makewords.R;
import com.priritia.makewords.event.WxPayEvenMessage;
import com.priritia.makewords.feedback.QuestionsActivity;
import com.priritia.makewords.net.ApiFactory;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：选择支付渠道并调起支付
 * Started by BuyProActivity with extras "label" and "price" (fen). It answers with result code 200
 * and "pay_result_code": 400 with "pay_result_msg" when the payment cannot be made, 300 when the
 * user backs out. Payment success is never reported from here.
 */
public class PayChannelActivity extends BaseActivity {
    private LinearLayout llPayWechat, llPayZhifubao;
    private RadioButton rbWechat, rbZhifubao;
    private TextView tvPayInfo, tvPayQuestion;
    private Button btnPay;
    private String label;
    private long price;
    /**
     * Starts on WeChat, matching selectChannel(true) in initView.
     */
    private boolean payByWechat = true;
    /**
     * Holds only the latest request; a second pay tap replaces it, and only that one is disposed
     * in onDestroy.
     */
    private Disposable subscribe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_channel;
    }

    @Override
    public void initView() {
        super.initView();
        llPayWechat = findViewById(R.id.ll_pay_wechat);
        rbWechat = findViewById(R.id.rb_wechat);
        llPayZhifubao = findViewById(R.id.ll_pay_zhifubao);
        rbZhifubao = findViewById(R.id.rb_zhifubao);
        tvPayInfo = findViewById(R.id.tv_pay_info);
        tvPayQuestion = findViewById(R.id.tv_pay_question);
        btnPay = findViewById(R.id.btn_pay);

        label = getIntent().getStringExtra("label");
        price = getIntent().getLongExtra("price", 0L);
        // price is in fen, so 1990 shows as ￥19.90; Locale.CHINA fixes the decimal point.
        tvPayInfo.setText(String.format(Locale.CHINA, "%s\n支付金额：￥%.2f", label, price / 100.0));
        selectChannel(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        llPayWechat.setOnClickListener((v) -> selectChannel(true));
        rbWechat.setOnClickListener((v) -> selectChannel(true));
        llPayZhifubao.setOnClickListener((v) -> selectChannel(false));
        rbZhifubao.setOnClickListener((v) -> selectChannel(false));
        tvPayQuestion.setOnClickListener((v) -> startActivity(new Intent(this, QuestionsActivity.class)));
        btnPay.setOnClickListener((v) -> {
            if (payByWechat) {
                payWithWechat();
            } else {
                payWithAlipay();
            }
        });
    }

    // WeChat reports back through wxapi.WXPayEntryActivity while this screen is stopped, so the
    // subscription lasts until onDestroy.
    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    // Nothing here confirms a payment with the backend, so even WeChat's own "done" is not taken
    // as paid: only a cancel (300) or a failure (400) is reported.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxPayEvenMessage message) {
        Integer code = message.getCode();
        // code is an Integer, so null is checked before unboxing; a null code counts as failure
        // and shows as (null) in the fallback message.
        if (code != null && code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            onFinish();
        } else {
            // The event's own text is used when non-empty, else the code is shown, e.g. -1 gives
            // 微信支付未完成(-1).
            payFail(message.getStr() != null && !message.getStr().isEmpty() ? message.getStr() : "微信支付未完成(" + code + ")");
        }
    }

    // The two radio buttons sit in separate rows, so they are kept exclusive here.
    private void selectChannel(boolean wechat) {
        payByWechat = wechat;
        rbWechat.setChecked(wechat);
        rbZhifubao.setChecked(!wechat);
    }

    //微信支付：先取预支付单号，再取签名，然后交给微信
    private void payWithWechat() {
        onShowLoading();
        // Captured once, so the values sent to the sign call are exactly those placed in req.
        final String nonceStr = UUID.randomUUID().toString().replace("-", "");
        final String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        final PayReq req = new PayReq();
        req.appId = MyApplication.WX_APP_ID;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // The prepay id from the first call feeds the second; a missing data or prepayid throws
        // and lands in the error handler, while optString does not throw when partnerid is absent.
        subscribe = ApiFactory.getMwApi().obtainWxPrepayId(label, price)
                .subscribeOn(Schedulers.newThread())
                .flatMap(body -> {
                    // The backend answers {resultCode, msg, data}; the order fields are in data.
                    JSONObject order = new JSONObject(body.string()).getJSONObject("data");
                    req.prepayId = order.getString("prepayid");
                    req.partnerId = order.optString("partnerid");
                    return ApiFactory.getMwApi().obtainWxSign(req.prepayId, nonceStr, timeStamp);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // Parse errors here also reach the error handler, since RxJava 2 routes
                    // exceptions thrown in the success consumer to it.
                    req.sign = new JSONObject(body.string()).getJSONObject("data").getString("sign");
                    onDismissLoading();
                    IWXAPI wxapi = MyApplication.Companion.getWxapi();
                    // isWXAppInstalled also checks WeChat's signature; sendReq returns false when the order is refused.
                    if (wxapi == null || !wxapi.isWXAppInstalled()) {
                        payFail("未安装微信，支付未完成");
                    } else if (!wxapi.sendReq(req)) {
                        payFail("微信支付订单无法发出，支付未完成");
                    }
                }, throwable -> {
                    onDismissLoading();
                    payFail("网络请求失败：" + throwable.getMessage());
                });
    }

    //支付宝支付：取签好名的订单串，交给支付宝
    private void payWithAlipay() {
        onShowLoading();
        // The data field is taken as the whole order string and passed, encoded, into the alipays
        // URI.
        subscribe = ApiFactory.getMwApi().sign(label, price)
                .subscribeOn(Schedulers.newThread())
                .map(body -> new JSONObject(body.string()).getString("data"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfo -> {
                    onDismissLoading();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("alipays://platformapi/startApp?appId=20000125&orderSuffix=" + Uri.encode(orderInfo)));
                    // With the package set, the intent goes only to the Alipay app, so when it is
                    // missing startActivity throws ActivityNotFoundException and the catch reports
                    // failure.
                    intent.setPackage("com.eg.android.AlipayGphone");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        payFail("未安装支付宝，支付未完成");
                    }
                }, throwable -> {
                    onDismissLoading();
                    payFail("网络请求失败：" + throwable.getMessage());
                });
    }

    private void payFail(String msg) {
        Intent data = new Intent();
        data.putExtra("pay_result_code", Constant.PAY_RESULT_ERR);
        data.putExtra("pay_result_msg", msg);
        // setResult comes before finish so the caller receives this data.
        setResult(200, data);
        finish();
    }

    // Also reached from the loading dialog's back press, so leaving while a request runs counts as
    // a cancel too.
    @Override
    public void onFinish() {
        Intent data = new Intent();
        data.putExtra("pay_result_code", Constant.PAY_RESULT_CANCEL);
        setResult(200, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Going through onFinish gives the caller the cancel code instead of the default result
        // with no data.
        onFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing a pending request keeps its callbacks, which call setResult and finish, from
        // running after the screen is gone.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
