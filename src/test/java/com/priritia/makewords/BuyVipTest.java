/*
 * Robolectric tests for buying VIP and redeeming activation codes. Before each test, preferences
 * are seeded with two plans, a logged-in user and an expiry long past. The helpers chain the
 * screens: buyPro goes from Settings to BuyProActivity (request 200), and pay goes on to
 * PayChannelActivity (request 200). payChannel runs one payment screen until it closes and returns
 * its result intent, which the test hands back with receiveResult. Outcomes travel in the
 * pay_result_code extra: 200 paid, 300 cancelled, 400 failed. Most tests then check that the
 * stored expiry is unchanged, or, for the hand-made paid result, that it was extended.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.app;
import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.priritia.makewords.h5.H5Activity;
import com.priritia.makewords.personal.BuyProActivity;
import com.priritia.makewords.personal.PayChannelActivity;
import com.priritia.makewords.personal.SettingActivity;
import com.priritia.makewords.utils.SpUtils;
import com.priritia.makewords.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 24 and 25: buying VIP (the payment is never completed) and redeeming an activation code. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {
    /**
     * One day in milliseconds is 86,400,000. The long literal keeps products such as 366 * DAY =
     * 31,622,400,000 from overflowing int.
     */
    static final long DAY = 24 * 3600_000L;

    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void loggedIn() {
        // Prices are in hundredths, so 990 shows as ￥9.9. The 366-day plan is the one preselected.
        SpUtils.put(app(), "vip_price", "[{\"day\":31,\"price\":990,\"oldPrice\":1990,\"des\":\"1个月vip\",\"selected\":false},"
                + "{\"day\":366,\"price\":4990,\"oldPrice\":7990,\"des\":\"1年vip\",\"selected\":true}]");
        SpUtils.put(app(), "user_name", "测试用户");
        SpUtils.put(app(), "wx_open_id", "o_buyer");
        // An expiry of 1 ms after the epoch is long past. Tests assert it is still 1 to prove no
        // payment path extended it.
        SpUtils.put(app(), "vip_expires_date", 1L);
    }

    /** Settings → ll_buy_pro → BuyProActivity, once the server time has arrived. */
    static BuyProActivity openBuyPro() throws Exception {
        return buyPro().get();
    }

    static ActivityController<BuyProActivity> buyPro() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_buy_pro).performClick();
        IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(BuyProActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<BuyProActivity> buy = Robolectric.buildActivity(BuyProActivity.class, started.intent).setup();
        // serviceTime is read by reflection and is set only after the server time arrives. Its "
        // 23:59:59" suffix is checked once it appears.
        await(() -> ReflectionHelpers.getField(buy.get(), "serviceTime") != null);
        assertTrue(ReflectionHelpers.<String>getField(buy.get(), "serviceTime").endsWith(" 23:59:59"));
        return buy;
    }

    /**
     * The IOException from reading the log is rethrown unchecked, so this can be used inside
     * await's BooleanSupplier.
     */
    static boolean logged(String request) {
        try {
            return StubBackend.log().contains(request);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps Pay and returns the PayChannelActivity request it starts. */
    static IntentForResult pay(BuyProActivity buy) {
        buy.findViewById(R.id.tv_pay).performClick();
        IntentForResult started = shadowOf(buy).getNextStartedActivityForResult();
        assertEquals(PayChannelActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(200, started.requestCode);
        return started;
    }

    /** Runs one PayChannelActivity until it closes and returns its answer. */
    interface Act { void on(PayChannelActivity pay) throws Exception; }

    /**
     * Each call builds a new PayChannelActivity from the same request. The activity result code is
     * always 200, and the actual outcome is in the extras.
     */
    static Intent payChannel(Intent request, Act act) throws Exception {
        PayChannelActivity pay = Robolectric.buildActivity(PayChannelActivity.class, request).setup().get();
        act.on(pay);
        // The payment screen closes from callbacks on other threads, so it is polled instead of
        // checked once.
        await(pay::isFinishing);
        assertEquals(200, shadowOf(pay).getResultCode());
        return shadowOf(pay).getResultIntent();
    }

    @Test
    public void refusedPaymentShowsFailureAndLeavesExpiry() throws Exception {
        BuyProActivity buy = openBuyPro();
        RecyclerView plans = buy.findViewById(R.id.rv_list);
        assertEquals(2, plans.getAdapter().getItemCount());
        // Position 0 is the 31-day plan. Selecting it changes the label to "(31.990)", which joins
        // the days and the price, and the price extra to 990.
        View month = plans.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("￥9.9", ((TextView) month.findViewById(R.id.tv_price)).getText().toString());
        month.performClick();
        buy.findViewById(R.id.tv_pay_protocol).performClick();
        Intent protocol = shadowOf(buy).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("file:///android_asset/web/vip_server_protocol.html", protocol.getStringExtra("url"));
        // Building H5Activity with the captured intent checks that the protocol page opens without
        // error.
        Robolectric.buildActivity(H5Activity.class, protocol).setup();
        IntentForResult started = pay(buy);
        assertEquals("SampleNet-WORDS-VIP(31.990)", started.intent.getStringExtra("label"));
        assertEquals(990L, started.intent.getLongExtra("price", 0));

        // WeChat: the order is fetched and signed, then no WeChat app takes it.
        Intent wx = payChannel(started.intent, pay -> {
            assertTrue(((TextView) pay.findViewById(R.id.tv_pay_info)).getText().toString().contains("￥9.90"));
            // Tapping the Alipay row and then the WeChat row checks that the two radio buttons
            // exclude each other.
            pay.findViewById(R.id.ll_pay_zhifubao).performClick();
            pay.findViewById(R.id.ll_pay_wechat).performClick();
            assertTrue(((RadioButton) pay.findViewById(R.id.rb_wechat)).isChecked());
            assertFalse(((RadioButton) pay.findViewById(R.id.rb_zhifubao)).isChecked());
            pay.findViewById(R.id.btn_pay).performClick();
        });
        // No WeChat package is installed in this test, so the signed order ends in failure code
        // 400.
        assertEquals(400, wx.getIntExtra("pay_result_code", 0));
        assertEquals("未安装微信，支付未完成", wx.getStringExtra("pay_result_msg"));
        String log = StubBackend.log();
        assertTrue(log, log.contains("/makewordsserver/obtainwxprepayid?"));
        // (?s) lets . match newlines across log entries. The pattern requires a sign request whose
        // prepayid starts with wx and hex digits, followed by an UNPAID status.
        assertTrue(log, log.matches("(?s).*obtainwxsign\\?prepayid=wx[0-9a-f]+&.*\"status\":\"UNPAID\".*"));
        // The result is delivered by hand, because Robolectric does not return results to the
        // caller.
        shadowOf(buy).receiveResult(started.intent, 200, wx);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败！"));

        // Alipay: the signed order string is handed to the Alipay app; backing out here is a cancel.
        Intent back = payChannel(started.intent, pay -> {
            pay.findViewById(R.id.rb_zhifubao).performClick();
            pay.findViewById(R.id.btn_pay).performClick();
            Intent[] alipay = new Intent[1];
            // Earlier screens' intents are still queued, so wait for the one addressed to Alipay.
            await(() -> (alipay[0] = shadowOf(pay).getNextStartedActivity()) != null
                    && "com.eg.android.AlipayGphone".equals(alipay[0].getPackage()));
            assertTrue(alipay[0].getData().getQueryParameter("orderSuffix").matches("out_trade_no=.*&total_amount=9.90&.*&sign=.*"));
            pay.onBackPressed();
        });
        // Backing out of the payment screen after handing over to Alipay gives code 300, the
        // cancel toast.
        assertEquals(300, back.getIntExtra("pay_result_code", 0));
        assertTrue(logged("/makewordsserver/obtainzfbsigninfo?"));
        shadowOf(buy).receiveResult(started.intent, 200, back);
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());

        // Without the Alipay app the payment fails.
        shadowOf(app()).checkActivities(true);
        Intent ali = payChannel(started.intent, pay -> {
            pay.findViewById(R.id.rb_zhifubao).performClick();
            pay.findViewById(R.id.btn_pay).performClick();
        });
        assertEquals(400, ali.getIntExtra("pay_result_code", 0));
        assertEquals("未安装支付宝，支付未完成", ali.getStringExtra("pay_result_msg"));
        // None of the three payment attempts touched the expiry.
        assertEquals(1L, SpUtils.getLong(app(), "vip_expires_date", 0L));
    }

    /** A WeChat app signed as the SDK checks it, whose pay screen is named in its metadata. */
    static void installWeChat() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The signature is read from the SDK's own static field by reflection, so the package
        // passes the SDK's signature check.
        wechat.signatures = new Signature[]{new Signature(ReflectionHelpers.<String>getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The metadata names the class the SDK targets; the next test waits for an intent
        // addressed to it.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void wechatAnswerIsNeverTakenAsPaid() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // wxapi stays null until the agreement is accepted, so this must run before any WeChat
        // call.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the agreement starts the SDKs
        installWeChat();
        Intent request = pay(openBuyPro()).intent;
        // Each pair is a WeChat errCode and the pay_result_code expected from it: ERR_OK gives 400
        // and user cancel gives 300.
        for (int[] answer : new int[][]{{BaseResp.ErrCode.ERR_OK, 400}, {BaseResp.ErrCode.ERR_USER_CANCEL, 300}}) {
            ActivityController<PayChannelActivity> pay = Robolectric.buildActivity(PayChannelActivity.class, request).setup();
            pay.get().findViewById(R.id.btn_pay).performClick();
            Intent[] order = new Intent[1];
            // The order intent is taken from the application's started-activity queue, skipping
            // entries until one addresses the pay entry class.
            await(() -> (order[0] = shadowOf(app()).getNextStartedActivity()) != null
                    && order[0].getComponent() != null && "com.tencent.mm.PayEntry".equals(order[0].getComponent().getClassName()));
            assertEquals("YOUR_WX_PARTNER_ID", order[0].getStringExtra("_wxapi_payreq_partnerid"));
            // WeChat is in front while the user pays, then answers through wxapi.WXPayEntryActivity.
            pay.pause().stop();
            PayResp resp = new PayResp();
            resp.errCode = answer[0];
            // The prepayId is copied from the order just sent, so the answer matches this order.
            resp.prepayId = order[0].getStringExtra("_wxapi_payreq_prepayid");
            PersonalTest.answerAsWeChat(resp, WXPayEntryActivity.class);
            assertTrue(pay.get().isFinishing());
            assertEquals(answer[1], shadowOf(pay.get()).getResultIntent().getIntExtra("pay_result_code", 0));
        }
        // Neither answer changed the expiry.
        assertEquals(1L, SpUtils.getLong(app(), "vip_expires_date", 0L));
    }

    @Test
    public void loggedOutPayAsksForWechatLogin() throws Exception {
        // Blank name and open id count as logged out, so tapping Pay starts no activity and shows
        // the login reminder instead.
        SpUtils.put(app(), "user_name", "");
        SpUtils.put(app(), "wx_open_id", "");
        BuyProActivity buy = openBuyPro();
        buy.findViewById(R.id.tv_pay).performClick();
        assertNull(shadowOf(buy).getNextStartedActivityForResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录提醒", ((TextView) dialog.findViewById(R.id.tv_content_title)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancelling the reminder closes the purchase screen.
        assertTrue(buy.isFinishing());

        // 立即登录: WeChat is in front while the user answers, and the login reaches the screen once it is back.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the agreement starts the SDKs
        PersonalTest.freshEventBus();
        // A second purchase screen is opened after the SDKs are started, for the login branch.
        ActivityController<BuyProActivity> again = buyPro();
        again.get().findViewById(R.id.tv_pay).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        // This button starts the WeChat login. The screen is then stopped while the answer is
        // posted, and restarted to receive it.
        login.findViewById(R.id.tv_sure_).performClick();
        again.pause().stop();
        PersonalTest.answerAsWeChat("9002", BaseResp.ErrCode.ERR_OK);
        again.restart().resume();
        // The login is done once the open id for the answered code is stored, and the reminder
        // must be gone by then.
        await(() -> "o_9002".equals(SpUtils.getString(app(), "wx_open_id", "")));
        assertFalse(login.isShowing());
        assertFalse("not a VIP yet: the user stays to pay", again.get().isFinishing());
    }

    @Test
    public void activationCodesAreRefused() throws Exception {
        Path coupons = StubBackend.DATA.resolve("coupons.tsv");
        String saved = Files.readString(coupons);
        // A used code is added to the coupon data for this test; finally restores the saved text.
        Files.writeString(coupons, saved + "USED-1\t1\t0\t2099-01-01 00:00:00\n");
        try {
            BuyProActivity buy = openBuyPro();
            buy.findViewById(R.id.tv_coupon).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tv_coupon).performClick();
            // The clock is advanced by a second so delayed work from the click runs before the
            // visibility check.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_coupon_view).getVisibility());

            // Empty input must only show a toast. The sleep gives any request time to be logged,
            // so an unchanged count proves none was sent.
            int asked = StubBackend.log().split("queryCoupon", -1).length;
            dialog.findViewById(R.id.tv_sure).performClick();
            assertEquals("请输入激活码！", ShadowToast.getTextOfLatestToast());
            Thread.sleep(300);
            assertEquals(asked, StubBackend.log().split("queryCoupon", -1).length);

            EditText code = dialog.findViewById(R.id.et_coupon);
            code.setText("NO-SUCH-CODE");
            dialog.findViewById(R.id.tv_sure).performClick();
            await(() -> "无效的激活码！".equals(ShadowToast.getTextOfLatestToast()));
            // An unknown code reaches the server, whose answer carries null data.
            assertTrue(logged("POST /sealserver/queryCoupon?code=NO-SUCH-CODE 200 {\"data\":null}"));

            code.setText("USED-1");
            dialog.findViewById(R.id.tv_sure).performClick();
            await(() -> "该激活码已被使用或已失效！".equals(ShadowToast.getTextOfLatestToast()));
            // A used code is refused before any coupon update is sent, and the expiry stays as
            // seeded.
            assertFalse(logged("updateCouponInfo"));
            assertEquals(1L, SpUtils.getLong(app(), "vip_expires_date", 0L));
        } finally {
            Files.writeString(coupons, saved);
        }
    }

    /** The paid branch, reached only by the result this test hands back: it extends from max(expiry, now). */
    @Test
    public void testPaidResultExtendsFromLaterOfExpiryAndNow() throws Exception {
        // A paid result is built by hand and tried with an expiry long past and one ten days
        // ahead.
        Intent paid = new Intent().putExtra("pay_result_code", 200);
        for (long expiry : new long[]{1L, System.currentTimeMillis() + 10 * DAY}) {
            SpUtils.put(app(), "vip_expires_date", expiry);
            BuyProActivity buy = openBuyPro();
            IntentForResult started = pay(buy);
            // With no plan tapped, the preselected 366-day plan at 4990 is what is paid for.
            assertEquals("SampleNet-WORDS-VIP(366.4990)", started.intent.getStringExtra("label"));
            // The clock is read during receiveResult, so before and after bound it. The new expiry
            // must be max(expiry, now) + 366 days: about 366 days from now when the old expiry is
            // 1, and about 376 days from now when it was ten days ahead.
            long before = System.currentTimeMillis();
            shadowOf(buy).receiveResult(started.intent, 200, paid);
            long after = System.currentTimeMillis(), now = SpUtils.getLong(app(), "vip_expires_date", 0L);
            assertTrue(now >= Math.max(expiry, before) + 366 * DAY && now <= Math.max(expiry, after) + 366 * DAY);
            assertEquals("支付成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_title)).getText().toString());
            // The day is formatted in the default time zone, and must match both the refresh
            // request and the settings label.
            String sent = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
            await(() -> logged("refreshExpireTime?openId=o_buyer&expiredTime=" + sent));
            // A new settings screen reads the stored expiry and must show the same date.
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals("到期时间：" + sent, ((TextView) setting.findViewById(R.id.tv_user_level)).getText().toString());
        }
    }
}
