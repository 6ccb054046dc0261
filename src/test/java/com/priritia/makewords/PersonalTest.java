/*
 * Robolectric tests cover the personal tab of MainActivity and the SettingActivity screen: WeChat
 * login and account deletion against StubBackend, local logout, the VIP expiry line, the protocol
 * links, sharing and rating the app, and the settings switches and information lists. Stored user
 * data is read through sp(), and backend traffic through lines in StubBackend.log(). Each
 * MainActivity built with main() is stopped and destroyed after its test, so it leaves the
 * app-wide EventBus before the next one. answerAsWeChat() plays WeChat's part by sending a
 * response through the SDK's message channel and building the entry screen that this starts.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.app;
import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.priritia.makewords.h5.H5Activity;
import com.priritia.makewords.personal.*;
import com.priritia.makewords.utils.SpUtils;
import com.priritia.makewords.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.text.SimpleDateFormat;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Jobs 20-23, 26, 27, 30 and the protocol links of job 2: the personal tab and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /** Builds MainActivity; @After stops it, so its personal tab leaves the app-wide EventBus. */
    private MainActivity main() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(c);
        return c.get();
    }

    @After
    public void closeMains() {
        // Each controller goes through pause, stop and destroy, in the order the lifecycle
        // requires.
        for (ActivityController<MainActivity> c : mains) c.pause().stop().destroy();
    }

    /**
     * Searches only MainActivity's top-level fragments, and fails the test instead of returning
     * null.
     */
    private static PersonalFragment card(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalFragment) return (PersonalFragment) f;
        throw new AssertionError("no personal tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Plays WeChat's part: returns a SendAuth answer to the app's wxapi.WXEntryActivity. */
    static WXEntryActivity answerAsWeChat(String code, int errCode) {
        // The code and error are wrapped in a SendAuth response, which the overload below sends to
        // WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        return answerAsWeChat(resp, WXEntryActivity.class);
    }

    /** WeChat starts the app's entry screen with its answer; the screen handles it and closes. */
    static <T extends Activity> T answerAsWeChat(BaseResp resp, Class<T> entry) {
        // The response is written into a bundle with the SDK's token key. MMessageActV2.send then
        // starts the named activity in the app's package with that bundle.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        // Robolectric records that start on the application. Building the screen from the recorded
        // intent runs its handler, and the screen must have finished by the end of setup.
        Intent answer = shadowOf(app()).getNextStartedActivity();
        assertEquals(entry.getName(), answer.getComponent().getClassName());
        T screen = Robolectric.buildActivity(entry, answer).setup().get();
        assertTrue(screen.isFinishing());
        return screen;
    }

    /** A fresh default EventBus: screens that other test classes left started must not take the answer too. */
    static void freshEventBus() throws Exception {
        // Clearing EventBus's static defaultInstance makes the next getDefault() create a new bus
        // with no subscribers.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static void confirm() {
        // Clicks the latest dialog's tv_sure_ and then idles, so the confirmed action has run
        // before the test goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String sp(String key) {
        // The default "-" tells a missing key apart from a key stored as "", which is what logout
        // and deletion leave behind.
        return SpUtils.getString(app(), key, "-");
    }

    /**
     * Searches the StubBackend log for a line fragment. The checked IOException is rethrown
     * unchecked so the method can be used inside await lambdas.
     */
    private static boolean logged(String line) {
        try {
            return StubBackend.log().contains(line);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String loadedUrl(Intent open) {
        // Builds H5Activity from the given intent and returns its title and the WebView's last
        // loaded URL, joined by a space. Tapping back must then finish the page.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        String shown = text(page.getWindow().getDecorView(), R.id.tv_title) + " "
                + shadowOf((WebView) page.findViewById(R.id.wv_view)).getLastLoadedUrl();
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        return shown;
    }

    /** Installs an app that answers the filter (QQ, an app market). */
    private static void install(String pkg, IntentFilter filter) {
        // The app installed here has its main activity at pkg.Main. DEFAULT is added because
        // startActivity resolves implicit intents only against filters that carry that category.
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(c, filter);
    }

    private static void storeUser(String openId) {
        // Stores a logged-in user directly in preferences, without going through the WeChat flow.
        SpUtils.put(app(), "user_name", "老用户");
        SpUtils.put(app(), "wx_open_id", openId);
        SpUtils.put(app(), "user_head_img_url", "http://www.stroke-assets.example/app/strokes/avatar.png");
    }

    @Test
    public void weChatLoginStoresUserAndShowsItOnTheCardThenDeletionClearsIt() throws Exception {
        freshEventBus();
        MainActivity main = main();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the agreement starts the SDKs
        View card = card(main).requireView();
        // Before login, the card shows the app name.
        assertEquals(main.getString(R.string.app_name), text(card, R.id.tv_login));
        card.findViewById(R.id.btn_op_login).performClick();

        // WeChat is in front while the user answers: the app's screen is stopped until it returns.
        mains.get(0).pause().stop();
        // A denied answer and then an accepted one both arrive while the screen is stopped. The
        // accepted code reaches the backend only after the screen resumes, and the denied code
        // 9000 never does.
        answerAsWeChat("9000", BaseResp.ErrCode.ERR_AUTH_DENIED); // the user said no
        answerAsWeChat("9001", BaseResp.ErrCode.ERR_OK);
        assertFalse(logged("code=9001"));
        mains.get(0).restart().resume();
        // Storing the user is asynchronous, so the test waits until an open id appears.
        await(() -> !sp("wx_open_id").equals("-"));
        // For code 9001, StubBackend yields open id o_9001, and the app stores the name "微信用户9001"
        // together with the avatar URL.
        assertEquals("微信用户9001 o_9001 http://www.stroke-assets.example/app/strokes/avatar.png",
                sp("user_name") + " " + sp("wx_open_id") + " " + sp("user_head_img_url"));
        assertEquals("微信用户9001登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("微信用户9001", text(card, R.id.tv_login));
        // Once logged in, the login button is hidden. The VIP line shows "MAKE WORDS" because no
        // expiry in the future is stored.
        assertEquals(View.GONE, card.findViewById(R.id.btn_op_login).getVisibility());
        assertEquals("MAKE WORDS", text(card, R.id.tv_vip_info));
        assertTrue(logged("GET https /sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=9001"));
        assertTrue(logged("POST https /makewordsserver/wxLogin?openId=o_9001&nickname="));
        assertFalse(logged("code=9000"));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("普通用户", text(setting.getWindow().getDecorView(), R.id.tv_user_level));
        // Deletion posts logoffWxUserInfo with the open id. A resultCode of 200 clears the name
        // and open id to "" and switches the level text to "未登录".
        setting.findViewById(R.id.btn_logoff).performClick();
        confirm();
        await(() -> sp("wx_open_id").isEmpty());
        assertEquals("", sp("user_name"));
        assertEquals("注销账户成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(setting.getWindow().getDecorView(), R.id.tv_user_level));
        assertTrue(logged("POST https /makewordsserver/logoffWxUserInfo?openId=o_9001 200 {\"resultCode\":200"));
    }

    @Test
    public void logoutClearsTheStoredUserLocally() {
        storeUser("o_local");
        // Logout only clears preferences locally. The three user fields become "" and
        // vip_expires_date becomes 1, which is in the past.
        SpUtils.put(app(), "vip_expires_date", System.currentTimeMillis() + 86_400_000L);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logout).getVisibility());
        setting.findViewById(R.id.btn_logout).performClick();
        confirm();
        assertEquals("||", sp("user_name") + "|" + sp("wx_open_id") + "|" + sp("user_head_img_url"));
        assertEquals(1L, SpUtils.getLong(app(), "vip_expires_date", 0L));
        assertEquals("退出登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void refusedDeletionKeepsTheUser() throws Exception {
        storeUser("o_unknown");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_logoff).performClick();
        confirm();
        // StubBackend answers resultCode 400 for this open id. After that log line appears, the
        // sleep and idle give the reply handler time to run, and the stored user must be
        // unchanged.
        await(() -> logged("logoffWxUserInfo?openId=o_unknown 200 {\"resultCode\":400"));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("老用户 o_unknown", sp("user_name") + " " + sp("wx_open_id"));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logoff).getVisibility());
        assertNotEquals("注销账户成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipDateShowsOnlyWhileTheExpiryIsAhead() {
        // Setting this flag lets MainActivity start without the notice dialog that other tests
        // dismiss.
        SpUtils.put(app(), "is_not_show_notice_again", true);
        // The expiry is three days ahead. The card shows "VIP至：" and settings show "到期时间：", both
        // followed by that day in yyyy-MM-dd form.
        long ahead = System.currentTimeMillis() + 3 * 86_400_000L;
        SpUtils.put(app(), "vip_expires_date", ahead);
        MainActivity main = main();
        View card = card(main).requireView();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(ahead));
        assertEquals("VIP至：" + day, text(card, R.id.tv_vip_info));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_op_login).getVisibility());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("到期时间：" + day, text(setting.getWindow().getDecorView(), R.id.tv_user_level));

        // Moving the expiry one second into the past, then pausing and resuming, refreshes the
        // card back to "MAKE WORDS".
        SpUtils.put(app(), "vip_expires_date", System.currentTimeMillis() - 1000);
        mains.get(0).pause().resume();
        assertEquals("MAKE WORDS", text(card, R.id.tv_vip_info));
    }

    @Test
    public void protocolLinksOpenTheirPagesInH5Activity() {
        MainActivity main = main();
        // The agreement dialog's protocol text holds exactly two clickable spans, each checked by
        // the text it covers. Clicking each one starts H5Activity with the matching asset page.
        Spanned protocol = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_protocol)).getText();
        ClickableSpan[] links = protocol.getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{"《用户服务协议》", "用户服务协议 file:///android_asset/web/user_protocol.html"},
                {"《隐私政策》", "隐私政策 file:///android_asset/web/private_protocol.html"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], protocol.subSequence(protocol.getSpanStart(links[i]), protocol.getSpanEnd(links[i])).toString());
            links[i].onClick(main.getWindow().getDecorView());
            assertEquals(expected[i][1], loadedUrl(shadowOf(main).getNextStartedActivity()));
        }

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_user_protocol).performClick();
        // In settings, ll_user_protocol opens a list dialog, and item 1 is the privacy policy
        // page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(expected[1][1], loadedUrl(shadowOf(setting).getNextStartedActivity()));
    }

    @Test
    public void shareAndRateTheApp() {
        // The shared text must end with the URL stored under this key.
        SpUtils.put(app(), "sp_app_share_url_wandoujia", "https://share.example/makewords");
        MainActivity main = main();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the agreement starts the SDKs
        View card = card(main).requireView();
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        // With QQ registered for text/plain sends, the share panel's QQ icon starts a SEND intent
        // aimed at QQ's package.
        install("com.tencent.mobileqq", send);
        card.findViewById(R.id.ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_qq).performClick();
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share.example/makewords"));

        // With no market app installed, rating shows a reminder toast and still stores
        // sp_is_evaluated as true.
        card.findViewById(R.id.ll_evaluate).performClick();
        assertEquals(main.getString(R.string.remind_uninstall_app_market), ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtils.getBoolean(app(), "sp_is_evaluated", false));
        // Once an app handling VIEW for the market scheme is installed, rating opens a market
        // details URI for the app's own package.
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        install("com.market.example", market);
        card.findViewById(R.id.ll_evaluate).performClick();
        assertEquals(Uri.parse("market://details?id=com.priritia.makewords"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void settingsSwitchesAndInformationScreens() {
        SpUtils.put(app(), "is_not_show_notice_again", true);
        MainActivity main = main();
        View card = card(main).requireView();
        card.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("v3.0.2", text(about.getWindow().getDecorView(), R.id.tv_version));
        card.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((Switch) setting.findViewById(R.id.sw_bg_trans)).performClick();
        ((Switch) setting.findViewById(R.id.sw_open_shadow_effect)).performClick();
        assertTrue(SpUtils.getBoolean(app(), "setting_bg_trans_default", false));
        assertFalse(SpUtils.getBoolean(app(), "setting_open_shadow_effect", true));

        // Three parallel arrays: the settings row to click, the screen that row must start, and
        // how many items that screen's list shows.
        int[] rows = {R.id.ll_open_source_protocol, R.id.ll_personal_info_list, R.id.ll_sdk_list};
        Class<?>[] screens = {OpenSourceProtocolActivity.class, SettingPersonalInfoGetActivity.class, SettingThirdSDKActivity.class};
        int[] counts = {10, 4, 4};
        Activity[] shown = new Activity[3];
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            Intent next = shadowOf(setting).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) screens[i];
            shown[i] = Robolectric.buildActivity(screen, next).setup().get();
            assertEquals(counts[i], ((RecyclerView) shown[i].findViewById(R.id.rv_list)).getAdapter().getItemCount());
        }
        RecyclerView libraries = shown[0].findViewById(R.id.rv_list);
        // measure(0, 0) passes UNSPECIFIED specs. Laying out at 1080x1920 then creates the
        // children, so the fourth library entry can be clicked, which opens its licence page in
        // H5Activity.
        libraries.measure(0, 0);
        libraries.layout(0, 0, 1080, 1920);
        libraries.getChildAt(3).performClick();
        assertEquals("开源协议 https://github.com/square/okhttp", loadedUrl(shadowOf(shown[0]).getNextStartedActivity()));
    }
}
