// Stand-in for RichText (com.zzhoujay.richtext, not served by Maven Central): renders Markdown (via commonmark) or HTML into a TextView, fetching images into a cache dir.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class RichText {
    private static File cacheDir;
    private static final Map<Object, List<TextView>> bound = new HashMap<>();
    private static final Map<TextView, RichText> current = new WeakHashMap<>();
    private static final Set<String> downloading = new HashSet<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String source;
    private RichType type = RichType.html;
    private Object tag;

    private RichText(String source) {
        this.source = source;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static void clear(Object tag) {
        List<TextView> textViews = bound.remove(tag);
        if (textViews != null) {
            for (TextView textView : textViews) {
                current.remove(textView);
            }
        }
    }

    public RichText type(RichType type) {
        this.type = type;
        return this;
    }

    public RichText bind(Object tag) {
        this.tag = tag;
        return this;
    }

    public RichText into(TextView textView) {
        current.put(textView, this);
        if (tag != null) {
            List<TextView> textViews = bound.get(tag);
            if (textViews == null) {
                textViews = new ArrayList<>();
                bound.put(tag, textViews);
            }
            textViews.add(textView);
        }
        render(textView);
        return this;
    }

    private void render(TextView textView) {
        String html = source;
        if (type == RichType.markdown) {
            html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(source));
        }
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, url -> image(textView, url), null));
    }

    private Drawable image(TextView textView, String url) {
        File file = cacheFile(url);
        if (file != null) {
            Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap != null) {
                return fit(textView, bitmap);
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                download(textView, url, file);
            }
        }
        ColorDrawable empty = new ColorDrawable(Color.TRANSPARENT);
        empty.setBounds(0, 0, 0, 0);
        return empty;
    }

    private Drawable fit(TextView textView, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (maxWidth > 0 && width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private void download(TextView textView, String url, File file) {
        if (!downloading.add(url)) {
            return;
        }
        new Thread(() -> {
            boolean ok = false;
            File part = new File(file.getPath() + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
                ok = part.renameTo(file);
            } catch (Exception e) {
                part.delete();
            }
            boolean loaded = ok;
            mainHandler.post(() -> {
                downloading.remove(url);
                if (loaded && current.get(textView) == this) {
                    render(textView);
                }
            });
        }).start();
    }

    private static File cacheFile(String url) {
        if (cacheDir == null || url == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return null;
        }
    }
}
