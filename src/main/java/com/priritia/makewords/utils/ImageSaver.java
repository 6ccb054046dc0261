/*
 * Singleton that hands each save to the FileUtils singleton, so the caller gets the same PNG file,
 * or null when writing fails, that bitmapToFile produces for the given type.
 */
package com.priritia.makewords.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class ImageSaver {

    private static ImageSaver instance;

    private ImageSaver() {
    }

    public static synchronized ImageSaver getInstance() {
        if (instance == null) {
            instance = new ImageSaver();
        }
        return instance;
    }

    /**
     * Writes the bitmap as a PNG; type has the meaning of FileUtils.bitmapToFile.
     */
    public File saveBitmap(Context context, Bitmap bitmap, String name, int type) {
        return FileUtils.getInstance().bitmapToFile(context, bitmap, name, type);
    }
}
