/*
 * Exercises the editor's settings sheet under Robolectric. EditActivity is opened through open,
 * and the sheet's background, material and effect pages are found by fragment type. Each test taps
 * list items, radio buttons, colour pickers or seek bars, then checks that three places agree: the
 * OptConfig the activity holds, the canvas views (rlOptBg, flOptView, and rlCanvas, whose private
 * fields are read by reflection) and the stub backend's request log. Resource lists load
 * asynchronously, so list and clickItem wait on the RecyclerView before acting. Later tests insert
 * WordsOpusInfo rows into the app database and reopen the editor on that table id, to check that
 * saved settings, the undo history and cached resources come back.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.priritia.makewords.bmob.OthersResInfo;
import com.priritia.makewords.edit.BgSettingFragment;
import com.priritia.makewords.edit.EffectSettingFragment;
import com.priritia.makewords.edit.MaterialSettingFragment;
import com.priritia.makewords.room.OptConfig;
import com.priritia.makewords.room.RoomUtils;
import com.priritia.makewords.room.WordsOpusInfo;
import com.priritia.makewords.views.CanvasRelativeLayout;
import com.priritia.makewords.views.popwindow.OpusSettingDialogFragment;
import java.lang.reflect.Field;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14-16: the editor's settings sheet (background, stroke material, display effect) and its undo/restore. */
@RunWith(RobolectricTestRunner.class)
public class OpusSettingTest {
    /**
     * Expected prefix of every server-provided background URI checked below; for example, the
     * first normal background is RES followed by "bg/normal_1.png".
     */
    static final String RES = "http://www.res-host.example/makewords/strokes/";

    @BeforeClass public static void backend() throws Exception { StubBackend.start(); }

    /** Opens the editor on a new piece; modes 1 and 2 open the settings sheet straight away. */
    static EditActivity open(int mode, long tableId) throws Exception {
        // Both extras are read by EditActivity. A tableId of -1 means a new piece, while any other
        // id is expected to match a row already inserted into the database.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("edit_type", mode).putExtra("table_id", tableId);
        EditActivity a = Robolectric.buildActivity(EditActivity.class, i).setup().get();
        // Only a new piece waits here for the sheet and its child pages. Callers that reopen a
        // saved piece wait for their own condition instead, and open the sheet themselves if they
        // need it.
        if (tableId == -1) await(() -> sheet(a) != null && sheet(a).getView() != null && sheet(a).getChildFragmentManager().getFragments().size() > 0);
        return a;
    }

    static OpusSettingDialogFragment sheet(EditActivity a) { return a.getOpusSettingDialogFragment(); }

    /**
     * Returns the view of the first child fragment of the requested type. It throws AssertionError
     * rather than returning null, so a missing page fails the test at this point.
     */
    static View page(EditActivity a, Class<? extends Fragment> type) {
        for (Fragment f : sheet(a).getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type + " missing");
    }

    static OptConfig config(EditActivity a) { return a.getOptConfig$makewords(); }
    static OptConfig.BackgroundConfig bgc(EditActivity a) { return config(a).getBackgroundConfig(); }
    static OptConfig.MaterialConfig mtc(EditActivity a) { return config(a).getMaterialConfig(); }
    static OptConfig.EffectConfig efc(EditActivity a) { return config(a).getEffectConfig(); }

    /**
     * All three settings pages use the same list id. The wait ends only when the adapter holds
     * exactly size items and at least one row is laid out, so a list still showing another tab's
     * items does not pass.
     */
    static RecyclerView list(View page, int size) throws Exception {
        RecyclerView rv = page.findViewById(R.id.rv_bg_list);
        await(() -> rv.getAdapter().getItemCount() == size && rv.getChildCount() > 0);
        return rv;
    }

