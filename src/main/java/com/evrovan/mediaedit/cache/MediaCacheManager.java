/*
 * Lazily created process-wide singleton around a MediaLruCache holding at most two decoded media
 * entries. A null Uri is ignored or yields null; otherwise get returns cached frames or decodes
 * them on a miss.
 */
package com.evrovan.mediaedit.cache;

import android.net.Uri;

import com.evrovan.mediaedit.model.BitmapCache;

/**
 * 媒体缓存
 */

public class MediaCacheManager {
    private static volatile MediaCacheManager sInstance;

    private MediaLruCache cache;

    public static MediaCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (MediaCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new MediaCacheManager();
                }
            }
        }
        return sInstance;
    }

    private MediaCacheManager() {
        cache = new MediaLruCache(2);
    }

    public void prefetch(Uri media) {
        if (media == null) {
            return;
        }
        cache.get(media);
    }

    public BitmapCache getCached(Uri media) {
        if (media == null) {
            return null;
        }
        return cache.get(media);
    }

    public void clearAll() {
        // Each remove goes through entryRemoved, which recycles every frame of that entry.
        for (Uri uri : cache.snapshot().keySet()) {
            cache.remove(uri);
        }
    }
}
