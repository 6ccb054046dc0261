/*
 * Drives the resource tool screen and the bulk image downloader under Robolectric against the
 * local server started by StubBackend, then checks three places: the tables that server stores,
 * its request log, and the app's Pictures folder. tool() seeds Pictures/origin with copies of one
 * stroke image and opens SrcHandlerActivity, and press() clicks a button by its position in the
 * layout. settle() polls a stored table until enough rows appear, then idles the main looper a
 * while longer so that extra rows from a chain that did not stop would show. The server and its
 * state are shared by the whole JVM, so each test marks its rows with its own key prefix and
 * counts only those.
 */
package com.priritia.makewords;

import static com.priritia.makewords.AppStartTest.app;
import static com.priritia.makewords.AppStartTest.await;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;
import com.priritia.makewords.bmob.UriCallback;
import com.priritia.makewords.bmob.WordsSideInfo;
import com.priritia.makewords.utils.ResDownloadUtils;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 31 and 32: the bulk resource download and the resource tool SrcHandlerActivity. */
@RunWith(RobolectricTestRunner.class)
public class ResourceToolsTest {
    /**
     * Every file that tool() creates is a copy of this image; the path is relative to the working
     * directory, so tests must run from the project root.
     */
    static final Path SIDE4 = Paths.get("stubs/server/images/side/4/x_4_huozi_1.png");

