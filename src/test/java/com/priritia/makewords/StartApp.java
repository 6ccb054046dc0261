/*
 * Runs a single Robolectric launch as a plain program: main() runs Launch.run through JUnitCore,
 * prints any failure traces and exits with 0 or 1. run() starts the local server and launches
 * MainActivity through AppStartTest.launch, then idles the main looper. It prints the visible
 * texts of the activity and of any dialog still showing over it, prints the server's request log,
 * and saves the drawn window to target/screen.png.
 */
package com.priritia.makewords;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: runs the app under Robolectric (its host here) from the manifest with the stand-in
 * server, lets the splash hand over, prints the screen that shows with its visible texts and writes target/screen.png.
 */
public class StartApp {
    public static void main(String[] args) {
        // Request.method runs only the run test of Launch, so the Robolectric runner sets up its
        // environment just as it does for a normal test.
        Result result = new JUnitCore().run(Request.method(Launch.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status follows the test result, so a failed launch shows up as status 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers fix the screen at 360x640 dp and xhdpi, so the layout and the saved picture
     * always use the same screen size.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void run() throws Exception {
            StubBackend.start();
            MainActivity main = AppStartTest.launch();
            // Runs the main-thread work still queued, so the screen shown after the splash has
            // handed over and been laid out.
            ShadowLooper.idleMainLooper();
            print(main.getClass().getSimpleName(), main.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the most recent dialog is checked, and only if it is still showing.
            if (dialog != null && dialog.isShowing()) print("Dialog over it", dialog.getWindow().getDecorView());
            System.out.println("Backend requests:\n" + StubBackend.log());
            save(main, "target/screen.png");
        }

        private static void print(String what, View root) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println(what + " shows: " + String.join(" | ", texts));
        }

        private static void collect(View v, List<String> texts) {
            // A view that is not VISIBLE is skipped together with its whole subtree, so texts
            // under a GONE or INVISIBLE parent are never printed.
            if (v.getVisibility() != View.VISIBLE) return;
            // Texts are gathered depth-first in child order, and empty ones are left out.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }

        private static void save(Activity activity, String file) throws Exception {
            View root = activity.getWindow().getDecorView();
            // createBitmap throws when the width or height is zero, so the decor view must already
            // have been laid out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream does not create folders, so the target folder must already exist.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }
    }
}
