/*
 * Robolectric tests drive the editor, the My Opus list and the share panel from start to finish,
 * and check what each leaves in the Room table read by rows() and on external storage. Most tests
 * build an EditActivity holding one stroke with editorWithStroke(), then open the share panel
 * through share() and tap one channel. answer() replays a permission result for request code 200
 * through the same Activity method the framework uses. latest() idles the main looper before it
 * fetches the newest dialog, so a dialog posted by a click exists when the next assertion runs.
 * StubBackend starts once for the class, and each test expects the table to start empty, as its
 * zero counts show.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.app;
import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritia.makewords.edit.StrokeChooseFragment;
import com.priritia.makewords.personal.MyOpusActivity;
import com.priritia.makewords.room.WordsOpusInfo;
import com.priritia.makewords.utils.FileUtils;
import com.priritia.makewords.views.SingleTouchView;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Jobs 17-19: save a piece, download it, My Opus, share to WeChat and QQ. */
@RunWith(RobolectricTestRunner.class)
public class OpusTest {
    /**
     * The one permission the download path asks for. answer() sends it as the names array, so its
     * length matches the one-element results array sent beside it.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs once before any test in the class, so StubBackend is running before the first activity
     * is built.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    /**
     * Reads every saved piece straight from the app's Room DAO rather than through the UI, so
     * assertions see only what was committed. The order is whatever the DAO query returns.
     */
    static List<WordsOpusInfo> rows() {
        return MyApplication.mAppDatabase.getWordsOpusInfo().getWordsOpusList();
    }

