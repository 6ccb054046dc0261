package com.priritia.makewords.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    private static BitmapUtils instance;

    private BitmapUtils() {
    }

    public static synchronized BitmapUtils getInstance() {
        if (instance == null) {
            instance = new BitmapUtils();
        }
        return instance;
    }

    /**
     * Loads a bitmap from a drawable id written as a decimal string ("2131165287"), an http(s)
     * URL or a file path. A URL is downloaded on the calling thread, so callers run this off the
     * main thread. Returns null when nothing could be decoded.
     */
    public static Bitmap getBitmapWithDiffType(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        if (TextUtils.isDigitsOnly(uri)) {
            int resId = Integer.parseInt(uri);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null) {
                return bitmap;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(uri).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream inputStream = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return BitmapFactory.decodeFile(uri);
    }

    /**
     * Draws a laid-out view (with its children) into an ARGB_8888 bitmap of the view's size.
     */
    public Bitmap decodeGroupViewAsBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Captures a view at its current size, keeping transparent pixels.
     */
    public Bitmap loadBitmapFromView(View view) {
        return decodeGroupViewAsBitmap(view);
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality in steps of 10 (down to 10) until the data
     * is no larger than maxKb kilobytes.
     */
    public static byte[] bitmap2BytesWithCompress(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > maxKb * 1024 && quality > 10) {
            output.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        return output.toByteArray();
    }
}
