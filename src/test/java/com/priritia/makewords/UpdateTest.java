/*
 * Exercises the app's update check, both automatic on launch and from Settings, against the local
 * server, whose answer comes from update.properties in the server's data copy. keep() saves that
 * file before each test and restore() writes it back afterwards, so serve() can swap single keys
 * and one test can delete the file without affecting the others. checkFromSettings() taps the
 * check-update row and waits for the resulting AlertDialog, and checks() counts check requests in
 * the server log. Results are read from dialogs, toasts, started intents and the SpUtils values
 * sp_lasttime_check_update and sp_is_force_update.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.app;
import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.priritia.makewords.personal.SettingActivity;
import com.priritia.makewords.utils.SpUtils;
import java.io.File;
import java.nio.file.*;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the app update check, automatic on start and from Settings. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Tests change the served update answer by rewriting this file between requests.
     */
    private static final Path UPDATE = StubBackend.DATA.resolve("update.properties");
    private byte[] kept;

    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void keep() throws Exception {
        // The raw bytes are kept so restore() writes back exactly the same file, even after a test
        // has deleted it.
        kept = Files.readAllBytes(UPDATE);
    }

    @After
    public void restore() throws Exception {
        Files.write(UPDATE, kept);
    }

    /** Serves the stored update answer with some keys replaced. */
    private void serve(String... keyValues) throws Exception {
        String text = new String(kept, "UTF-8");
        for (int i = 0; i < keyValues.length; i += 2) {
            // With (?m), ^ and $ match at each line, so only the whole key=... line is replaced;
            // for example serve("newVersionCode", "303") turns that line into newVersionCode=303,
            // and a key missing from the file is not added.
            text = text.replaceAll("(?m)^" + keyValues[i] + "=.*$", keyValues[i] + "=" + keyValues[i + 1]);
        }
        Files.writeString(UPDATE, text);
    }

    private static int checks() throws Exception {
        // With limit -1, split keeps trailing empty pieces, so n occurrences always give n+1
        // parts, even when the path ends the log.
        return StubBackend.log().split("/makewordsserver/checkUpdate", -1).length - 1;
    }

    /** Taps 检查更新 in Settings and returns the update dialog it leads to. */
    private static AlertDialog checkFromSettings() {
        // Reset so getLatestDialog cannot return a dialog left over from an earlier check.
        ShadowDialog.reset();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_check_update).performClick();
        // The loading dialog must already be showing right after the click, before the server has
        // answered.
        assertTrue("loading shows", setting.getLoadingDialog().isShowing());
        AlertDialog[] shown = new AlertDialog[1];
        try {
            // The assignment inside the condition keeps the dialog that made the condition true.
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && (shown[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return shown[0];
    }

    @Test
    public void newerServedVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        serve("newVersionCode", "303", "newVersionName", "3.0.3");
        AlertDialog dialog = checkFromSettings();
        assertEquals("发现新版本 v3.0.3", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("12.6M") && message.contains("新增偏旁部首"));
        // The negative button is visible, so this optional update can be declined.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // Clicking the positive button downloads the APK and then starts an activity for it; this
        // polls until that start is recorded.
        await(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Mirrors where the app saves the APK: the external cache folder, or the internal one when
        // there is no external folder, under the app name plus .apk.
        File dir = app().getExternalCacheDir() != null ? app().getExternalCacheDir() : app().getCacheDir();
        File apk = new File(dir, app().getString(R.string.app_name) + ".apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/makewords.apk")), Files.readAllBytes(apk.toPath()));
        assertTrue(StubBackend.log().contains("GET /makewordsserver/download/makewords.apk 200"));
        // The default passed is true, so this fails unless the app stored false.
        assertFalse(SpUtils.getBoolean(app(), "sp_is_force_update", true));
    }

    @Test
    public void sameServedVersionSaysUpToDate() throws Exception {
        ShadowToast.reset();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_check_update).performClick();
        // The stored answer needs no update, so the check ends with this toast and records the
        // current time as the last check.
        await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !setting.getLoadingDialog().isShowing());
        assertTrue(SpUtils.getLong(app(), "sp_lasttime_check_update", 0) > System.currentTimeMillis() - 60_000);
    }

    @Test
    public void automaticCheckRunsOnceIn48HoursUnlessForced() throws Exception {
        // First launch: the check follows the agreement.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counted before the agreement is accepted; the first automatic check follows the click on
        // tv_sure.
        int before = checks();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        await(() -> SpUtils.getLong(app(), "sp_lasttime_check_update", 0) > 0);
        assertEquals(before + 1, checks());
        assertNull("an auto check of the same version stays silent", ShadowToast.getLatestToast());

        // One hour ago is within the 48-hour window, so the next launch must not ask the server.
        long recent = System.currentTimeMillis() - 3_600_000L;
        SpUtils.put(app(), "sp_lasttime_check_update", recent);
        before = checks();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The sleep and idle give a check time to start if one would; the request count must stay
        // the same.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals("within 48 h nothing is asked", before, checks());

        // A stored force flag makes the launch check the server despite the recent time, and the
        // served answer writes the flag back to false.
        SpUtils.put(app(), "sp_is_force_update", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> SpUtils.getLong(app(), "sp_lasttime_check_update", 0) != recent);
        assertFalse("the served answer clears the stored force", SpUtils.getBoolean(app(), "sp_is_force_update", true));

        // 49 hours ago is past the 48-hour window, so this launch asks again and records a newer
        // time.
        SpUtils.put(app(), "sp_lasttime_check_update", System.currentTimeMillis() - 49 * 3_600_000L);
        before = checks();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> SpUtils.getLong(app(), "sp_lasttime_check_update", 0) > recent);
        assertEquals(before + 1, checks());
    }

    @Test
    public void flavorMustUpdateOrTheServedFlagForcesTheUpdate() throws Exception {
        Dialog dialog = null;
        // Each row holds the key to change, its served value and whether the update must be
        // forced; serve() starts from the kept answer each time, so each case differs from it only
        // in newVersionCode and that one key.
        for (String[] c : Arrays.asList(new String[] {"flavorMustUpdate", "huawei-3.0.1-xiaomi_3.0.1", "false"},
                new String[] {"flavorMustUpdate", "huawei-XIAOMI", "true"}, new String[] {"flavorMustUpdate", "oppo-xiaomi_3.0.2", "true"},
                new String[] {"flavorMustUpdate", "3.0.2", "true"}, new String[] {"isForceUpdate", "1", "true"})) {
            serve("newVersionCode", "303", c[0], c[1]);
            dialog = checkFromSettings();
            boolean forced = Boolean.parseBoolean(c[2]);
            // The default passed is the opposite of the expected value, so the assertion fails if
            // nothing was stored.
            assertEquals(c[1], forced, SpUtils.getBoolean(app(), "sp_is_force_update", !forced));
            assertEquals(c[1], !forced, shadowOf(dialog).isCancelable());
            // A forced update hides the negative button and makes the dialog non-cancelable.
            assertEquals(c[1], forced ? View.GONE : View.VISIBLE, ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        }
        // The last case (isForceUpdate=1) is forced, so a back press must leave its dialog
        // showing.
        dialog.onBackPressed();
        assertTrue("a forced update cannot be dismissed", dialog.isShowing());
    }

    @Test
    public void failedCheckShowsTheErrorAndStoresNothing() throws Exception {
        // With the file deleted, the server answers HTTP 500, as the asserted toast shows.
        Files.delete(UPDATE);
        // A marker value of 5 that must survive shows that a failed check does not record a check
        // time.
        SpUtils.put(app(), "sp_lasttime_check_update", 5L);
        ShadowToast.reset();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_check_update).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
        await(() -> !setting.getLoadingDialog().isShowing());
        assertEquals(5L, SpUtils.getLong(app(), "sp_lasttime_check_update", 0));
    }
}
