/*
 * Drives EditActivity and CustomStrokeEditActivity through picking a photo from the album,
 * cropping it, editing it into a custom stroke, saving it and placing it, with native graphics so
 * real pixels can be checked. Static helpers imitate the phone around the app: cropApp makes the
 * crop intent resolvable, galleryImage serves generated PNG bytes at a content uri, and
 * pickFromAlbum confirms the permission note, chooses the first picker entry and returns results
 * through answer, which stops and restarts the activity the way a covering screen would. Tests
 * then read canvas children through strokes, rendered pixels through centerAlpha, and the editor's
 * OptConfig.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.app;
import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.priritia.makewords.edit.CustomStrokeSelectFragment;
import com.priritia.makewords.setting.CustomStrokeEditActivity;
import com.priritia.makewords.utils.BitmapUtils;
import com.priritia.makewords.views.SingleTouchView;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** Issue 8 (jobs 9, 10, 11): photos picked through TakePhoto become strokes; custom strokes are edited, listed, deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomStrokeTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the whole class, so every test runs against the same backend.
        StubBackend.start();
    }

    /** A gallery app's crop screen, so TakePhoto's crop intent resolves as on a phone. */
    @Before
    public void cropApp() throws Exception {
        ComponentName crop = new ComponentName("com.android.gallery3d", "com.android.gallery3d.CropActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(crop);
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(crop, filter);
        // FileProvider caches its roots statically; each Robolectric test has a new data dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** PNG bytes of a 200x200 white picture with a black square in the middle. */
    static byte[] png() {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        // x and y run over 50..149, so a 100x100 black square covers the centre pixel (100, 100)
        // that centerAlpha samples, while a corner such as (5, 5) stays white.
        for (int x = 50; x < 150; x++) for (int y = 50; y < 150; y++) b.setPixel(x, y, Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the pixels survive exactly.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Creates the folder if needed, then writes fresh PNG bytes, replacing any file of that name,
     * and returns the full path that callers pass on as a stroke uri.
     */
    static String pngFile(File dir, String name) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        java.nio.file.Files.write(f.toPath(), png());
        return f.getPath();
    }

    /** The picture as the system picker hands it over: a content:// uri of a media document. */
    static Uri galleryImage(String id) {
        byte[] png = png();
        // The id sits after an encoded colon; tests pass a different id each time so their uris
        // stay distinct. A uri with no registered supplier, such as the 404 one, is what the
        // failure cases use.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + id);
        // The supplier builds a new stream on each call, so the same uri can be opened more than
        // once, for example by the crop copy and then by the app.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        return uri;
    }

    /** Answers the permission note, picks 相册 in PhotoSelectDialog, returns the photo from the album (null: cancelled), then crops as the gallery would. */
    static void pickFromAlbum(ActivityController<? extends Activity> c, Uri photo, boolean crop) throws IOException {
        Activity a = c.get();
        // The first dialog is the permission note; its confirm button leads to the picker dialog
        // that is checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(select.isShowing());
        // Entry 0 is the album choice; the view, position and id arguments are only what the list
        // needs to dispatch the click.
        select.getListView().performItemClick(null, 0, 0);
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // A null photo is sent back as RESULT_CANCELED, with an Intent whose data is null.
        answer(c, pick.intent, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(photo));
        // Without crop, or after a cancel, nothing more is answered; callers then either expect a
        // failure or call crop themselves.
        if (!crop || photo == null) return;
        answer(c, crop(a).intent, Activity.RESULT_OK, new Intent());
    }

    /** The crop screen the activity started, having written its output as the gallery would. */
    static ShadowActivity.IntentForResult crop(Activity a) throws IOException {
        // Takes the next request started for a result, which must be the CROP action, and copies
        // the bytes of its input uri into its EXTRA_OUTPUT uri through the app's own
        // ContentResolver.
        ShadowActivity.IntentForResult cropping = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        Uri out = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = a.getContentResolver().openInputStream(cropping.intent.getData());
             OutputStream os = a.getContentResolver().openOutputStream(out)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream; with an 8192-byte buffer it never returns
            // 0, so the loop ends only at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        // The caller uses the returned request to answer it, either now or after a rebuild.
        return cropping;
    }

    /** As on a phone: the screen is stopped while the album or crop screen is in front, and started again for its answer. */
    static void answer(ActivityController<? extends Activity> c, Intent asked, int code, Intent data) {
        // The activity is restarted before the result arrives and resumed after it, so
        // onActivityResult runs while it is started but not yet resumed, the order a device uses.
        c.pause().stop().restart();
        shadowOf(c.get()).receiveResult(asked, code, data);
        c.resume();
    }

    /**
     * Only SingleTouchView children count, in child order, so the last element is the most
     * recently added stroke.
     */
    static List<SingleTouchView> strokes(EditActivity e) {
        List<SingleTouchView> list = new ArrayList<>();
        for (int i = 0; i < e.rlCanvas.getChildCount(); i++)
            if (e.rlCanvas.getChildAt(i) instanceof SingleTouchView) list.add((SingleTouchView) e.rlCanvas.getChildAt(i));
        return list;
    }

    /**
     * setup creates, starts and resumes the editor in the given edit_type mode; unlike
     * EditorTest.open it does not make it visible.
     */
    static ActivityController<EditActivity> editor(int type) {
        return Robolectric.buildActivity(EditActivity.class, new Intent(app(), EditActivity.class).putExtra("edit_type", type)).setup();
    }

    /**
     * Snapshots the view and reads the alpha of its centre pixel: 255 while the black square is
     * drawn there, 0 once it is erased or turned transparent.
     */
    static int centerAlpha(View v) {
        Bitmap shot = BitmapUtils.getInstance().loadBitmapFromView(v);
        return Color.alpha(shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
    }

    @Test
    public void calligraphyPhotoBecomesAStrokeWithoutLosingTheEditorAndTheSheetKeepsToFrames() throws Exception {
        ActivityController<EditActivity> c = editor(EditActivity.EDIT_TYPE_SFHK);
        EditActivity e = c.get();
        // In this mode the settings dialog opens on start; cancelling it clears the way to the
        // add-stroke button.
        e.getOpusSettingDialogFragment().requireView().findViewById(R.id.tv_cancel).performClick();
        e.findViewById(R.id.btn_add_stroke).performClick();
        pickFromAlbum(c, galleryImage("11"), true);
        await(() -> strokes(e).size() == 1);
        String uri = strokes(e).get(0).getUri();
        // The stroke uri must point at the cropped file, not at the content uri the album
        // returned.
        assertTrue(uri, uri.contains("/takephoto/crop_"));

        e.findViewById(R.id.btn_add_stroke).performClick();
        // A cancelled album pick must neither add a stroke nor finish the editor.
        pickFromAlbum(c, null, true);
        assertFalse("a cancelled album keeps the editor", e.isFinishing());
        e.findViewById(R.id.btn_add_stroke).performClick();
        // The 404 uri has no registered stream, so reading it fails; crop is skipped because the
        // app should stop before starting a crop.
        pickFromAlbum(c, Uri.parse("content://com.android.providers.media.documents/document/image%3A404"), false);
        assertEquals(e.getString(R.string.picture_select_failure), ShadowToast.getTextOfLatestToast());
        assertFalse("an unreadable photo keeps the editor", e.isFinishing());
        assertEquals(1, strokes(e).size());

        // With the photo in the history, the sheet still lists frames, and a frame picked there is stored as one.
        e.findViewById(R.id.btn_setting).performClick();
        // Page 0 of the settings is backgrounds; the item at adapter position 2 is expected to
        // store frame_3 as background type 1.
        settingList(e, 0, 2).performClick();
        assertEquals(1, e.getOptConfig$makewords().getBackgroundConfig().getConfigBgType());
        assertEquals(OpusSettingTest.RES + "bg/frame_3.png", e.getOptConfig$makewords().getBackgroundConfig().getcBgUri());
    }

    @Test
    public void photoEditedIntoCustomStrokeIsSavedAndPlaced() throws Exception {
        EditActivity e = editor(EditActivity.EDIT_TYPE_ZPMH).get();
        e.findViewById(R.id.btn_add_stroke).performClick();
        ShadowActivity.IntentForResult open = shadowOf(e).getNextStartedActivityForResult();
        // In this mode the add-stroke button opens the stroke editor with request code 300 rather
        // than the picker.
        assertEquals(300, open.requestCode);
        // The stroke editor is built separately from the captured intent, so its result must be
        // handed back to the editor by hand further down.
        ActivityController<CustomStrokeEditActivity> cc = Robolectric.buildActivity(CustomStrokeEditActivity.class, open.intent).setup();
        CustomStrokeEditActivity c = cc.get();
        pickFromAlbum(cc, galleryImage("10"), true);
        View image = c.findViewById(R.id.imageview);
        // Waits for layout and for the black square to show at the centre before saving.
        await(() -> image.getWidth() > 0 && centerAlpha(image) == 255);
        c.findViewById(R.id.btn_finish).performClick();
        await(c::isFinishing);
        // The stroke editor reports success with code 200, not RESULT_OK.
        assertEquals(200, shadowOf(c).getResultCode());
        File saved = new File(shadowOf(c).getResultIntent().getStringExtra("file_path"));
        assertEquals(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // Delivers the saved file path to the editor as if the stroke editor had returned to it.
        shadowOf(e).receiveResult(open.intent, 200, shadowOf(c).getResultIntent());
        await(() -> strokes(e).size() == 1);
        assertEquals(saved.getPath(), strokes(e).get(0).getUri());
    }

    /** The page rebuilt after its process died while the crop screen was in front gets the picture before its first layout. */
    @Test
    public void croppedPictureReachingARebuiltPageBeforeLayoutIsShown() throws Exception {
        ActivityController<CustomStrokeEditActivity> cc = Robolectric.buildActivity(CustomStrokeEditActivity.class).setup();
        pickFromAlbum(cc, galleryImage("13"), false);
        ShadowActivity.IntentForResult cropping = crop(cc.get());
        Bundle state = new Bundle();
        // Saving state and destroying the page is how the test imitates the process dying while
        // the crop screen is in front.
        cc.pause().stop().saveInstanceState(state).destroy();
        // The rebuilt page is created from the saved state and started, but not resumed, so it has
        // had no layout yet.
        ActivityController<CustomStrokeEditActivity> again = Robolectric.buildActivity(CustomStrokeEditActivity.class).create(state).start().postCreate(state);
        // The crop answer is delivered directly, with the request code of the crop that was
        // started before the rebuild.
        again.get().onActivityResult(cropping.requestCode, Activity.RESULT_OK, new Intent());
        View image = again.get().findViewById(R.id.imageview);
        // The image view's private bitmap field being set shows the picture was taken in before
        // any layout happened.
        await(() -> ReflectionHelpers.getField(image, "bitmap") != null);
        again.resume().visible();
        // After resume and visible the view is measured, and the picture must then be drawn with
        // its centre opaque.
        await(() -> image.getWidth() > 0 && centerAlpha(image) == 255);
    }

    @Test
    public void customStrokePageListsPlacesAndDeletes() throws Exception {
        // Both files are written before the editor opens, so its custom page lists them from the
        // start.
        File dir = app().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String kept = pngFile(dir, "1.png"), gone = pngFile(dir, "2.png");
        EditActivity e = editor(EditActivity.EDIT_TYPE_BHZZ).get();
        CustomStrokeSelectFragment[] page = new CustomStrokeSelectFragment[1];
        // A one-element array lets the lambda keep the found page; customPage returns null until
        // the nested fragments exist.
        await(() -> (page[0] = customPage(e)) != null && page[0].getView() != null);
        assertEquals(2, page[0].getCustomStrokeList().size());
        RecyclerView list = page[0].getView().findViewById(R.id.rv_list);
        // Files start at adapter position 1, so position 2 being bound means both files are on
        // screen; position 0 holds another item.
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        // The folder's listing order is not fixed, so the deleted file's adapter position is
        // computed from its list index plus one.
        int at = page[0].getCustomStrokeList().indexOf(gone) + 1;
        // A long click asks for confirmation; confirming it deletes the file, updates the list and
        // shows a toast.
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_stroke).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertFalse(new File(gone).exists());
        assertEquals(Collections.singletonList(kept), page[0].getCustomStrokeList());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // After the delete the adapter holds two items, the leading one and the kept file at
        // position 1.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // A plain click on the kept file places it on the canvas as a stroke.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_stroke).performClick();
        await(() -> strokes(e).size() == 1);
        assertEquals(kept, strokes(e).get(0).getUri());
    }

    /**
     * Looks under the "dialog" fragment two levels deep, tabs and then their pages, and returns
     * null when it is not there yet, so await can poll it.
     */
    static CustomStrokeSelectFragment customPage(EditActivity e) {
        Fragment dialog = e.getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog == null) return null;
        for (Fragment tab : dialog.getChildFragmentManager().getFragments())
            for (Fragment f : tab.getChildFragmentManager().getFragments())
                if (f instanceof CustomStrokeSelectFragment) return (CustomStrokeSelectFragment) f;
        return null;
    }

    @Test
    public void albumEntriesSetBackgroundAndMaterial() throws Exception {
        ActivityController<EditActivity> c = editor(EditActivity.EDIT_TYPE_ZPMH);
        EditActivity e = c.get();
        // In this mode the settings dialog is open from the start; background position 0 starts
        // the album pick.
        settingList(e, 0, 0).performClick();
        pickFromAlbum(c, galleryImage("20"), false);
        String bg = e.getOptConfig$makewords().getBackgroundConfig().getcBgUri();
        assertTrue(bg, new File(bg).isFile());
        // The background bitmap keeps the picture's width of 200, so it is not scaled when set.
        assertEquals(200, ((BitmapDrawable) e.rlOptBg.getBackground()).getBitmap().getWidth());

        e.findViewById(R.id.btn_setting).performClick();
        // Page 1 is materials; its position 1 starts a second album pick.
        settingList(e, 1, 1).performClick();
        pickFromAlbum(c, galleryImage("21"), false);
        String mt = e.getOptConfig$makewords().getMaterialConfig().getcMtUri();
        // The material is stored as its own file, separate from the background picked before.
        assertTrue(mt, new File(mt).isFile() && !mt.equals(bg));
        assertEquals(0, e.getOptConfig$makewords().getMaterialConfig().getConfigMtType());
    }

    /** The item at an adapter position in the list of a settings page (0 background, 1 material). */
    static View settingList(EditActivity e, int page, int position) throws InterruptedException {
        // Each step of the lookup may not exist yet: the setting fragment, its child page, its
        // view, the list or the bound holder; any missing step returns false so await tries again.
        View[] item = new View[1];
        await(() -> {
            Fragment setting = e.getOpusSettingDialogFragment();
            if (setting == null || !setting.isAdded() || setting.getChildFragmentManager().getFragments().size() <= page) return false;
            View root = setting.getChildFragmentManager().getFragments().get(page).getView();
            RecyclerView list = root == null ? null : root.findViewById(R.id.rv_bg_list);
            RecyclerView.ViewHolder h = list == null ? null : list.findViewHolderForAdapterPosition(position);
            return (item[0] = h == null ? null : h.itemView) != null;
        });
        return item[0];
    }

    @Test
    public void eraserUndoReverseAndBrightness() throws Exception {
        // The stroke editor opens directly on this file through the uri extra, without a picker.
        String uri = pngFile(app().getCacheDir(), "stroke.png");
        CustomStrokeEditActivity c = Robolectric.buildActivity(CustomStrokeEditActivity.class,
                new Intent(app(), CustomStrokeEditActivity.class).putExtra("uri", uri)).setup().get();
        View image = c.findViewById(R.id.imageview), area = c.findViewById(R.id.mprl);
        await(() -> image.getWidth() > 0 && centerAlpha(image) == 255);
        Bitmap shot = BitmapUtils.getInstance().loadBitmapFromView(image);
        // The corner at (5, 5) is white in the source, and shows as transparent.
        assertEquals("white paper is see-through from the start", 0, Color.alpha(shot.getPixel(5, 5)));
        // The image centre matches the erasing area centre within 1 px, which lets the area's
        // centre stand for the picture's centre in the drag below.
        assertEquals("the picture is centred in the erasing area", area.getWidth() / 2, image.getLeft() + image.getWidth() / 2, 1);
        // The drag runs 40 px horizontally through the area centre, across the black square.
        float x = area.getWidth() / 2f, y = area.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 20, y, 0));
        assertEquals("erased", 0, centerAlpha(image));
        c.findViewById(R.id.tv_return).performClick();
        // Undo brings the erased centre back to full opacity.
        assertEquals("undone", 255, centerAlpha(image));

        c.findViewById(R.id.tv_reverse).performClick();
        // After reverse the centre reads transparent; the wait lets the new rendering finish.
        await(() -> centerAlpha(image) == 0);
        ((SeekBar) c.findViewById(R.id.seekbarLum)).setProgress(0);
        // Brightness 0 disables the filter, so the centre is drawn opaque again; 50 switches it
        // back on.
        assertEquals("brightness 0 turns the filter off", 255, centerAlpha(image));
        ((SeekBar) c.findViewById(R.id.seekbarLum)).setProgress(50);
        assertEquals(0, centerAlpha(image));
        File taken = new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "stroke.png");
        // A folder with the target file name blocks the save; mkdirs returning true also shows
        // nothing was there before.
        assertTrue("a folder holds the name, so the first save fails", taken.mkdirs());
        c.findViewById(R.id.btn_finish).performClick();
        await(() -> "文件保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading dialog must be closed, not left over the page.
        assertFalse("the loading overlay is gone", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(taken.delete());
        // With the folder removed the same save succeeds and the page finishes.
        c.findViewById(R.id.btn_finish).performClick();
        await(c::isFinishing);
        // The saved file keeps the source file's name, in the external pictures folder.
        assertEquals(new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "stroke.png").getPath(),
                shadowOf(c).getResultIntent().getStringExtra("file_path"));
    }

    @Test
    public void resultBranches300And301() throws Exception {
        EditActivity e = editor(EditActivity.EDIT_TYPE_ZPMH).get();
        e.findViewById(R.id.btn_add_stroke).performClick();
        // A cancelled stroke editor returns null data, and the editor must add nothing.
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("a cancelled editor adds nothing", 0, strokes(e).size());
        String first = pngFile(app().getCacheDir(), "a.png"), second = pngFile(app().getCacheDir(), "b.png");
        e.findViewById(R.id.btn_add_stroke).performClick();
        ShadowActivity.IntentForResult add = shadowOf(e).getNextStartedActivityForResult();
        shadowOf(e).receiveResult(add.intent, 200, new Intent().putExtra("file_path", first));
        // Waits until the edit handle has bounds, since the tap below aims at its centre.
        await(() -> strokes(e).size() == 1 && !strokes(e).get(0).getEditDrawable().getBounds().isEmpty());
        SingleTouchView stroke = strokes(e).get(0);
        // The stroke is made editable so its handles, including the edit handle, accept taps.
        stroke.setEditable(true);
        Rect edit = stroke.getEditDrawable().getBounds();
        long t = SystemClock.uptimeMillis();
        stroke.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, edit.exactCenterX(), edit.exactCenterY(), 0));
        stroke.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, edit.exactCenterX(), edit.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult change = shadowOf(e).getNextStartedActivityForResult();
        // Tapping the edit handle reopens the stroke editor with request code 301 and the stroke's
        // current file as its uri.
        assertEquals(301, change.requestCode);
        assertEquals(first, change.intent.getStringExtra("uri"));
        shadowOf(e).receiveResult(change.intent, 200, new Intent().putExtra("file_path", second));
        await(() -> second.equals(stroke.getUri()));
        // The same view object is kept with a new uri, rather than a second stroke being added.
        assertEquals("the edited stroke is changed in place", Collections.singletonList(stroke), strokes(e));

        // An edited file that is no picture leaves the stroke as it was.
        stroke.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, edit.exactCenterX(), edit.exactCenterY(), 0));
        stroke.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, edit.exactCenterX(), edit.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
        // A path ending in .txt that does not exist as a picture must be rejected with a toast.
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, 200, new Intent().putExtra("file_path", first + ".txt"));
        await(() -> "暂未获取到图片信息！".equals(ShadowToast.getTextOfLatestToast()));
        // The stroke keeps the uri from the last successful edit.
        assertEquals(second, stroke.getUri());
    }

    /** A stroke editor opened without a picture, with item `item` chosen in PhotoSelectDialog. */
    static CustomStrokeEditActivity choose(int item) {
        // Built without extras, so the page opens the permission note and then the picker dialog
        // itself.
        CustomStrokeEditActivity c = Robolectric.buildActivity(CustomStrokeEditActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        return c;
    }

    @Test
    public void cancelledOrFailedPickClosesTheStrokeEditor() {
        CustomStrokeEditActivity c = choose(0);
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled album finishes the stroke editor, unlike EditActivity, which stays open.
        assertTrue(c.isFinishing());

        CustomStrokeEditActivity d = choose(0);
        Uri unreadable = Uri.parse("content://com.android.providers.media.documents/document/image%3A404");
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(unreadable));
        // An unreadable photo shows the failure toast and also finishes the page.
        assertEquals(d.getString(R.string.picture_select_failure), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());

        CustomStrokeEditActivity f = choose(1);
        assertTrue("取消 in the picker closes the page", f.isFinishing());
        // Item 1 closes the page without starting any other screen.
        assertNull(shadowOf(f).getNextStartedActivityForResult());

        CustomStrokeEditActivity g = Robolectric.buildActivity(CustomStrokeEditActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back is sent as a down and an up event, the pair a dialog needs to treat it as a press.
        select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("Back closes the picker", select.isShowing());
        assertTrue("and the page", g.isFinishing());
    }
}
