/*
 * Least-recently-used cache, sized by entry count, mapping a content Uri to all decoded frames of
 * a GIF. On a miss, create checks the Uri opens, decodeFrames reads the whole stream into a
 * decoder, and fillFrames stores each frame with its cumulative end time plus overall size and
 * duration.
 */
package com.evrovan.mediaedit.cache;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.collection.LruCache;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.io.IoUtils;
import com.evrovan.mediaedit.model.BitmapCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

public class MediaLruCache extends LruCache<Uri, BitmapCache> {

    public MediaLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected void entryRemoved(boolean evicted, Uri key, BitmapCache oldValue, BitmapCache newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Runs on eviction, explicit remove and replacement alike, so a value must not be used
        // after it leaves the cache.
        oldValue.recycleAll();
    }

    // 缓存未命中时从 uri 解码
    @Override
    protected BitmapCache create(Uri key) {
        InputStream media;
        try {
            media = AppContext.getContext().getContentResolver().openInputStream(key);
        } catch (Exception e) {
            // Returning null leaves the key uncached, and get then returns null.
            return null;
        }

        if (media == null) {
            return null;
        }
        // This first stream only proves the Uri can be opened; decoding opens a fresh one.
        IoUtils.closeQuietly(media);

        BitmapCache cache = new BitmapCache();
        decodeFrames(key, cache);
        return cache;

    }

    /**
     * 解码各帧并写入缓存
     */
    private void decodeFrames(Uri uri, BitmapCache cache) {
        // Each decode gets its own small bitmap and array pools.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new LruBitmapPool(10L), new LruArrayPool(10)));

        InputStream in;
        try {
            in = AppContext.getContext().getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            return;
        }
        try {
            decoder.read(readBytes(in));
        } catch (Exception e) {
            // A read failure is only logged; fillFrames still runs with whatever frame count the
            // decoder reports.
            e.printStackTrace();
        }
        fillFrames(decoder, cache);

    }

    private void fillFrames(StandardGifDecoder decoder, BitmapCache cache) {
        // Serialises frame filling across all entries of this cache.
        synchronized (this) {
            // fill indexNumber
            int count = decoder.getFrameCount();

            Map<Integer, Integer> indexNumbers = cache.getBitmapIndexes();
            Map<Integer, Bitmap> bitmaps = cache.getBitmaps();
            decoder.resetFrameIndex();

            int totalDuration = 0;
            int width = 0;
            int height = 0;
            for (int i = 0; i < count; i++) {
                totalDuration += decoder.getDelay(i);
                // Each index maps to its frame's end time: delays of 100, 100 and 200 ms give 100,
                // 200 and 400.
                indexNumbers.put(i, totalDuration);
                decoder.advance();
                Bitmap bitmap = decoder.getNextFrame();
                bitmaps.put(i, bitmap);
                // The largest width and height seen are kept, so frames of differing size all fit.
                if (bitmap != null) {
                    width = Math.max(width, bitmap.getWidth());
                    height = Math.max(height, bitmap.getHeight());
                }
            }

            cache.setWidth(width);
            cache.setHeight(height);
            cache.setLastUsed(totalDuration);
            cache.setCount(count);
        }
    }

    public byte[] readBytes(InputStream input) {
        try {
            return readAllBytes(input);
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    private static byte[] readAllBytes(InputStream media) {
        try {
            if (media == null) {
                return null;
            }

            // The stream is read until its end.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = media.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Throwable t) {
            // Checked IO errors are rethrown unchanged without being declared; decodeFrames
            // catches them.
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable x) throws T {
        throw (T)x;
    }
}