    /**
     * A view holder for a position exists only once that row is bound, so the click waits for it
     * instead of failing on an item that is known but not yet laid out.
     */
    static void clickItem(RecyclerView rv, int position) throws Exception {
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Ends with an await whose condition always holds, so the caller's next check comes after the
     * await call rather than straight after the click.
     */
    static void click(View page, int id) throws Exception {
        page.findViewById(id).performClick();
        await(() -> true);
    }

    /**
     * Coordinates are fractions of the picker's size; on a 300 by 200 picker, 0.1 and 0.7 touch at
     * (30, 140). Only ACTION_DOWN is sent, and the tests read the chosen colour straight after it.
     */
    static void touch(View picker, float fx, float fy) throws Exception {
        await(() -> picker.getWidth() > 0);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() * fx, picker.getHeight() * fy, 0));
    }

    /**
     * Always reads the private field from CanvasRelativeLayout, whatever o is. Reflection failures
     * become an AssertionError, so the test fails instead of throwing a checked exception.
     */
    static Object field(Object o, String name) {
        try {
            Field f = CanvasRelativeLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void backgroundPickedFromListIsSetBehindTheStrokes() throws Exception {
        EditActivity a = open(1, -1);
        // Before any background is chosen, the canvas container has equal width and height.
        assertEquals("the canvas starts square", a.flOptView.getWidth(), a.flOptView.getHeight());
        TabLayout tabs = sheet(a).getView().findViewById(R.id.tb_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("背景样式 笔划材质 显示效果", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        View bg = page(a, BgSettingFragment.class);
        RecyclerView rv = list(bg, 6);
        // Position 3 is the first item from the server, after the three built-in tiles, which is
        // why its URI is normal_1.png and the log shows both the type=0 list request and the image
        // download.
        clickItem(rv, 3);
        await(() -> a.rlOptBg.getBackground() instanceof BitmapDrawable);
        assertEquals(0, bgc(a).getConfigBgType());
        assertEquals(RES + "bg/normal_1.png", bgc(a).getcBgUri());
        String log = StubBackend.log();
        assertTrue(log, log.contains("/makewordsserver/queryOtherResByType?type=0 200"));
        assertTrue(log, log.contains("GET /makewords/strokes/bg/normal_1.png 200"));

        // Switching to scenes reloads the list with 3 items, and choosing one resizes the canvas
        // to the picture's shape.
        click(bg, R.id.rb_scene);
        rv = list(bg, 3);
        clickItem(rv, 1);
        await(() -> a.flOptView.getLayoutParams().height > 0);
        assertEquals("a square scene makes the canvas square", a.flOptView.getWidth(), a.flOptView.getLayoutParams().height);
        assertEquals(2, bgc(a).getConfigBgType());
        assertEquals(RES + "bg/scene_2.png", bgc(a).getcBgUri());
        ViewGroup.MarginLayoutParams canvas = (ViewGroup.MarginLayoutParams) a.flOptView.getLayoutParams();
        // Records the width the canvas can reach (root width minus both margins) and the square
        // height, so the next wait can tell when the 2:1 picture's layout has taken over.
        int width = a.llRoot.getWidth() - canvas.leftMargin - canvas.rightMargin, square = canvas.height;
        clickItem(rv, 2);
        await(() -> canvas.height != square && a.flOptView.getHeight() == canvas.height);
        assertEquals("a 2:1 scene keeps the full width", width, a.flOptView.getWidth());
        // For a 2:1 scene the canvas keeps the full width and takes half of it as height; a width
        // of 600 gives a height of 300.
        assertEquals(width / 2, a.flOptView.getHeight());

        click(bg, R.id.rb_color);
        touch(bg.findViewById(R.id.cpv_color), 0.1f, 0.7f);
        assertEquals(3, bgc(a).getConfigBgType());
        assertEquals(bgc(a).getcBgColor(), ((ColorDrawable) a.rlOptBg.getBackground()).getColor());
        // -1 as an ARGB int is opaque white, so this check confirms the touch picked a different
        // colour rather than leaving a default.
        assertNotEquals(-1, bgc(a).getcBgColor());
    }

    @Test
    public void frameModeShowsOnlyFrames() throws Exception {
        EditActivity a = open(2, -1);
        View root = sheet(a).getView();
        // Mode 2 hides the tabs and shows a title instead, and only the background page is
        // created.
        assertEquals(View.GONE, root.findViewById(R.id.tb_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvZbTitle).getVisibility());
        assertEquals(1, sheet(a).getChildFragmentManager().getFragments().size());
        View bg = page(a, BgSettingFragment.class);
        assertEquals(View.GONE, bg.findViewById(R.id.rb_pic).getVisibility());
        assertEquals(View.GONE, bg.findViewById(R.id.rb_color).getVisibility());
        RecyclerView rv = list(bg, 3);
        // The pause and extra await give any late second response time to arrive, so a frame list
        // that filled twice would show more than 3 items.
        Thread.sleep(500);
        await(() -> true);
        assertEquals("each frame once", 3, rv.getAdapter().getItemCount());
        clickItem(rv, 2);
        await(() -> a.rlOptBg.getBackground() instanceof BitmapDrawable);
        // Frames are stored as background type 1, next to 0 for normal pictures, 2 for scenes and
        // 3 for a plain colour, as the other tests check.
        assertEquals(1, bgc(a).getConfigBgType());
        assertEquals(RES + "bg/frame_3.png", bgc(a).getcBgUri());
    }

    @Test
    public void materialColourAndTextureReachTheCanvas() throws Exception {
        EditActivity a = open(1, -1);
        View mt = page(a, MaterialSettingFragment.class);
        RecyclerView rv = list(mt, 6); // header + 2 built-ins + 3 textures
        click(mt, R.id.rb_color);
        touch(mt.findViewById(R.id.cpv_color), 0.5f, 0.6f);
        int colour = mtc(a).getcMtColor();
        assertEquals(1, mtc(a).getConfigMtType());
        // A colour material turns the canvas's dstBitmap into a fill of that colour, so its first
        // pixel equals the picked colour.
        assertEquals(1, field(a.rlCanvas, "materialType"));
        Bitmap texture = (Bitmap) field(a.rlCanvas, "dstBitmap");
        assertEquals(colour, texture.getPixel(0, 0));

        click(mt, R.id.rb_pic);
        rv = list(mt, 6);
        clickItem(rv, 3);
        // The texture download replaces dstBitmap with a new object, so the wait compares
        // references with the colour bitmap kept above.
        await(() -> field(a.rlCanvas, "dstBitmap") != texture);
        assertEquals(0, mtc(a).getConfigMtType());
        assertEquals("http://res.example/makewords/strokes/material/mt_1.png", mtc(a).getcMtUri());
        assertTrue(StubBackend.log().contains("GET /makewords/strokes/material/mt_1.png 200"));

        // No material is type 2, both in the config and in the canvas's materialType.
        click(mt, R.id.rb_no_material);
        assertEquals(2, mtc(a).getConfigMtType());
        assertEquals(2, field(a.rlCanvas, "materialType"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourMaterialAfterTheSavedMaterialPictureIsGone() throws Exception {
        OptConfig saved = config(open(1, -1));
        // A saved piece whose material picture path no longer exists: reopening it must show the
        // failure toast, and a colour material must still reach the canvas afterwards.
        saved.getMaterialConfig().setConfigMtType(0);
        saved.getMaterialConfig().setcMtUri("/sdcard/gone.png");
        WordsOpusInfo opus = new WordsOpusInfo();
        opus.setTableId(43);
        opus.setConfig(RoomUtils.toOptConfigJson(saved));
        opus.setStrokeInfoJson("[]");
        // Inserted under table id 43 so open(1, 43) loads this row and not a new piece.
        MyApplication.mAppDatabase.getWordsOpusInfo().insertWordsOpusInfo(opus);
        EditActivity b = open(1, 43);
        await(() -> "获取材质图片失败".equals(ShadowToast.getTextOfLatestToast()));
        b.findViewById(R.id.btn_setting).performClick();
        await(() -> sheet(b).getView() != null && sheet(b).getChildFragmentManager().getFragments().size() == 3);
        View mt = page(b, MaterialSettingFragment.class);
        click(mt, R.id.rb_color);
        touch(mt.findViewById(R.id.cpv_color), 0.5f, 0.6f);
        assertEquals(mtc(b).getcMtColor(), ((Bitmap) field(b.rlCanvas, "dstBitmap")).getPixel(0, 0));
    }

    @Test
    public void effectSettingsChangeTheCanvasEffect() throws Exception {
        EditActivity a = open(1, -1);
        View ef = page(a, EffectSettingFragment.class);
        click(ef, R.id.rb_emboss);
        ((SeekBar) ef.findViewById(R.id.sb_emboss)).setProgress(100);
        // effectType is 1 for emboss, 0 for shadow and 2 for none. The slider checks fit a linear
        // scale where a progress of 50 gives the base value: 100 gives twice EMBOSS_LEVEL, 75
        // gives 1.5 times SHADOW_X, and 0 gives 0.
        assertEquals(1, a.rlCanvas.effectType);
        assertEquals(2 * CanvasRelativeLayout.EMBOSS_LEVEL, efc(a).getcEfEmbossLevel(), 0.01);
        click(ef, R.id.rb_shadow);
        // The shadow offset controls appear only once the shadow option is chosen.
        assertEquals(View.VISIBLE, ef.findViewById(R.id.ll_shadow_x).getVisibility());
        ((SeekBar) ef.findViewById(R.id.sb_horizontal)).setProgress(75);
        ((SeekBar) ef.findViewById(R.id.sb_vertical)).setProgress(0);
        assertEquals(0, a.rlCanvas.effectType);
        assertEquals(1.5f * CanvasRelativeLayout.SHADOW_X, efc(a).getcEfShadowX(), 0.01);
        assertEquals(0f, efc(a).getcEfShadowY(), 0.01);
        click(ef, R.id.rb_non_effect);
        assertEquals(2, a.rlCanvas.effectType);
        assertEquals(2, efc(a).getConfigEfType());
    }

    @Test
    public void closingWritesOneUndoStepAndASavedPieceComesBackWithItsSettings() throws Exception {
        EditActivity a = open(1, -1);
        View ef = page(a, EffectSettingFragment.class);
        click(ef, R.id.rb_shadow);
        ((SeekBar) ef.findViewById(R.id.sb_horizontal)).setProgress(75);
        SystemClock.sleep(500); // half a second on each sheet
        // Confirming the sheet after a change writes one row to the undo history.
        sheet(a).getView().findViewById(R.id.tv_sure).performClick();
        await(() -> true);
        assertEquals(1, MyApplication.mAppDatabase.getWordsOpusHistory().getWordsOpusHistoryList().size());
        a.findViewById(R.id.btn_setting).performClick();
        await(() -> sheet(a).isVisible());
        click(page(a, EffectSettingFragment.class), R.id.rb_emboss);
        SystemClock.sleep(500);
        sheet(a).getView().findViewById(R.id.tv_sure).performClick();
        await(() -> true);
        a.findViewById(R.id.btn_setting).performClick();
        await(() -> sheet(a).isVisible());
        // Cancelling a sheet with no change writes no row, and the canvas keeps the emboss effect
        // from the newest step.
        sheet(a).getView().findViewById(R.id.tv_cancel).performClick();
        await(() -> true);
        assertEquals("the sheet reopens on the newest step", 1, a.rlCanvas.effectType);
        assertEquals("no change, no step", 2, MyApplication.mAppDatabase.getWordsOpusHistory().getWordsOpusHistoryList().size());

        // Copies the live config, which still holds the shadow offset from progress 75, then
        // changes the effect and background to give a saved piece under table id 42.
        OptConfig saved = config(a);
        saved.getEffectConfig().setConfigEfType(1);
        saved.getBackgroundConfig().setConfigBgType(3);
        saved.getBackgroundConfig().setcBgColor(0xFF336699);
        WordsOpusInfo opus = new WordsOpusInfo();
        opus.setTableId(42);
        opus.setConfig(RoomUtils.toOptConfigJson(saved));
        opus.setStrokeInfoJson("[]");
        opus.setUpdatedAt("1");
        MyApplication.mAppDatabase.getWordsOpusInfo().insertWordsOpusInfo(opus);
        EditActivity b = open(1, 42);
        await(() -> b.rlCanvas.effectType == 1);
        // 15 is the offset from progress 75 carried in the saved config. The sheet maps it back to
        // 75 on its slider, as checked at the end.
        assertEquals(15f, efc(b).getcEfShadowX(), 0.01);
        assertEquals(0xFF336699, ((ColorDrawable) b.rlOptBg.getBackground()).getColor());
        b.findViewById(R.id.btn_setting).performClick();
        await(() -> sheet(b).getView() != null && sheet(b).getChildFragmentManager().getFragments().size() == 3);
        // Radio buttons are restored asynchronously after the pages appear, so the emboss state is
        // awaited before the other pages are checked.
        await(() -> ((RadioButton) page(b, EffectSettingFragment.class).findViewById(R.id.rb_emboss)).isChecked());
        assertTrue(((RadioButton) page(b, BgSettingFragment.class).findViewById(R.id.rb_color)).isChecked());
        assertEquals(75, ((SeekBar) page(b, EffectSettingFragment.class).findViewById(R.id.sb_horizontal)).getProgress());
    }

    @Test
    public void builtInBackgroundsTakeTheirOwnBranches() throws Exception {
        EditActivity a = open(1, -1);
        View bg = page(a, BgSettingFragment.class);
        RecyclerView rv = list(bg, 6);
        // Position 1 is a white background: the view stays visible with an opaque white
        // ColorDrawable and the URI "bg_white". Position 2 is transparent: the background view is
        // hidden instead of painted.
        clickItem(rv, 1);
        assertEquals(View.VISIBLE, a.rlOptBg.getVisibility());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) a.rlOptBg.getBackground()).getColor());
        assertEquals("bg_white", bgc(a).getcBgUri());
        clickItem(rv, 2);
        assertEquals(View.GONE, a.rlOptBg.getVisibility());
        assertEquals("bg_transparent", bgc(a).getcBgUri());

        click(bg, R.id.rb_color);
        touch(bg.findViewById(R.id.cpv_color), 0.9f, 0.1f);
        assertEquals(3, bgc(a).getConfigBgType());
        // Choosing a colour after the transparent tile must show the background view again.
        assertEquals(View.VISIBLE, a.rlOptBg.getVisibility());

        // Clears earlier dialogs, so the latest dialog below can only be the one opened by the
        // album tile.
        ShadowDialog.reset();
        click(bg, R.id.rb_pic);
        // Position 0 is the album entry. It closes the sheet and opens a reminder dialog, and it
        // leaves the background type unchanged until a photo is actually chosen.
        clickItem(list(bg, 6), 0);
        await(() -> !sheet(a).isAdded());
        assertEquals("the album entry keeps the type until a photo comes", 3, bgc(a).getConfigBgType());
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        assertNotNull(remind.findViewById(R.id.tv_sure));
    }

    /** Tabs left before their list or pictures arrive: nothing of theirs shows on the next tab.
     *  Its own screen size keeps Glide from having these tiles in memory from another test. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void quickTabSwitchesKeepEachTabToItsOwnItems() throws Exception {
        EditActivity a = open(1, -1);
        View bg = page(a, BgSettingFragment.class);
        list(bg, 6);
        // Scene and then frame are tapped without waiting, so the scene response may arrive after
        // the frame tab is showing. The list must still end up with only the 3 frames.
        bg.findViewById(R.id.rb_scene).performClick();
        bg.findViewById(R.id.rb_frame).performClick();
        RecyclerView rv = list(bg, 3);
        Thread.sleep(500);
        await(() -> true);
        assertEquals("only the frames", 3, rv.getAdapter().getItemCount());

        // One message at a time, so 图片 is tapped while the scene pictures are still on their way.
        org.robolectric.shadows.ShadowLooper main = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        bg.findViewById(R.id.rb_scene).performClick();
        // Runs the main looper one task at a time until the scene list is bound, sleeping 5 ms
        // when nothing is scheduled so background responses can post, and stops before the scene
        // pictures finish loading.
        while (rv.getAdapter().getItemCount() != 3 || rv.findViewHolderForAdapterPosition(2) == null)
            if (main.getNextScheduledTaskTime().isZero()) Thread.sleep(5); else main.runOneTask();
        bg.findViewById(R.id.rb_pic).performClick();
        list(bg, 6);
        Thread.sleep(500);
        await(() -> true);
        // The first two tiles of the picture tab must have no drawable, so scene pictures that
        // were still loading may not land on them.
        for (int i = 0; i < 2; i++)
            assertNull("built-in tile " + i, ((ImageView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_edit_bg)).getDrawable());
    }

    @Test
    public void otherResourcesAreFetchedOnceThenReadFromRoom() throws Exception {
        // The sheet first opened after a stroke was placed (so with history) lists each item once.
        EditActivity a = EditorTest.open(0);
        // Placing a stroke first gives the piece history before the sheet is opened through the
        // button.
        EditorTest.pickStroke(a);
        a.findViewById(R.id.btn_setting).performClick();
        await(() -> sheet(a).getView() != null && sheet(a).getChildFragmentManager().getFragments().size() == 3);
        View bg = page(a, BgSettingFragment.class);
        RecyclerView backgrounds = bg.findViewById(R.id.rv_bg_list), materials = page(a, MaterialSettingFragment.class).findViewById(R.id.rv_bg_list);
        // The pause comes before the wait so that a duplicate load would push the counts past 6
        // before they are compared.
        Thread.sleep(500);
        await(() -> backgrounds.getAdapter().getItemCount() >= 6 && materials.getAdapter().getItemCount() >= 6);
        assertEquals("each background once", 6, backgrounds.getAdapter().getItemCount());
        assertEquals("each material once", 6, materials.getAdapter().getItemCount());
        // Everything logged from this point on is taken as the tail after this text, so only
        // requests made by the tab switches below are counted.
        String before = StubBackend.log();
        click(bg, R.id.rb_frame);
        list(bg, 3);
        click(bg, R.id.rb_pic);
        RecyclerView rv = list(bg, 6);
        click(page(a, MaterialSettingFragment.class), R.id.rb_color);
        click(page(a, MaterialSettingFragment.class), R.id.rb_pic);
        list(page(a, MaterialSettingFragment.class), 6);
        String after = StubBackend.log().substring(before.length());
        // Across all the tab switches below, exactly one list request is made, and it is for
        // type=1. The other lists are read back from Room, which holds 3 rows each for normal
        // backgrounds and materials.
        assertEquals(after, 1, after.split("queryOtherResByType", -1).length - 1);
        assertTrue(after, after.contains("queryOtherResByType?type=1"));
        assertEquals(3, MyApplication.mAppDatabase.getOthersRes().getNormalBgRes().size());
        assertEquals(3, MyApplication.mAppDatabase.getOthersRes().getMaterialRes().size());
        // Position 5 is the third server background after the three built-in tiles. Its VIP flag,
        // as read back from Room, must still match what the server sent.
        OthersResInfo vip = ((com.priritia.makewords.edit.adapter.BgChooseAdapter) rv.getAdapter()).getData().get(5);
        assertEquals("bg/normal_3.png", vip.getUri());
        assertEquals("the server's VIP flag survives the cache", 1, vip.isVip());
    }
}
