/*
 * Lets the user buy or redeem VIP time and keeps the stored VIP expiry in step. On start it parses
 * the cached price list into a four-column grid, tracks the tapped plan's price and day count, and
 * fetches the server time ahead of payment. Paying requires a login, then opens PayChannelActivity
 * for a result, and a success code extends the stored expiry by the plan's days. A redeem code is
 * looked up, marked used on the server, and its expiry merged into the stored one. Both paths end
 * in loginRemind, which syncs the new expiry or asks the user to log in.
 */
package com.priritia.makewords.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.priritia.makewords.BaseActivity;
import com.priritia.makewords.MyApplication;
import com.priritia.makewords.R;
import com.priritia.makewords.bmob.Coupon;
import com.priritia.makewords.bmob.CouponBean;
import com.priritia.makewords.bmob.TimeBean;
import com.priritia.makewords.bmob.VipPriceBean;
import com.priritia.makewords.bmob.VipPriceBeanList;
import com.priritia.makewords.bmob.WxUserInfoBean;
import com.priritia.makewords.event.WxLoginEventMessage;
import com.priritia.makewords.net.ApiFactory;
import com.priritia.makewords.utils.SpUtils;
import com.priritia.makewords.utils.StringUtils;
import com.priritia.makewords.utils.UserInfoHelper;
import com.priritia.makewords.views.CommonTitleView;
import com.priritia.makewords.views.popwindow.ChargeDialog;
import com.priritia.makewords.views.popwindow.RemindDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 开通会员页面
 * @Name: BuyProActivity
 */
public class BuyProActivity extends BaseActivity implements View.OnClickListener {

    private CommonTitleView ctvTitle;
    private TextView tvPayProtocol, tvCoupon, tvPay;
    private RecyclerView rvList;
    private PriceAdapter priceAdapter;
    /**
     * Cached price list as JSON, read once when the activity object is built; the literal is the
     * fallback when nothing is stored, a single 732-day plan priced 4990 with nothing preselected.
     */
    private String vipPrice = SpUtils.getString(MyApplication.Companion.getContext(), "vip_price",
            "[{\"day\":732,\"price\":4990,\"oldPrice\":7990,\"des\":\"1年vip\",\"selected\":false}]");
    /**
     * Price of the chosen plan, sent to the pay screen; it stays 500 only when no plan in the list
     * is marked selected and none has been tapped.
     */
    private long selectPrice = 500L;
    private RemindDialog loginRemindDialog;
    /**
     * Base of the payment label; pay() appends the day count and price, so the default plan gives
     * this text followed by (732.4990).
     */
    private String label = "SampleNet-WORDS-VIP";

