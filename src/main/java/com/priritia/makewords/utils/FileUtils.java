package com.priritia.makewords.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FileUtils {

    private static FileUtils instance;

    private FileUtils() {
    }

    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * Writes the bitmap as a PNG named fileName and returns the file, or null when it could not be
     * written. type 0: a temporary share file under the (external) cache dir "share"; type 1: the
     * app's external pictures folder, which the custom stroke list reads; type 2: the public
     * DCIM/MakeWords folder, where the opus list looks for its covers.
     */
    public File bitmapToFile(Context context, Bitmap bitmap, String fileName, int type) {
        File dir;
        if (type == 1) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else if (type == 2) {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DCIM + File.separator + "MakeWords");
        } else {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            dir = new File(cacheDir, "share");
        }
        if (dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * The last path segment: "/a/b/c.png" gives "c.png".
     */
    public String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isImageFile(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".webp") || lower.endsWith(".bmp") || lower.endsWith(".gif");
    }

    /**
     * Returns the file cacheDir/dir/name, creating cacheDir/dir if needed.
     */
    public static File createDiskCacheDir(Context context, String dir, String name) {
        File parent = new File(context.getCacheDir(), dir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return new File(parent, name);
    }
}
