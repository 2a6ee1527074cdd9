/*
 * Least-recently-used cache, sized by entry count, that decodes a content Uri into a single bitmap
 * on a miss and wraps it with a value from e_2.a in a BitmapEntry. Entries leaving the cache have
 * recycle called on them.
 */
package com.evrovan.mediaedit.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.collection.LruCache;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.mediaedit.model.BitmapEntry;
import com.tencent.c.e.e_2;

import java.io.InputStream;

public class UriBitmapCache extends LruCache<Uri, BitmapEntry> {

    public UriBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected void entryRemoved(boolean evicted, Uri key, BitmapEntry oldValue, BitmapEntry newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        oldValue.recycle();
    }

    // 缓存未命中时从 uri 解码
    @Override
    protected BitmapEntry create(Uri key) {

        InputStream media;
        try {
            media = AppContext.getContext().getContentResolver().openInputStream(key);
        } catch (Exception e) {
            return null;
        }

        if (media == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            // The stream is closed even if decoding throws; data that is not a decodable image
            // gives a null bitmap, which is still wrapped and cached.
            bitmap = BitmapFactory.decodeStream(media);
        } finally {
            try {
                media.close();
            } catch (Exception ignored) {
            }
        }

        return new BitmapEntry(bitmap, e_2.a(AppContext.getContext(), key));
    }
}