    /**
     * Server day with its clock forced to 23:59:59, filled in by getServiceTime; while it is null,
     * readyPay fetches it before paying.
     */
    private String serviceTime;
    /**
     * Shared by every parse and format here; all callers run on the main thread because each
     * network callback observes on it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Day count of the chosen plan, added to the expiry after a successful payment; it is 0 when
     * nothing is selected.
     */
    private int days = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_pro;
    }

    @Override
    public void initView() {
        super.initView();
        ctvTitle = findViewById(R.id.ctv_title);
        tvPayProtocol = findViewById(R.id.tv_pay_protocol);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvPay = findViewById(R.id.tv_pay);
        rvList = findViewById(R.id.rv_list);
        //初始化数据
        Gson gson = new Gson();
        // The stored JSON must hold an array of plans; a malformed value makes Gson throw here and
        // view setup stops.
        VipPriceBeanList vipPriceBeanList = gson.fromJson(vipPrice, VipPriceBeanList.class);
        // If several plans are marked selected, the last one wins; if none is, selectPrice and
        // days keep their defaults.
        for (VipPriceBean bean : vipPriceBeanList) {
            if (bean.getSelected()) {
                selectPrice = bean.getPrice();
                days = bean.getDay();
            }
        }
        priceAdapter = new PriceAdapter(R.layout.item_vip_price, vipPriceBeanList);
        // Four plans per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        rvList.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Radio-style selection: only the tapped plan is marked, and its price and days
                // become the values pay() will use.
                for (int i = 0; i < vipPriceBeanList.size(); i++) {
                    if (i == position) {
                        vipPriceBeanList.get(i).setSelected(true);
                        selectPrice = vipPriceBeanList.get(i).getPrice();
                        days = vipPriceBeanList.get(i).getDay();
                    } else {
                        vipPriceBeanList.get(i).setSelected(false);
                    }
                }
                // Full refresh, so the previously selected cell also redraws as unselected.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        ctvTitle.setOnCommonTitleBackClickListener(this::onFinish);
        tvPayProtocol.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The server time is fetched here with isInit true, so it loads silently and no payment
        // starts; a failure is ignored and readyPay fetches it again later.
        super.initData();
        //提前更新服务器时间
        getServiceTime(true);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view is dispatched by its id; the protocol link opens a page bundled in
        // the assets.
        switch (v.getId()) {
            case R.id.tv_coupon:
                chargeWithCoupon();
                break;
            case R.id.tv_pay:
                readyPay();
                break;
            case R.id.tv_pay_protocol:
                openBrowser("file:///android_asset/web/vip_server_protocol.html", "会员服务协议");
                break;
        }
    }

    //激活码兑换会员
    private void chargeWithCoupon() {
        ChargeDialog chargeDialog = new ChargeDialog(this, 500L);
        chargeDialog.setOnChargeClickListener(new ChargeDialog.OnChargeClickListener() {
            @Override
            public void onPayClicked(ChargeDialog dialog) {

            }

            @Override
            public void onGetFreeClicked(ChargeDialog dialog) {

            }

            //激活码
            @Override
            public void onCouponClicked(ChargeDialog dialog, String coupon) {
                // An empty code is rejected locally without any network call.
                if (StringUtils.isEmpty(coupon)) {
                    onShowRemind("请输入激活码！");
                } else {
                    // The lookup runs on a new thread and replies on the main thread, where the
                    // loading indicator is dismissed on the rejection and error branches.
                    onShowLoading();
                    //查询优惠卷信息
                    ApiFactory.getMwApi().queryCoupon("http://www.server.example/sealserver/queryCoupon", coupon)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<CouponBean>() {
                                @Override
                                public void accept(CouponBean couponBean) throws Exception {
                                    // A null body or missing data means the code does not exist.
                                    if (couponBean != null && couponBean.getData() != null) {
                                        Coupon data = couponBean.getData();
                                        //优惠券需要处理下过期和使用时间
                                        String expiredTime = data.getExpiredTime();
                                        // Only an unused code that carries an expiry time is
                                        // accepted; anything else is reported as already used or
                                        // expired.
                                        if (StringUtils.isNotEmpty(expiredTime) &&
                                                data.isUsed() == 0) {
                                            try {
                                                // The coupon's expiry time itself becomes the VIP
                                                // end point, not a duration; an unparseable value
                                                // falls into the catch below.
                                                Date date = dateFormat.parse(expiredTime);
                                                final long expiredDate = date != null ? date.getTime() : 0;
                                                // Marks the local copy used; the server copy is
                                                // updated by the call that follows, with the code,
                                                // 1, 0 and the unchanged expiry time.
                                                data.setUsed(1);
                                                //更新优惠券使用状态
                                                ApiFactory.getMwApi()
                                                        .updateCouponInfo("http://www.server.example/sealserver/updateCouponInfo",
                                                                coupon, 1, 0, data.getExpiredTime())
                                                        .subscribeOn(Schedulers.newThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<CouponBean>() {
                                                            @Override
                                                            public void accept(CouponBean couponBean) throws Exception {
                                                                // Runs only after the server accepted the update, so
                                                                // the stored expiry changes only once the code is
                                                                // consumed.
                                                                long currentExpiresDate = SpUtils.getLong(BuyProActivity.this, "vip_expires_date", 0L);
                                                                Date baseDate = null;
                                                                // The base is the end of the server day when it is
                                                                // known.
                                                                if (StringUtils.isNotEmpty(serviceTime)) {
                                                                    try {
                                                                        baseDate = dateFormat.parse(serviceTime);
                                                                    } catch (ParseException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                                // A missing base, or one already in the past, falls
                                                                // back to the current time.
                                                                if (baseDate == null ||
                                                                        baseDate.getTime() < new Date().getTime()) {
                                                                    baseDate = new Date();
                                                                }
                                                                long newExpiresDate;
                                                                // With no live VIP, the coupon's expiry is used as
                                                                // is; otherwise the span from base to coupon expiry
                                                                // is added to the current expiry. Example: a current
                                                                // expiry 10 days after base and a coupon expiry 30
                                                                // days after base give base plus 40 days.
                                                                if (currentExpiresDate == 0 ||
                                                                        currentExpiresDate < baseDate.getTime()) {
                                                                    newExpiresDate = expiredDate;
                                                                } else {
                                                                    newExpiresDate = currentExpiresDate + expiredDate - baseDate.getTime();
                                                                }

                                                                // Confirms, closes the redeem dialog, stores the new
                                                                // expiry and then shows the login or sync dialog.
                                                                onShowRemind("激活码激活成功！");
                                                                chargeDialog.dismiss();
                                                                SpUtils.put(BuyProActivity.this, "vip_expires_date", newExpiresDate);
                                                                loginRemind(newExpiresDate);
                                                            }
                                                        }, new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                // On an update failure the stored expiry is left
                                                                // untouched, so the user can retry.
                                                                onShowRemind("优惠券信息更新异常，请重试！");
                                                                onDismissLoading();
                                                            }
                                                        });
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            onShowRemind("该激活码已被使用或已失效！");
                                            onDismissLoading();
                                        }
                                    } else {
                                        //优惠券不存在
                                        onShowRemind("无效的激活码！");
                                        onDismissLoading();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Shows the raw error text from the lookup.
                                    onShowRemind(throwable.getMessage());
                                    onDismissLoading();
                                }
                            });

                }
            }
        });
        chargeDialog.showPopupWindow();
    }

    //获取服务器时间
    private void getServiceTime(boolean isInit) {
        // Only a fetch triggered by the user shows loading and then goes on to pay.
        if (!isInit) {
            onShowLoading();
        }
        ApiFactory.getMwApi().getServerTime()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TimeBean>() {
            @Override
            public void accept(TimeBean time) throws Exception {
                if (!isInit) {
                    onDismissLoading();
                }
                // Keeps the date part of the server reply and pins it to the last second of that
                // day, in dateFormat's pattern; a reply like D T becomes D 23:59:59.
                serviceTime = time.getData().split(" ")[0] + " 23:59:59";
                if (!isInit) {
                    pay();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // When paying, a failed time fetch still goes on to pay(); serviceTime stays null,
                // and the later expiry update falls back to the device clock.
                if (!isInit) {
                    onDismissLoading();
                    pay();
                }
            }
        });
    }

    //设置新的到期时间并检查是否需要同步vip数据
    private void setVipExpiresTimeAndSyncData(int days) {
        // 0 means no expiry has ever been stored.
        long expiresDate = SpUtils.getLong(this, "vip_expires_date", 0L);
        Date baseDate = null;
        if (StringUtils.isNotEmpty(serviceTime)) {
            try {
                baseDate = dateFormat.parse(serviceTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Here the base is capped at the current time: a server end-of-day later than now is
        // replaced by now, as is a missing one.
        if (baseDate == null || baseDate.getTime() > new Date().getTime()) {
            baseDate = new Date();
        }
        long newExpiresDate;
        // A missing or lapsed expiry restarts from the base, while a live one is extended.
        // Example: 732 days add 732 * 86,400,000 = 63,244,800,000 ms, and the long cast keeps the
        // product from overflowing int.
        if (expiresDate == 0 || expiresDate < baseDate.getTime()) {
            newExpiresDate = baseDate.getTime() + ((long) days * 24 * 60 * 60 * 1000);
        } else {
            newExpiresDate = expiresDate + (long) days * 24 * 60 * 60 * 1000;
        }
        // Stored before the dialog, so the new expiry persists even if the user leaves without
        // logging in.
        SpUtils.put(this, "vip_expires_date", newExpiresDate);
        loginRemind(newExpiresDate);
    }

    //支付成功后, 提示进行微信登录以同步会员到期时间
    private void loginRemind(long vipExpiresDate) {
        // Formatted with the same pattern as the server time, for sending to the server.
        String vipExpireDate = dateFormat.format(new Date(vipExpiresDate));
        String msg;
        // This dialog can only be closed through its buttons.
        RemindDialog remindDialog = new RemindDialog(this);
        remindDialog.setOutSideDismiss(false);
        remindDialog.setBackPressEnable(false);
        //如果尚未登录则提示登录
        if (StringUtils.isEmpty(SpUtils.getString(this, "user_name", ""))) {
            //提示用户进行微信登录
            remindDialog.setSureBtnText("立即登录");
            remindDialog.setCancelBtnText("暂不登录");
            // The login button sends a WeChat SDK auth request with the user-info scope;
            // onMessageEvent reacts to the WxLoginEventMessage that carries a login code.
            remindDialog.setOnSureClickListener(new RemindDialog.OnSureClickListener() {
                @Override
                public void onSureClicked(RemindDialog dialog) {
                    dialog.dismiss();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    MyApplication.Companion.getWxapi().sendReq(req);
                }
            });
            // Declining to log in closes the purchase page.
            remindDialog.setOnCancelClickListener(new RemindDialog.OnCancelClickListener() {
                @Override
                public void onCancelClicked(RemindDialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            msg = "非常感谢您的支持，您已成功购买会员，为了防止丢失会员信息，我们强烈建议您进行【微信登录】以同步会员信到服务器，如有疑问请直接与我们联系以获取帮助。";
        } else {
            //将vip到期时间同步到服务器中
            ApiFactory.getMwApi().refreshExpireTime(SpUtils.getString(this, "wx_open_id", ""),
                    vipExpireDate)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<WxUserInfoBean>() {
                        @Override
                        public void accept(WxUserInfoBean wxUserInfoBean) throws Exception {

                        }
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
            // The dialog does not wait for the expiry sync above, whose result and errors are both
            // ignored.
            remindDialog.setSureBtnText("确定");
            remindDialog.setOnSureClickListener(new RemindDialog.OnSureClickListener() {
                @Override
                public void onSureClicked(RemindDialog dialog) {
                    dialog.dismiss();
                    onFinish();
                }
            });
            msg = "非常感谢您的支持，您已成功购买会员，如有疑问请直接与我们联系以获取帮助。";
        }
        remindDialog.setMessage("支付成功！", msg);
        remindDialog.showPopupWindow();
    }




    //准备支付
    private void readyPay() {
        // When the user is not logged in, a blocking dialog offers login or cancels the purchase
        // and leaves the page.
        if (!UserInfoHelper.isLogin()) {
            //提示用户进行微信登录以进行会员sync
            loginRemindDialog = new RemindDialog(BuyProActivity.this);
            loginRemindDialog.setOutSideDismiss(false);
            loginRemindDialog.setBackPressEnable(false);
            loginRemindDialog.setMessage("登录提醒", "为了同步支付信息，请您先进行微信登录操作！");
            loginRemindDialog.setSureBtnText("立即登录");
            loginRemindDialog.setCancelBtnText("取消支付");

            loginRemindDialog.setOnCancelClickListener(new RemindDialog.OnCancelClickListener() {
                @Override
                public void onCancelClicked(RemindDialog dialog) {
                    dialog.dismiss();
                    //取消支付需要退出页面
                    BuyProActivity.this.onFinish();
                }
            });
            // The login button leaves the dialog open; onMessageEvent closes it once a login event
            // arrives.
            loginRemindDialog.setOnSureClickListener(new RemindDialog.OnSureClickListener() {
                @Override
                public void onSureClicked(RemindDialog dialog) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    MyApplication.Companion.getWxapi().sendReq(req);
                }
            });
            loginRemindDialog.showPopupWindow();
        } else {
            //直接提交支付
            if (StringUtils.isNotEmpty(serviceTime)) {
                // If serviceTime is known, payment starts at once; otherwise getServiceTime(false)
                // fetches it and then calls pay().
                pay();
            } else {
                getServiceTime(false);
            }
        }
    }

    //支付
    private void pay() {
        // Opens the pay-channel screen with request code 200; the label encodes days and price, so
        // 732 days at 4990 add (732.4990) after the label.
        Intent intent = new Intent(BuyProActivity.this, PayChannelActivity.class);
        intent.putExtra("label", label + "(" + days + "." + selectPrice + ")");
        intent.putExtra("price",selectPrice);
        startActivityForResult(intent,200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 200 and data present is handled; a missing pay_result_code
        // counts as failure (400), and codes other than 200, 300 and 400 do nothing.
        if(requestCode==200
                &&resultCode==200&&data!=null) {
            int payCode = data.getIntExtra("pay_result_code", 400);
            String msg = data.getStringExtra("pay_result_msg");
            switch (payCode){
                case 200:
                    // days is read now, so it reflects the plan currently selected on this screen.
                    setVipExpiresTimeAndSyncData(days);
                    break;
                case 300:
                    onShowRemind("取消支付！");
                    break;
                case 400:
                    onShowRemind("支付失败！"+msg);
                    break;
            }
        }
    }

    //********************注册eventbus
    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the page is started; a sticky login event posted while it is
        // stopped is delivered on the next registration.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(WxLoginEventMessage eventMessage) {
        // Removed so the same login is not delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(eventMessage);
        //登录成功
        if (loginRemindDialog != null && loginRemindDialog.isShowing()) {
            loginRemindDialog.dismiss();
        }

        // Passes the login code to synUserInfo; when its callback reports true the page closes,
        // otherwise it stays open.
        synUserInfo(eventMessage.getWxCode(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean avaliable) {
                if (avaliable) {
                    onFinish();
                }
                return null;
            }
        });
    }


}
