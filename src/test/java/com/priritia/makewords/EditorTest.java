/*
 * Tests opening EditActivity in its three modes, picking strokes and radicals from
 * StrokeSelectDialogFragment, moving, editing and deleting them on the canvas, and undoing through
 * the Room history. The local await idles the main looper in 20 ms steps so layout frames and
 * posted work run, while background loading goes on in real time. open makes the editor visible so
 * touches and screenshots have real sizes; pickStroke switches the picker to its second tab, taps
 * the first tile of the type-0 page and returns the new stroke; touch sends single MotionEvents.
 * Backend calls are counted from StubBackend.log as differences between a count before and after.
 */
package com.priritia.makewords;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.priritia.makewords.edit.StrokeChooseFragment;
import com.priritia.makewords.edit.WordsSideCountFragment;
import com.priritia.makewords.edit.WordsSideTypeSelectFragment;
import com.priritia.makewords.utils.BitmapUtils;
import com.priritia.makewords.utils.SpUtils;
import com.priritia.makewords.views.CanvasRelativeLayout;
import com.priritia.makewords.views.SingleTouchView;
import com.priritia.makewords.views.popwindow.OpusSettingDialogFragment;
import com.priritia.makewords.views.popwindow.SlideEditDialogFragment;
import com.priritia.makewords.views.popwindow.StrokeSelectDialogFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Issue 5: opening the editor, picking strokes and radicals, arranging them, undo (jobs 6, 7, 8, 12, 13). */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the whole class; the backend log it keeps is what requests counts.
        StubBackend.start();
    }

    /** Like AppStartTest.await, but lets the main looper's clock run so layout frames and posted taps happen. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The 15-second deadline is wall-clock time, because Room and network work runs off the
        // main looper.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // Advancing the looper clock by 20 ms lets delayed posts such as frames and tap checks
            // run before the condition is checked.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            // The real sleep gives background threads time to deliver their results to the looper.
            Thread.sleep(20);
        }
    }

    static EditActivity open(int type) {
        Intent i = new Intent(AppStartTest.app(), EditActivity.class).putExtra("edit_type", type);
        // visible attaches the views to a window, so they are laid out and have sizes for touches
        // and pixel checks.
        return Robolectric.buildActivity(EditActivity.class, i).setup().visible().get();
    }

    static List<SingleTouchView> strokes(EditActivity e) {
        List<SingleTouchView> l = new ArrayList<>();
        for (int i = 0; i < e.rlCanvas.getChildCount(); i++)
            if (e.rlCanvas.getChildAt(i) instanceof SingleTouchView) l.add((SingleTouchView) e.rlCanvas.getChildAt(i));
        return l;
    }

    static int requests(String part) throws Exception {
        // Counts occurrences of a literal text: splitting with limit -1 keeps trailing empty
        // pieces, so "x x" split on "x" yields three pieces and the result is 2; quote keeps "?"
        // from acting as a regex symbol.
        return StubBackend.log().split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** Taps the first tile of a grid once it is filled. */
    static void tapTile(Fragment page, int index) throws Exception {
        // index is a child position among the views laid out, not an adapter position.
        RecyclerView rv = page.requireView().findViewById(R.id.rv_list);
        await(() -> rv.getChildCount() > index);
        rv.getChildAt(index).findViewById(R.id.iv_stroke).performClick();
    }

    static StrokeSelectDialogFragment picker(EditActivity e) {
        // Returns null in modes 1 and 2, where the editor opens the settings dialog instead of the
        // picker.
        return (StrokeSelectDialogFragment) e.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Picks the first stroke of tab 横竖 and waits for it on the canvas. */
    static SingleTouchView pickStroke(EditActivity e) throws Exception {
        StrokeSelectDialogFragment p = picker(e);
        ((ViewPager) p.requireView().findViewById(R.id.vp_container)).setCurrentItem(1, false);
        int before = strokes(e).size();
        // Waits for a resumed StrokeChooseFragment before searching for the one whose getType() is
        // 0.
        await(() -> p.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StrokeChooseFragment && f.isResumed()));
        Fragment page = p.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StrokeChooseFragment && ((StrokeChooseFragment) f).getType() == 0).findFirst().get();
        tapTile(page, 0);
        // The new stroke is added as the last canvas child, which is why the last element is
        // returned.
        await(() -> strokes(e).size() > before);
        return strokes(e).get(strokes(e).size() - 1);
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant with meta state 0; the event is recycled
        // after dispatch.
        MotionEvent ev = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void homeCardsOpenTheEditorInItsThreeModesWithDefaults() throws Exception {
        SpUtils.put(AppStartTest.app(), "is_not_show_notice_again", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pair is a view id and the edit_type its click must send; the add button also opens
        // mode 0.
        int[][] cards = {{R.id.cv_bhzz, 0}, {R.id.cv_zpmh, 1}, {R.id.cv_sfzb, 2}, {R.id.iv_add, 0}};
        for (int[] card : cards) {
            main.findViewById(card[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(card[1], next.getIntExtra("edit_type", -1));
        }

        // These preferences are changed for this test and set back in the finally block, so later
        // tests see them restored.
        SpUtils.put(AppStartTest.app(), "setting_bg_trans_default", true);
        SpUtils.put(AppStartTest.app(), "setting_open_shadow_effect", false);
        try {
            EditActivity e = open(0);
            assertNotNull(picker(e));
            assertEquals(0, e.getOptConfig$makewords().getBackgroundConfig().getConfigBgType());
            // With a transparent default background, mode 0 stores background type 0 with this
            // resource id as a string, and effect type 2 once shadows are off.
            assertEquals("2131165285", e.getOptConfig$makewords().getBackgroundConfig().getcBgUri());
            assertEquals(2, e.rlCanvas.effectType);
            for (int type = 1; type <= 2; type++) {
                EditActivity s = open(type);
                // Modes 1 and 2 show the settings dialog under the tag "setting" instead of the
                // picker.
                assertNull(picker(s));
                assertTrue(s.getSupportFragmentManager().findFragmentByTag("setting") instanceof OpusSettingDialogFragment);
            }
        } finally {
            SpUtils.put(AppStartTest.app(), "setting_bg_trans_default", false);
            SpUtils.put(AppStartTest.app(), "setting_open_shadow_effect", true);
        }
    }

    @Test
    public void pickingAStrokePlacesItAndCachesTheListInRoom() throws Exception {
        // Counted before opening, so only the requests made by this test are compared.
        int asked = requests("queryNormalStrokeByType?type=0");
        EditActivity e = open(0);
        SingleTouchView stroke = pickStroke(e);
        assertEquals("http://res.example/makewords/strokes/normal/0/n_0_1.png", stroke.getUri());
        assertTrue(stroke.isOpenMaterial());
        assertNotNull(stroke.getDrawBitmap());
        // One list request for type 0 and one image download are expected for the first pick.
        assertEquals(asked + 1, requests("queryNormalStrokeByType?type=0"));
        assertTrue(StubBackend.log().contains("GET /makewords/strokes/normal/0/n_0_1.png 200"));
        // The list rows are stored in Room, which the second editor reads.
        assertFalse(MyApplication.mAppDatabase.getNormalStroke().getNormalStrokeByType(0).isEmpty());

        // A second editor reads the cached rows and does not ask the backend again.
        EditActivity again = open(0);
        assertEquals("http://res.example/makewords/strokes/normal/0/n_0_1.png", pickStroke(again).getUri());
        assertEquals(asked + 1, requests("queryNormalStrokeByType?type=0"));
    }

    @Test
    public void radicalThroughCountAndCategory() throws Exception {
        EditActivity e = open(0);
        StrokeSelectDialogFragment p = picker(e);
        // The radical tab lives inside a WordsSideCountFragment, which must be resumed before its
        // ViewPager2 is used.
        await(() -> p.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WordsSideCountFragment && f.isResumed()));
        WordsSideCountFragment count = (WordsSideCountFragment) p.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WordsSideCountFragment).findFirst().get();
        ((ViewPager2) count.requireView().findViewById(R.id.vp_container)).setCurrentItem(1, false);
        await(() -> count.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WordsSideTypeSelectFragment && f.isResumed()));
        WordsSideTypeSelectFragment page = (WordsSideTypeSelectFragment) count.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WordsSideTypeSelectFragment).findFirst().get();
        // Two categories are expected once the list for count 2 is loaded.
        await(() -> page.getTypeList().size() == 2);
        // The categories are cached in Room and can be looked up by their key.
        assertTrue(MyApplication.mAppDatabase.getWordsSideType().getWordsSideType("danren").uri.endsWith("/t_2_danren.png"));
        int sides = requests("queryWordsSideByCountAndKey?count=2&key=danren");
        tapTile(page, 0); // 单人旁
        // Tapping a category replaces the list with three tiles, the first being the back tile.
        await(() -> page.getTypeList().size() == 3);
        assertEquals("back", page.getTypeList().get(0).obtainUri());
        assertEquals(sides + 1, requests("queryWordsSideByCountAndKey?count=2&key=danren"));

        // The back tile returns to the categories; both lists now come from the Room cache.
        int asked = requests("queryStrokeTypeByCount");
        tapTile(page, 0);
        // The back tile restores the two categories, with the first one again ending in
        // t_2_danren.png.
        await(() -> page.getTypeList().size() == 2 && page.getTypeList().get(0).obtainUri().endsWith("t_2_danren.png"));
        tapTile(page, 0);
        await(() -> page.getTypeList().size() == 3);
        // Neither list is requested again after the back and forward taps.
        assertEquals(asked, requests("queryStrokeTypeByCount"));
        assertEquals(sides + 1, requests("queryWordsSideByCountAndKey?count=2&key=danren"));

        // Tile 2 follows the back tile and places a radical on the canvas, with material on.
        tapTile(page, 2);
        await(() -> strokes(e).size() == 1);
        assertEquals("http://www.strokes.example/makewords/strokes/side/2/x_2_danren_2.png", strokes(e).get(0).getUri());
        assertTrue(strokes(e).get(0).isOpenMaterial());
    }

    /** On an xhdpi phone the handles of a small stroke (96 px frame) leave its middle free for the drag. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tapSelectsThenDragMovesAndUndoBringsThePreviousStateBack() throws Exception {
        EditActivity e = open(0);
        SingleTouchView stroke = pickStroke(e);
        // The centre point is in canvas coordinates, the same ones touch sends to rlCanvas.
        float x = stroke.getCenterPoint().x, y = stroke.getCenterPoint().y;
        assertTrue(x > 0);
        assertTrue("a new stroke starts selected", stroke.isEditable());

        // Tap on empty canvas deselects; a tap on the stroke selects it again.
        touch(e.rlCanvas, MotionEvent.ACTION_DOWN, 2, 2);
        touch(e.rlCanvas, MotionEvent.ACTION_UP, 2, 2);
        assertFalse(stroke.isEditable());
        touch(e.rlCanvas, MotionEvent.ACTION_DOWN, x, y);
        touch(e.rlCanvas, MotionEvent.ACTION_UP, x, y);
        assertTrue(stroke.isEditable());

        // Drag the selected stroke by (40, 30); the first step is past the touch slop (32 px at xhdpi).
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(e.rlCanvas, MotionEvent.ACTION_DOWN, x, y);
        // The first step is √(30² + 25²) ≈ 39 px, past the 32 px slop, so the drag starts on this
        // move.
        touch(e.rlCanvas, MotionEvent.ACTION_MOVE, x + 30, y + 25);
        touch(e.rlCanvas, MotionEvent.ACTION_MOVE, x + 40, y + 30);
        touch(e.rlCanvas, MotionEvent.ACTION_UP, x + 40, y + 30);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(x + 40, stroke.getCenterPoint().x, 0.5);
        assertEquals(y + 30, stroke.getCenterPoint().y, 0.5);
        // Two history rows are expected, one for placing the stroke and one for moving it.
        assertEquals(2, MyApplication.mAppDatabase.getWordsOpusHistory().getWordsOpusHistoryList().size());

        // Undo rebuilds the stroke where it was placed; undo again empties the canvas.
        e.findViewById(R.id.btn_revoke).performClick();
        // Undo rebuilds the stroke as a new view, so the list is read again and visibility is
        // waited for.
        await(() -> strokes(e).size() == 1 && strokes(e).get(0).getVisibility() == View.VISIBLE);
        assertEquals(x, strokes(e).get(0).getCenterPoint().x, 0.5);
        assertEquals(y, strokes(e).get(0).getCenterPoint().y, 0.5);
        e.findViewById(R.id.btn_revoke).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(strokes(e).isEmpty());
    }

    /** A saved piece reopened, given a second stroke, then undone: its saved stroke stays. */
    @Test
    public void undoInAReopenedPieceKeepsItsSavedStroke() throws Exception {
        EditActivity e = open(0);
        String uri = pickStroke(e).getUri();
        e.onBackPressed();
        // Confirming the leave dialog saves the piece, which then appears as the first history
        // row.
        OpusTest.latest().findViewById(R.id.tv_sure_).performClick();
        Intent i = new Intent(AppStartTest.app(), EditActivity.class).putExtra("table_id", OpusTest.rows().get(0).getTableId());
        EditActivity again = Robolectric.buildActivity(EditActivity.class, i).setup().visible().get();
        // The reopened editor restores the saved stroke from its row before a new one is added.
        await(() -> strokes(again).size() == 1);
        again.findViewById(R.id.btn_add_stroke).performClick();
        await(() -> picker(again) != null && picker(again).getView() != null);
        pickStroke(again);
        again.findViewById(R.id.btn_revoke).performClick();
        await(() -> strokes(again).size() == 1 && strokes(again).get(0).getVisibility() == View.VISIBLE);
        // Undoing the added stroke leaves the saved one, with its original uri.
        assertEquals(uri, strokes(again).get(0).getUri());
    }

    static void tap(EditActivity e, android.graphics.drawable.Drawable handle) {
        // The handle's bounds are used as canvas coordinates, and the centre of that rectangle is
        // tapped.
        android.graphics.Rect r = handle.getBounds();
        touch(e.rlCanvas, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
        touch(e.rlCanvas, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY());
        // Idling runs whatever the tap posted, such as toggles or starting another screen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void handlesToggleMaterialAndEffectEditAndDeleteAndToolbarAreaSelects() throws Exception {
        EditActivity e = open(0);
        SingleTouchView stroke = pickStroke(e);
        tap(e, stroke.getMaterialDrawable());
        assertFalse(stroke.isOpenMaterial());
        tap(e, stroke.getEffectDrawable());
        assertFalse(stroke.isOpenEffect());
        tap(e, stroke.getEditDrawable());
        Intent edit = shadowOf(e).getNextStartedActivityForResult().intent;
        // The edit handle starts the stroke editor with the stroke's own uri.
        assertEquals(stroke.getUri(), edit.getStringExtra("uri"));

        e.findViewById(R.id.iv_ruler).performClick();
        assertEquals(View.VISIBLE, e.groupRefer.getVisibility());
        // Area select: a rectangle around the stroke checks it; with cb_option_mz a drag moves it.
        e.findViewById(R.id.cb_area_select).performClick();
        assertEquals(View.VISIBLE, e.findViewById(R.id.cb_option_mz).getVisibility());
        // Dragging from (1, 1) to the opposite corner draws a selection rectangle around the whole
        // canvas, which checks the stroke.
        touch(e.rlCanvas, MotionEvent.ACTION_DOWN, 1, 1);
        touch(e.rlCanvas, MotionEvent.ACTION_MOVE, e.rlCanvas.getWidth() - 1, e.rlCanvas.getHeight() - 1);
        touch(e.rlCanvas, MotionEvent.ACTION_UP, e.rlCanvas.getWidth() - 1, e.rlCanvas.getHeight() - 1);
        assertTrue(stroke.isChecked());
        e.findViewById(R.id.cb_option_mz).performClick();
        float x = stroke.getCenterPoint().x;
        touch(e.rlCanvas, MotionEvent.ACTION_DOWN, 1, 1);
        touch(e.rlCanvas, MotionEvent.ACTION_MOVE, 11, 1);
        // With cb_option_mz on, a 10 px drag moves the checked stroke by 10 px in x.
        touch(e.rlCanvas, MotionEvent.ACTION_UP, 11, 1);
        assertEquals(x + 10, stroke.getCenterPoint().x, 0.01);
        e.findViewById(R.id.cb_area_select).performClick();
        assertEquals(CanvasRelativeLayout.OPTION_MODE_OP, e.rlCanvas.getOptionMode());
        // Turning area select off returns the canvas to OPTION_MODE_OP and unchecks the stroke.
        assertFalse(stroke.isChecked());

        e.findViewById(R.id.iv_switch_select).performClick();
        assertTrue(stroke.isEditable());
        // After the switch makes the stroke editable, its delete handle removes it from the
        // canvas.
        tap(e, stroke.getDeleteDrawable());
        assertTrue(strokes(e).isEmpty());
    }

    /** Leftmost column of the canvas drawing once a tap on empty canvas deselects the stroke (no handles drawn). */
    static int leftEdge(EditActivity e) {
        // The tap at (2, 2) deselects the stroke, so the screenshot holds only the stroke and not
        // its handles.
        touch(e.rlCanvas, MotionEvent.ACTION_DOWN, 2, 2);
        touch(e.rlCanvas, MotionEvent.ACTION_UP, 2, 2);
        Bitmap shot = BitmapUtils.getInstance().loadBitmapFromView(e.rlCanvas);
        // Columns are scanned left to right and each column top to bottom, so the first
        // non-transparent pixel gives the leftmost drawn column, or -1 when nothing is drawn.
        for (int x = 0; x < shot.getWidth(); x++)
            for (int y = 0; y < shot.getHeight(); y++) if (android.graphics.Color.alpha(shot.getPixel(x, y)) > 0) return x;
        return -1;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strokeWithMaterialAndNoEffectIsDrawnWhereItIs() throws Exception {
        EditActivity e = open(0);
        SingleTouchView stroke = pickStroke(e);
        // The effect is turned off first, so only the material switch changes between the two
        // measurements.
        tap(e, stroke.getEffectDrawable());
        int withMaterial = leftEdge(e);
        // Tapping the stroke's centre selects it again, so its material handle can be reached.
        touch(e.rlCanvas, MotionEvent.ACTION_DOWN, stroke.getCenterPoint().x, stroke.getCenterPoint().y);
        touch(e.rlCanvas, MotionEvent.ACTION_UP, stroke.getCenterPoint().x, stroke.getCenterPoint().y);
        tap(e, stroke.getMaterialDrawable());
        assertFalse(stroke.isOpenMaterial());
        // The leftmost drawn column must be the same with and without material.
        assertEquals(leftEdge(e), withMaterial);
    }

    @Test
    public void slidePanelChecksNudgesRotatesHidesAndDeletes() throws Exception {
        EditActivity e = open(0);
        SingleTouchView stroke = pickStroke(e);
        float x = stroke.getCenterPoint().x;
        e.findViewById(R.id.iv_slide_setting).performClick();
        ShadowLooper.idleMainLooper();
        SlideEditDialogFragment panel = (SlideEditDialogFragment) e.getSupportFragmentManager().findFragmentByTag("edit");
        // Opening the slide panel switches the canvas to OPTION_MODE_SELECT_OP.
        assertEquals(CanvasRelativeLayout.OPTION_MODE_SELECT_OP, e.rlCanvas.getOptionMode());
        RecyclerView rv = panel.requireView().findViewById(R.id.rv_stroke_list);
        await(() -> rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        row.findViewById(R.id.cb_edit).performClick();
        assertTrue(stroke.isChecked());
        panel.requireView().findViewById(R.id.iv_move_right).performClick();
        panel.requireView().findViewById(R.id.iv_rotate_clockwise).performClick();
        // One nudge to the right moves the stroke 4 px, and one clockwise turn sets 90 degrees.
        assertEquals(x + 4, stroke.getCenterPoint().x, 0.01);
        assertEquals(90f, stroke.getImageDegree(), 0.01);
        row.findViewById(R.id.iv_visibility).performClick();
        assertEquals(View.INVISIBLE, stroke.getVisibility());
        // The row is fetched again from the list before deleting, rather than reusing the earlier
        // row view.
        rv.getChildAt(0).findViewById(R.id.iv_item_delete).performClick();
        assertTrue(strokes(e).isEmpty());
    }

    @Test
    public void getBitmapWithDiffTypeReadsDrawableIdsUrlsAndFiles() throws Exception {
        android.content.Context c = AppStartTest.app();
        // A drawable id written as a decimal string is loaded as a resource.
        assertNotNull(BitmapUtils.getBitmapWithDiffType(c, String.valueOf(R.drawable.bg_edit_white)));
        assertNotNull(BitmapUtils.getBitmapWithDiffType(c, "http://www.strokes.example/makewords/strokes/side/2/t_2_danren.png"));
        // A URL the backend does not serve gives null rather than an exception.
        assertNull(BitmapUtils.getBitmapWithDiffType(c, "http://www.strokes.example/makewords/strokes/side/2/missing.png"));
        File f = new File(c.getCacheDir(), "stroke.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A plain file path is decoded from disk; the width of 7 shows the real file was read.
        assertEquals(7, BitmapUtils.getBitmapWithDiffType(c, f.getPath()).getWidth());
    }
}
