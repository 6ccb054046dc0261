/*
 * Robolectric tests for app start: launch through the splash screen, the settings fetched from the
 * backend, the first-launch agreement dialog, the version kill-switch dialog, double-back exit and
 * the VIP expiry check. The backend is started once for the class. Preferences are read and
 * written through SpUtils, which is the state these tests share with the app. await is the common
 * wait: it keeps running posted main-thread work until answers from network threads have been
 * handled. launch and app are also used by BuyVipTest.
 */
package com.priritia.makewords;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.priritia.makewords.utils.SpUtils;
import com.priritia.makewords.utils.UserInfoHelper;
import java.nio.file.*;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2 and 4: launch, the first-launch agreement and the kill switch. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The wait gives up after fifteen seconds. The 50 ms sleep between polls lets background
        // threads make progress.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // Idling runs main-thread tasks posted by network callbacks before the condition is
            // checked, so results delivered through the main looper become visible.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(50);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the app from its launcher intent and returns the Activity the splash hands over to. */
    static MainActivity launch() throws Exception {
        // The activity is taken from the manifest's launcher entry, not named directly. The cast
        // below assumes that entry is WelcomeActivity.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<WelcomeActivity> start = (Class<WelcomeActivity>) Class.forName(launcher.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(start, launcher).setup().get();
        // A one-element array lets the lambda keep the intent once found. getNextStartedActivity
        // removes it from the queue, so the short-circuit on next[0] stops later polls from
        // consuming the next entry.
        Intent[] next = new Intent[1];
        // the splash's timer thread starts MainActivity, then finishes: wait for both
        await(() -> (next[0] != null || (next[0] = shadowOf(welcome).getNextStartedActivity()) != null) && welcome.isFinishing());
        // Robolectric does not start the next activity itself, so the captured intent is replayed
        // into a new controller.
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @Test
    public void launchStoresDeviceIdAndSettingsThenShowsTwoTabs() throws Exception {
        MainActivity main = launch();
        TabLayout tabs = main.findViewById(R.id.tb_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_container)).getAdapter().getCount());
        assertNotNull(main.findViewById(R.id.cv_bhzz));
        String uuid = SpUtils.getString(app(), "sp_phone_uuid", "");
        // The uuid is used as the failure message, so the stored value shows up if it does not
        // match.
        assertTrue(uuid, uuid.startsWith("xiaomi-"));
        // The default passed here is true, so reading false proves a value was written by the
        // settings answer.
        assertFalse(SpUtils.getBoolean(app(), "is_charge", true));
        assertTrue(SpUtils.getString(app(), "vip_price", "").contains("\"selected\":true"));
        assertEquals("xiaomi3.0.1", SpUtils.getString(app(), "useless_channel_version", ""));
        assertTrue(StubBackend.log().contains("/makewordsserver/getSettingInfo"));

        // A second full launch must leave the stored device id unchanged.
        launch();
        assertEquals("the device id is made once", uuid, SpUtils.getString(app(), "sp_phone_uuid", ""));
    }

    @Test
    public void otherResultCodeKeepsPreviousSettings() throws Exception {
        // The seeded value must survive a settings fetch made while the backend's settings file is
        // moved away.
        SpUtils.put(app(), "vip_price", "kept");
        Path settings = StubBackend.DATA.resolve("settings.properties"), aside = settings.resolveSibling("settings.aside");
        Files.move(settings, aside);
        try {
            // Splitting with limit -1 keeps trailing empty parts, so the length is occurrences
            // plus one. For example, a log with two matches gives 3. Counting before the launch
            // lets the wait ignore requests from earlier tests.
            int before = StubBackend.log().split("getSettingInfo", -1).length;
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            await(() -> {
                try {
                    return StubBackend.log().split("getSettingInfo", -1).length > before;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // The request is logged before its answer is handled, so the sleep and a further idle
            // give the response handler a chance to run before the check.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals("kept", SpUtils.getString(app(), "vip_price", ""));
        } finally {
            // Restoring the file in finally keeps the settings answer in place for the other
            // tests, even when this one fails.
            Files.move(aside, settings);
        }
    }

    @Test
    public void agreementStartsSdksAndIsNotAskedAgain() throws Exception {
        // The agreement flag is unset in a fresh test, so creating MainActivity shows the
        // agreement dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SpUtils.getBoolean(app(), "is_not_show_notice_again", false));
        assertNotNull(MyApplication.Companion.getWxapi());
        assertFalse(main.isFinishing());

        // Clearing the latest dialog makes a null result below mean that the second start showed
        // no dialog at all.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void declinedAgreementClosesTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SpUtils.getBoolean(app(), "is_not_show_notice_again", false));
    }

    @Test
    public void killSwitchOnlyForListedVersion() {
        // Marking the agreement as accepted means any dialog shown below comes from the version
        // check.
        SpUtils.put(app(), "is_not_show_notice_again", true);
        SpUtils.put(app(), "useless_channel_version", "xiaomi3.0.1");
        // The stored version string that the launch test sees written gives no dialog. The
        // semicolon-separated two-entry string gives one, and confirming it must leave its owner
        // finishing or have no owner.
        assertNull(showMainAndGetDialog());

        SpUtils.put(app(), "useless_channel_version", "xiaomi3.0.1;xiaomi3.0.2");
        Dialog dialog = showMainAndGetDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(dialog.getOwnerActivity() == null || dialog.getOwnerActivity().isFinishing());
    }

    private static Dialog showMainAndGetDialog() {
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        SpUtils.put(app(), "is_not_show_notice_again", true);
        // The screen is made visible with window focus so it handles the key presses and toast
        // like a foreground activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().windowFocusChanged(true).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The two presses run back to back, well inside the two-second window. The first only
        // shows the toast; the second finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void vipLastsUntilItsExpiry() {
        // An expiry one minute ahead counts as VIP and one minute past does not. The free-forever
        // flag then makes the user VIP even with the past expiry.
        SpUtils.put(app(), "vip_expires_date", System.currentTimeMillis() + 60_000);
        assertTrue(UserInfoHelper.isVip());
        SpUtils.put(app(), "vip_expires_date", System.currentTimeMillis() - 60_000);
        assertFalse(UserInfoHelper.isVip());
        SpUtils.put(app(), "sp_free_forever", true);
        assertTrue(UserInfoHelper.isVip());
    }
}