    /**
     * The idle runs first so that a dialog shown by a click, or by a callback that click posted,
     * is created before the newest dialog is asked for. Without it, an older dialog could come
     * back.
     */
    static Dialog latest() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns "title|content" for the app's message dialog, or "" when the dialog has no
     * tv_content01 view. Callers can therefore poll with startsWith or contains while a different
     * dialog is on top, without a null pointer. For example, a dialog titled T with content C
     * gives "T|C".
     */
    static String text(Dialog d) {
        TextView t = d.findViewById(R.id.tv_content01);
        return t == null ? "" : ((TextView) d.findViewById(R.id.tv_content_title)).getText() + "|" + t.getText();
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at an exact 1000x1000 px first. A position outside the laid-out range gives a null holder,
     * and reading itemView from it then throws.
     */
    static View item(RecyclerView rv, int pos) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A new stroke-mode editor with the first stroke of the picker's "横竖" page (fetched from the stand-in). */
    static EditActivity editorWithStroke() throws Exception {
        // The stroke picker is a child of the fragment tagged "dialog". The loop keeps the last
        // StrokeChooseFragment whose type is 0. If there is none, page stays null and the test
        // fails when it reads rvList.
        EditActivity ed = Robolectric.buildActivity(EditActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        StrokeChooseFragment page = null;
        for (Fragment f : ed.getSupportFragmentManager().findFragmentByTag("dialog").getChildFragmentManager().getFragments())
            if (f instanceof StrokeChooseFragment && ((StrokeChooseFragment) f).getType() == 0) page = (StrokeChooseFragment) f;
        RecyclerView rv = page.rvList;
        // The picker list fills asynchronously, so the test waits until at least one item is bound
        // before clicking.
        await(() -> rv.getAdapter().getItemCount() > 0);
        // Clicking the first item's iv_stroke adds a view to rlCanvas. The wait below expects
        // exactly one child, the new stroke.
        item(rv, 0).findViewById(R.id.iv_stroke).performClick();
        await(() -> ed.rlCanvas.getChildCount() == 1);
        // A final idle runs anything still queued from adding the stroke, so callers get a settled
        // editor.
        ShadowLooper.idleMainLooper();
        return ed;
    }

    /** Opens the share panel and taps a channel. */
    static void share(EditActivity ed, int channel) {
        // btn_download opens the share panel as a dialog. latest() makes sure the panel exists
        // before the channel view (iv_download, iv_qq, iv_wx or iv_friends) is looked up inside
        // it.
        ed.findViewById(R.id.btn_download).performClick();
        latest().findViewById(channel).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The system's answer to permission request 200, delivered the way Activity receives it. */
    static void answer(EditActivity ed, int result) {
        // The result intent is built with the framework's extra keys, read by reflection because
        // they are not public fields. The names and results arrays pair up by index.
        Intent data = new Intent()
                .putExtra((String) ReflectionHelpers.getStaticField(PackageManager.class, "EXTRA_REQUEST_PERMISSIONS_NAMES"), STORAGE)
                .putExtra((String) ReflectionHelpers.getStaticField(PackageManager.class, "EXTRA_REQUEST_PERMISSIONS_RESULTS"), new int[]{result});
        // Calling dispatchRequestPermissionsResult directly sends the answer down the path a real
        // permission reply takes, so the editor's permission callback runs as it would in the app,
        // with code 200.
        ReflectionHelpers.callInstanceMethod(Activity.class, ed, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 200), ClassParameter.from(Intent.class, data));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void saveOnExitThenReopenGivesSameStrokes() throws Exception {
        EditActivity ed = editorWithStroke();
        SingleTouchView stroke = (SingleTouchView) ed.rlCanvas.getChildAt(0);
        // The stroke is moved and rotated, so the reopened piece has to restore its position and
        // angle, not only which stroke it was.
        stroke.setCenterPoint(new PointF(100, 120));
        stroke.setImageDegree(30);
        // Leaving after a change opens a confirm dialog whose tv_sure_ button reads "保存后退出".
        // Clicking it saves the piece and finishes the editor.
        ed.onBackPressed();
        TextView sure = latest().findViewById(R.id.tv_sure_);
        assertEquals("保存后退出", sure.getText().toString());
        sure.performClick();
        assertTrue(ed.isFinishing());
        WordsOpusInfo row = rows().get(0);
        // The saved stroke JSON must contain the stroke's uri, and the config must contain
        // editType 0. The reopen below depends on both.
        assertTrue(row.getStrokeInfoJson(), row.getStrokeInfoJson().contains(stroke.getUri()));
        assertTrue(row.getConfig(), row.getConfig().contains("\"editType\":0"));

        // Reopening passes the row's table_id and edit_type extras, the same pair the My Opus list
        // sends when an item is tapped.
        Intent open = new Intent(app(), EditActivity.class).putExtra("table_id", row.getTableId()).putExtra("edit_type", 0);
        EditActivity again = Robolectric.buildActivity(EditActivity.class, open).setup().visible().get();
        // Strokes come back asynchronously, so the test waits for the single child before reading
        // it.
        await(() -> again.rlCanvas.getChildCount() == 1);
        ShadowLooper.idleMainLooper();
        SingleTouchView back = (SingleTouchView) again.rlCanvas.getChildAt(0);
        assertEquals(stroke.getUri(), back.getUri());
        // The center (100, 120) and the 30 degrees must survive the trip through the saved row.
        // The angle check allows 0.01 for float rounding.
        assertEquals(new PointF(100, 120), back.getCenterPoint());
        assertEquals(30, back.getImageDegree(), 0.01);
        again.onBackPressed();
        assertTrue("an unchanged piece leaves without asking", again.isFinishing());
    }

    @Test
    public void aNewPieceKeepsOneSavedInAnEarlierRun() throws Exception {
        // The exit dialog is shown but not yet confirmed. The save therefore happens only at the
        // click below, after the earlier row has been inserted.
        editorWithStroke().onBackPressed();
        View sure = latest().findViewById(R.id.tv_sure_);
        // Saved in an earlier run of the app when its thread clock read what it reads now.
        insert(android.os.SystemClock.currentThreadTimeMillis(), "1700000000000", 0);
        // Confirming must add a second row, not overwrite the inserted one, even though that row's
        // table id equals the current thread-clock reading.
        sure.performClick();
        assertEquals(2, rows().size());
    }

    @Test
    public void downloadWritesPngWhereMyOpusLooks() throws Exception {
        // Granting storage first avoids the explanation and request dialogs that the
        // denied-permission test walks through.
        shadowOf(app()).grantPermissions(STORAGE);
        EditActivity ed = editorWithStroke();
        share(ed, R.id.iv_download);
        // The file is written asynchronously, so the test polls the dialog text until it starts
        // with the success message.
        await(() -> text(latest()).startsWith("文件保存成功"));
        WordsOpusInfo row = rows().get(0);
        // The PNG is named after the row's updatedAt value, under DCIM/MakeWords on external
        // storage. The success dialog ends with that full path.
        File png = new File(Environment.getExternalStorageDirectory(), "DCIM/MakeWords/" + row.getUpdatedAt() + ".png");
        assertTrue(text(latest()), text(latest()).endsWith(png.getPath()));
        // The image width equals flOptView's width, so the saved picture is a capture of that view
        // at its laid-out size.
        assertEquals(ed.flOptView.getWidth(), BitmapFactory.decodeFile(png.getPath()).getWidth());
        // The written path is passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png.getPath()));
        assertFalse("loading closed", ed.getStaticLoadingDialog().isShowing());

        // A second download must change only the updatedAt of the same row: the table id stays the
        // same and the table still holds one row.
        share(ed, R.id.iv_download);
        await(() -> !rows().get(0).getUpdatedAt().equals(row.getUpdatedAt()));
        assertEquals("a second download updates the same piece", row.getTableId(), rows().get(0).getTableId());
        assertEquals(1, rows().size());
    }

    @Test
    public void deniedStoragePermissionExplainsThenDownloadsOnceGranted() throws Exception {
        EditActivity ed = editorWithStroke();
        // Without the grant, the tap first shows an explanation that asks for storage write
        // permission. Its tv_sure_ button makes the request with code 200.
        share(ed, R.id.iv_download);
        Dialog why = latest();
        assertTrue(text(why), text(why).contains("文件的存储（写）权限"));
        why.findViewById(R.id.tv_sure_).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(ed).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);

        // On a denial with no rationale flag set, the app shows a dialog pointing the user to
        // settings.
        answer(ed, PackageManager.PERMISSION_DENIED);
        assertTrue(text(latest()), text(latest()).contains("请前往设置"));
        // Once shouldShowRequestPermissionRationale returns true, a second denial shows the
        // rationale dialog instead. Its tv_sure button asks again, which records a new request
        // object.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        answer(ed, PackageManager.PERMISSION_DENIED);
        assertTrue(text(latest()), text(latest()).startsWith("下载生成的图片需要以下权限"));
        latest().findViewById(R.id.tv_sure).performClick();
        assertNotSame("sure asks again", asked, shadowOf(ed).getLastRequestedPermission());
        // Nothing is saved while the permission is missing.
        assertEquals(0, rows().size());

        // Granting the permission and answering GRANTED runs the pending download, which saves the
        // piece and ends with the success dialog.
        shadowOf(app()).grantPermissions(STORAGE);
        answer(ed, PackageManager.PERMISSION_GRANTED);
        await(() -> text(latest()).startsWith("文件保存成功"));
        assertEquals(1, rows().size());
    }

    @Test
    public void noStrokesSaysSoAndUnwritableFolderReportsFailure() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        EditActivity empty = Robolectric.buildActivity(EditActivity.class).setup().visible().get();
        // An editor with no strokes refuses with a toast and saves nothing.
        share(empty, R.id.iv_download);
        assertEquals("您还未添加任何作品内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().size());

        // A plain file named MakeWords sits where the folder should be, so the folder cannot be
        // created and the PNG write fails.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        assertTrue(dcim.mkdirs() && new File(dcim, "MakeWords").createNewFile());
        EditActivity ed = editorWithStroke();
        share(ed, R.id.iv_download);
        await(() -> "文件保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("loading closed", ed.getStaticLoadingDialog().isShowing());
        assertEquals("the piece is saved before the image is written", 1, rows().size());

        // The toast record is cleared so that the QQ check cannot pass on the earlier failure
        // toast.
        ShadowToast.reset();
        // The same block for the share folder in the external cache: a file named share stops the
        // QQ image from being written.
        assertTrue(new File(app().getExternalCacheDir(), "share").createNewFile());
        share(ed, R.id.iv_qq);
        assertEquals("文件保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse("loading closed", ed.getStaticLoadingDialog().isShowing());
    }

    @Test
    public void bitmapToFileWritesEachTypeToItsFolder() {
        Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        File[] want = {new File(app().getExternalCacheDir(), "share/a.png"),
                new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "a.png"),
                new File(Environment.getExternalStorageDirectory(), "DCIM/MakeWords/a.png")};
        for (int type = 0; type < 3; type++) {
            File f = FileUtils.getInstance().bitmapToFile(app(), bmp, "a.png", type);
            assertEquals(want[type], f);
            assertEquals(3, BitmapFactory.decodeFile(f.getPath()).getHeight());
        }
    }

    /**
     * Inserts a minimal piece straight through the DAO, with the caller choosing the id and
     * updatedAt, so that ordering and id clashes can be set up. The config nests editType under
     * baseConfig; editType 2 gives {"baseConfig":{"editType":2}}.
     */
    static void insert(long id, String updatedAt, int editType) {
        WordsOpusInfo o = new WordsOpusInfo();
        o.setTableId(id);
        o.setUpdatedAt(updatedAt);
        o.setDescription("新建笔划作品");
        o.setStrokeInfoJson("[]");
        o.setConfig("{\"baseConfig\":{\"editType\":" + editType + "}}");
        MyApplication.mAppDatabase.getWordsOpusInfo().insertWordsOpusInfo(o);
    }

    @Test
    public void myOpusListsNewestFirstReopensAndDeletes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_opus).performClick();
        // The ll_my_opus tap starts MyOpusActivity. Building the activity from that recorded
        // intent keeps whatever extras the tap set.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOpusActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MyOpusActivity> c = Robolectric.buildActivity(MyOpusActivity.class, open).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // With an empty table, the adapter shows its empty view.
        assertTrue("empty list shows view_opts_empty", adapter.hasEmptyView());

        // Rows 11 and 22 are written behind the screen's back, and pause then resume makes it
        // reload. Row 22 has the larger updatedAt, so it must come first.
        insert(11, "1700000000000", 0);
        insert(22, "1700000100000", 2);
        c.pause().resume();
        assertEquals(2, adapter.getData().size());
        assertEquals("newest first", 22, ((WordsOpusInfo) adapter.getData().get(0)).getTableId());
        View first = item(rv, 0);

        // Tapping an item opens the editor with that row's table_id, 22, and the edit_type from
        // its config, 2.
        first.performClick();
        Intent edit = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(22, edit.getLongExtra("table_id", -1));
        assertEquals(2, edit.getIntExtra("edit_type", -1));

        // The first delete removes row 22 and leaves row 11. The list is laid out again before the
        // second delete, which empties the table and brings the empty view back.
        first.findViewById(R.id.btn_delete).performClick();
        assertEquals(11, rows().get(0).getTableId());
        item(rv, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(0, rows().size());
        assertTrue(adapter.hasEmptyView());
    }

    @Test
    public void shareSendsImageToWeChatAndHandsFileToQQ() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        latest().findViewById(R.id.tv_sure).performClick(); // the agreement starts the SDKs
        // The app-wide IWXAPI is wrapped in a dynamic proxy. It forwards every call to the real
        // object and records each sendReq argument together with its boolean return. The real
        // object is put back after the WeChat checks.
        IWXAPI real = MyApplication.Companion.getWxapi();
        List<Object[]> sent = new ArrayList<>();
        MyApplication.Companion.setWxapi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            Object r = m.invoke(real, a);
            if (m.getName().equals("sendReq")) sent.add(new Object[]{a[0], r});
            return r;
        }));
        EditActivity ed = editorWithStroke();
        share(ed, R.id.iv_wx);
        share(ed, R.id.iv_friends);
        assertEquals(2, sent.size());
        // Requests arrive in tap order: iv_wx sends with the session scene and iv_friends with the
        // timeline scene.
        SendMessageToWX.Req wx = (SendMessageToWX.Req) sent.get(0)[0];
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)[0]).scene);
        // The request carries the image as JPEG bytes, and their decoded width equals flOptView's
        // width.
        byte[] jpeg = ((WXImageObject) wx.message.mediaObject).imageData;
        assertEquals(ed.flOptView.getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        assertEquals("no WeChat app here: not sent", false, sent.get(0)[1]);
        MyApplication.Companion.setWxapi(real);

        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(qq, filter);
        // FileProvider caches its roots statically; each Robolectric test has a new data dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        share(ed, R.id.iv_qq);
        // The QQ share starts ACTION_SEND aimed at QQ's package. Its EXTRA_STREAM is a content uri
        // under the app's FileProvider authority, pointing at the file written to the external
        // cache "share" folder.
        Intent send = shadowOf(ed).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.priritia.makewords.fileprovider", stream.getAuthority());
        File[] shared = new File(app().getExternalCacheDir(), "share").listFiles();
        assertTrue(stream.getPath().endsWith(shared[0].getName()));
        // The qqShare log tag must record onComplete from the share callback.
        assertTrue(ShadowLog.getLogsForTag("qqShare").stream().anyMatch(l -> l.msg.equals("onComplete")));
        assertTrue("sharing saves nothing", rows().isEmpty());
    }
}
