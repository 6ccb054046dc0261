/*
 * Sets up Glide when it starts so that its disk cache lives in a "stroke" folder under the app's
 * own external Pictures directory, with a 100 MiB limit. registerComponents adds nothing.
 */
package com.priritia.makewords.data;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class CustomCachingGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is not available. In that case no
        // disk cache is set here and Glide keeps its default one.
        if (file != null) {
            // 100 * 1024 * 1024 = 104,857,600 bytes, which fits easily in an int.
            int diskSize = 100 * 1024 * 1024;
            DiskLruCacheFactory factory = new DiskLruCacheFactory(file.getPath(), "stroke", diskSize);
            builder.setDiskCache(factory);
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
