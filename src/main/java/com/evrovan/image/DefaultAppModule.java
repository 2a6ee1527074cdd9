/*
 * Configures Glide's disk cache for the app: applyOptions installs a factory whose build returns
 * one DiskLruCacheWrapper, created when the class loads and capped at 314572800 bytes. Static
 * fields initialize in textual order, so processName is read before cacheDir, and cacheDir before
 * the cache object.
 */
package com.evrovan.image;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.AppGlideModule;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.o.ProcessUtils2;

import java.io.File;

/**
 * Gives each process its own Glide disk cache under external files (internal files when external
 * storage is unavailable), in glide/<sanitized process name>.
 */
public class DefaultAppModule extends AppGlideModule {
    private static final String processName = ProcessUtils2.getProcessName();
    /**
     * Needs AppContext ready when the class loads; placing this above processName would pass null
     * to sanitize and name the folder glide.
     */
    private static String cacheDir = baseDir().getAbsolutePath() +
            File.separator + "glide" + File.separator + sanitize(processName);
    // 图片磁盘缓存容量300m
    private static int diskCacheSize = 1024 * 1024 * 300;
    private static DiskCache diskCacheFactory = DiskLruCacheWrapper.create(new File(cacheDir), diskCacheSize);

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Set before super.applyOptions, so the superclass can still change the builder afterward.
        builder.setDiskCache(createDiskCacheFactory());
        super.applyOptions(context, builder);
    }

    private DiskCache.Factory createDiskCacheFactory() {
        return new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                return diskCacheFactory;
            }
        };
    }

    private static File baseDir() {
        File dir = AppContext.getContext().getExternalFilesDir(null);
        return dir != null ? dir : AppContext.getContext().getFilesDir();
    }

    private static String sanitize(@Nullable String processName) {
        // Dots and colons are removed, so a process name a.b:c becomes abc; null or empty gives
        // glide.
        return TextUtils.isEmpty(processName)
                ? "glide"
                : processName.replaceAll("\\.|:", "");
    }
}
