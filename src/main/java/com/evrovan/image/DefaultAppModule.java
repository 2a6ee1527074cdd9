package com.evrovan.image;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.a.b.e_2;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.o.ProcessUtils2;

import java.io.File;

/**
 * Gives each process its own Glide disk cache under external files, in glide/<sanitized process
 * name>.
 */
public class DefaultAppModule extends com.bumptech.glide.e.a_2 {
    private static final String processName = ProcessUtils2.getProcessName();
    private static String cacheDir = AppContext.getContext().getExternalFilesDir(null).getAbsolutePath() +
            File.separator + "glide" + File.separator + sanitize(processName);
    // 图片磁盘缓存容量300m
    private static int diskCacheSize = 1024 * 1024 * 300;
    /**
     * Built once when the class loads. Every factory call returns this same instance.
     */
    private static com.bumptech.glide.load.a.b.a_2 diskCacheFactory = e_2.a(new File(cacheDir), diskCacheSize);

    @Override
    public void a(@NonNull Context context, @NonNull d_2 builder) {
        builder.a(createDiskCacheFactory());
        super.a(context, builder);
    }

    private com.bumptech.glide.load.a.b.a_2.a_3 createDiskCacheFactory() {
        return new com.bumptech.glide.load.a.b.a_2.a_3() {
            @Override
            public com.bumptech.glide.load.a.b.a_2 a() {
                return diskCacheFactory;
            }
        };
    }

    /**
     * Dots and colons are removed, so "com.example:remote" becomes "comexampleremote". A null or
     * empty name uses "glide".
     */
    private static String sanitize(@Nullable String processName) {
        return TextUtils.isEmpty(processName)
                ? "glide"
                : processName.replaceAll("\\.|:", "");
    }
}
