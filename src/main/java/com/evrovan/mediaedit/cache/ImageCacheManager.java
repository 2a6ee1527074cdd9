/*
 * Lazily created process-wide singleton, using double-checked locking on a volatile field, around
 * a two-entry UriBitmapCache. prefetch and getCached both call get, which decodes on a miss.
 */
package com.evrovan.mediaedit.cache;

import android.net.Uri;

import com.evrovan.mediaedit.model.BitmapEntry;

public class ImageCacheManager {
    private static volatile ImageCacheManager sInstance;

    private UriBitmapCache cache;

    public static ImageCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (ImageCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageCacheManager();
                }
            }
        }
        return sInstance;
    }

    private ImageCacheManager() {
        cache = new UriBitmapCache(2);
    }

    public void prefetch(Uri media) {
        if (media == null) {
            return;
        }
        cache.get(media);
    }

    public BitmapEntry getCached(Uri media) {
        if (media == null) {
            return null;
        }
        return cache.get(media);
    }

    public void clearAll() {
        // Iterating a snapshot copy lets entries be removed, each one recycled through
        // entryRemoved, without disturbing the map being walked.
        for (Uri uri : cache.snapshot().keySet()) {
            cache.remove(uri);
        }
    }
}