    /**
     * Runs before any test; StubBackend.start returns at once if the server was already started in
     * this JVM.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    /**
     * The app's external Pictures folder: the tool reads its origin subfolder and writes its
     * outputs here, and the bulk downloader saves its images here too.
     */
    static File pictures() {
        return app().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /** Opens the tool with Pictures/origin holding the named files (copies of a stroke image). */
    static SrcHandlerActivity tool(String... names) throws Exception {
        File origin = new File(pictures(), "origin");
        // mkdirs returns false when the folder already exists, so tool() can be called only once
        // per test.
        assertTrue(origin.mkdirs());
        // Files.copy without options throws if the target exists, so the names passed must be
        // distinct.
        for (String n : names) Files.copy(SIDE4, origin.toPath().resolve(n));
        Intent start = new Intent(app(), SrcHandlerActivity.class);
        // Fails early if the activity is not declared in the manifest, rather than later inside
        // buildActivity.
        assertNotNull(app().getPackageManager().resolveActivity(start, 0));
        // setup() runs create, start and resume, so the layout is inflated and its buttons can be
        // clicked at once.
        return Robolectric.buildActivity(SrcHandlerActivity.class, start).setup().get();
    }

    /** The button at index i of activity_src_handler (they have no ids; their onClick names the handler). */
    static void press(SrcHandlerActivity a, int i) {
        // The content frame holds the inflated layout as its first child, and i counts that root's
        // direct children; the tests rely on index 0 writing sampleSize.png, 1 writing scaled
        // copies, 2 uploading to WordsSide and 3 uploading to BmobStrokeCountType.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // performClick returns true only when a click listener ran, so this also checks that the
        // button is wired.
        assertTrue(root.getChildAt(i).performClick());
    }

    /** Bodies of the rows the backend stand-in stored for a Bmob table, those containing the marker. */
    static List<String> rows(String table, String marker) throws Exception {
        // The server keeps one TSV file per table in its state folder; if the file is missing,
        // nothing has been stored yet and the result is an empty list, not an error.
        Path f = StubBackend.STATE.resolve("bmob_" + table + ".tsv");
        if (!Files.exists(f)) return List.of();
        // The marker is matched as a substring of a whole line, so a prefix such as
        // "wordsSideKey":"up also matches every key that starts with up.
        return Files.readAllLines(f).stream().filter(l -> l.contains(marker)).collect(Collectors.toList());
    }

    /** Idles until n rows hold the marker, then a while longer to see that the chain has stopped. */
    static List<String> settle(String table, String marker, int n) throws Exception {
        // The await condition cannot throw checked exceptions, so the IOException from reading the
        // file is wrapped.
        await(() -> { try { return rows(table, marker).size() >= n; } catch (Exception e) { throw new RuntimeException(e); } });
        // Ten rounds of a 50 ms sleep and a main-looper idle give the upload chain about half a
        // second to run its queued callbacks; any row they add would break the exact size checks
        // that follow.
        for (int i = 0; i < 10; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return rows(table, marker);
    }

    @Test
    public void uploadWordsSideSavesEveryWellNamedFileOnce() throws Exception {
        // Three names split on underscores into prefix, stroke count, key and index: two files
        // under key upa with count 4, and one under upb with count 7.
        SrcHandlerActivity a = tool("x_4_upa_1.png", "x_4_upa_2.png", "x_7_upb_1.png");
        press(a, 2);
        List<String> rows = settle("WordsSide", "\"wordsSideKey\":\"up", 3);
        assertEquals(3, rows.size());
        String all = String.join("\n", rows);
        // For x_4_upa_1.png the stored row has count 4 and key upa from the name parts, an empty
        // remark, and the uri side/4/x_4_upa_1.png, built from the count and the file name.
        assertTrue(all, all.contains("{\"count\":4,\"wordsSideKey\":\"upa\",\"remark\":\"\",\"uri\":\"side/4/x_4_upa_1.png\"}"));
        assertTrue(all, all.contains("\"uri\":\"side/4/x_4_upa_2.png\""));
        assertTrue(all, all.contains("{\"count\":7,\"wordsSideKey\":\"upb\",\"remark\":\"\",\"uri\":\"side/7/x_7_upb_1.png\"}"));
        // The server answered a save with an objectId, so the upload went out as a real request
        // and did not fail locally.
        assertTrue(StubBackend.log().contains("POST /bmob/WordsSide 200 {\"objectId\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a phone does: a text file gives no picture
    public void compressButtonsSaveScaledCopiesInPictures() throws Exception {
        SrcHandlerActivity a = tool("x_4_zip_1.png");
        // Button 0 reads this fixed name directly from Pictures, not from origin, and writes its
        // result to sampleSize.png.
        Files.copy(SIDE4, pictures().toPath().resolve("count_4_bo_01.png"));
        press(a, 0);
        File sampled = new File(pictures(), "sampleSize.png");
        assertTrue(sampled.isFile());
        // The text file and the subfolder are added only after the first press, so only button 1
        // meets them; it must skip both and still scale the image.
        Files.writeString(pictures().toPath().resolve("origin/notes.txt"), "not a picture");
        assertTrue(new File(pictures(), "origin/sub").mkdir());
        press(a, 1);
        assertFalse("what does not decode is skipped", new File(pictures(), "notes.txt").exists());
        File scaled = new File(pictures(), "x_4_zip_1.png");
        assertTrue(scaled.isFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the width and height, without allocating pixels.
        BitmapFactory.decodeFile(scaled.getPath(), o);
        assertEquals("the long edge becomes 500 px", 500, Math.max(o.outWidth, o.outHeight));
    }

    @Test
    public void uploadChainEndsAtABadNameAndAfterIndex300() throws Exception {
        // tool() puts lim299, lim300 and lim301 on disk so the second chain has real files; the
        // first three names are also placed on disk for the first chain.
        SrcHandlerActivity a = tool("x_3_pa_1.png", "t_3_pb.png", "x_3_pc_1.png", "x_3_lim299_1.png", "x_3_lim300_1.png", "x_3_lim301_1.png");
        File origin = new File(pictures(), "origin");
        // files is private; reflection sets the exact array the upload chain walks, in a fixed
        // order.
        Field files = SrcHandlerActivity.class.getDeclaredField("files");
        files.setAccessible(true);
        // Order matters: x_3_pa_1.png is sent, then t_3_pb.png has only three parts and stops the
        // chain, so x_3_pc_1.png is never reached.
        files.set(a, new File[]{new File(origin, "x_3_pa_1.png"), new File(origin, "t_3_pb.png"), new File(origin, "x_3_pc_1.png")});
        // Starts the chain at index 0; as the assertions below show, it moves on one index at a
        // time after each file.
        a.uploadWordsSideAt(0);
        List<String> rows = settle("WordsSide", "\"wordsSideKey\":\"p", 1);
        assertEquals("a name without four parts ends the chain", 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("{\"count\":3,\"wordsSideKey\":\"pa\",\"remark\":\"\",\"uri\":\"side/3/x_3_pa_1.png\"}"));

        // The 303 entries cover indices 0 to 302, but only lim299 to lim301 exist on disk; the
        // rest are File objects only.
        File[] many = new File[303];
        for (int i = 0; i < many.length; i++) many[i] = new File(origin, "x_3_lim" + i + "_1.png");
        files.set(a, many);
        // Starting at 299, indices 299 and 300 are sent and 301 is past the limit, so exactly two
        // lim rows are expected.
        a.uploadWordsSideAt(299);
        rows = settle("WordsSide", "\"wordsSideKey\":\"lim", 2);
        assertEquals("at most 301 files (indices 0..300) are sent", 2, rows.size());
        assertFalse(String.join("\n", rows).contains("lim301"));
    }

    @Test
    public void uploadSideTypeSavesOneTypePerCountAndKey() throws Exception {
        // The names give three distinct (count, key) pairs: count 4 with dupa from two files,
        // count 5 with dupa, and count 4 with dupb.
        SrcHandlerActivity a = tool("x_4_dupa_1.png", "x_4_dupa_2.png", "x_5_dupa_1.png", "x_4_dupb_1.png");
        press(a, 3);
        List<String> rows = settle("BmobStrokeCountType", "\"wordsSideKey\":\"dup", 3);
        assertEquals(3, rows.size());
        assertEquals(2, rows.stream().filter(r -> r.contains("\"count\":4,")).count());
        // The count-5 pair has only one file, so its uri is fixed; the test does not check which
        // of the two count-4 dupa files supplies that pair's uri.
        assertEquals(1, rows.stream().filter(r -> r.contains("\"uri\":\"side/5/x_5_dupa_1.png\"")).count());
        // A second press on the same screen must not add rows; the count stays at 3.
        press(a, 3);
        assertEquals("keys already sent by this screen are skipped", 3, settle("BmobStrokeCountType", "\"wordsSideKey\":\"dup", 3).size());
    }

    @Test
    public void sideTypeWhoseSaveFailsOnTheNetworkIsSentOnRetry() throws Exception {
        SrcHandlerActivity a = tool("x_4_neta_1.png");
        // The Bmob SDK keeps a static OkHttpClient in the private field client; evicting its
        // pooled connections makes the next requests open new ones, which then use the proxy
        // settings below.
        Field client = cn.bmob.v3.BmobObject.class.getDeclaredField("client");
        client.setAccessible(true);
        ((okhttp3.OkHttpClient) client.get(null)).connectionPool().evictAll();
        // Binds an ephemeral port and closes it at once, so nothing listens there; pointing the
        // HTTP proxy at it makes every new connection fail.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        System.setProperty("http.proxyHost", "127.0.0.1"); // the network is down: saves fail
        try {
            press(a, 3);
            // Gives the failing save time to finish and report its error on the main looper while
            // the proxy is still set.
            for (int i = 0; i < 10; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        } finally {
            // Cleared in finally so that later requests, and the other tests in this JVM, reach
            // the server again.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // There is no second press, yet exactly one neta row must arrive once the network is back:
        // the type whose save failed is sent again on retry, and only once.
        assertEquals(1, settle("BmobStrokeCountType", "\"wordsSideKey\":\"neta\"", 1).size());
    }

    @Test
    public void bulkDownloadSavesImagesAndCountsFailures() throws Exception {
        List<UriCallback> list = new ArrayList<>();
        // Four uris: one stroke image under side, one image under normal, one that the server
        // lacks (404), and an empty one.
        for (String uri : new String[]{"side/4/x_4_muzi_1.png", "normal/0/n_0_2.png", "side/4/none.png", ""}) {
            WordsSideInfo info = new WordsSideInfo();
            info.setUri(uri);
            list.add(info);
        }
        // got[0] counts onDownloadStart calls; -1 in the other two slots means onDownloadFinish
        // has not been called yet.
        int[] got = {0, -1, -1};
        ResDownloadUtils.Companion.getInstance().startDownload(list, new ResDownloadUtils.OnDownloadListener() {
            @Override public void onDownloadStart() { got[0]++; }
            @Override public void onDownloadFinish(int success, int failure) { got[1] = success; got[2] = failure; }
        });
        await(() -> got[1] >= 0);
        // One start, two successes for the two existing images, and two failures: the 404 and the
        // empty uri.
        assertArrayEquals(new int[]{1, 2, 2}, got);
        assertTrue(new File(pictures(), "x_4_muzi_1.png").isFile());
        assertTrue(new File(pictures(), "n_0_2.png").isFile());
        assertFalse(new File(pictures(), "none.png").exists());
        String log = StubBackend.log();
        // Each uri is requested under /makewords/strokes/ on the server.
        assertTrue(log.contains("GET /makewords/strokes/side/4/x_4_muzi_1.png 200"));
        assertTrue(log.contains("GET /makewords/strokes/side/4/none.png 404"));
    }

    @Test
    public void bulkDownloadTakesABatchStartedWhileTheLastItemLoadsAndSkipsAnEmptyOne() throws Exception {
        int[] got = {0, 0, -1, -1}; // starts, finishes, successes, failures
        ResDownloadUtils.OnDownloadListener counts = new ResDownloadUtils.OnDownloadListener() {
            @Override public void onDownloadStart() { got[0]++; }
            @Override public void onDownloadFinish(int success, int failure) { got[1]++; got[2] = success; got[3] = failure; }
        };
        ResDownloadUtils d = ResDownloadUtils.Companion.getInstance();
        // An empty list must not start a run or call the listener, since the final counts show
        // only one start and one finish.
        d.startDownload(List.of(), counts);
        WordsSideInfo first = new WordsSideInfo(), second = new WordsSideInfo();
        first.setUri("side/4/x_4_huozi_1.png");
        second.setUri("side/4/none.png");
        d.startDownload(List.of(first), counts);
        // This batch is handed over while the first is still loading; it joins the same run, which
        // ends with one success (huozi) and one failure (the 404 for none.png).
        d.startDownload(List.of(second), counts);
        await(() -> got[1] > 0);
        for (int i = 0; i < 10; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertArrayEquals("one run over both batches", new int[]{1, 1, 1, 1}, got);
    }
}
