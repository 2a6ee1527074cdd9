package com.evrovan.mediaedit.effect;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.evrovan.mediaedit.model.BitmapCache;
import com.evrovan.mediaedit.util.TextStickerUtils;
import com.tencent.tav.c.e_2;
import com.tencent.tav.c.g;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Plays the bitmaps of a BitmapCache as a timed layer, picking a frame by elapsed time and reusing
 * image wrappers per thread.
 */
public class TimeMappedEffect extends com.tencent.c.c.d.c_2 implements EffectUpdater {

    private e_2 timeline;
    private BitmapCache config;
    private ThreadLocal<com.tencent.c.a.b_2> cachedFrames = new ThreadLocal<>();
    private ThreadLocal<SparseArray<com.tencent.c.a.b_2>> cachedSparseFrames = new ThreadLocal<>();
    private ThreadLocal<SparseArray<com.tencent.tav.c.b_2>> cachedTimings = new ThreadLocal<>();

    @Override
    public Object clone() {
        return a();
    }

    public TimeMappedEffect(BitmapCache config) {
        this.config = config;
        initTimeline();
    }

    private void initTimeline() {
        // Converts milliseconds to microseconds, e.g. 2000 ms becomes 2,000,000.
        long lastFrameMicro = config.getLastUsed() * 1000L;
        b = e_2.b(lastFrameMicro);
        a(b);
        timeline = b.f();
        a(new g(e_2.a, b));
    }

    @Override
    public void update(e_2 layerStart, e_2 videoDuration) {
        c = TextStickerUtils.clampPoint(layerStart, videoDuration, timeline);
    }

    @Override
    public com.tencent.c.a.b_2 a(e_2 realTime, com.tencent.tav.c.b_2 renderSize) {
        // Time measured from the start point c set by update.
        e_2 relativeTime = realTime.a(this.c.a());
        Map<Integer, Integer> indexes = config.getBitmapIndexes();
        int nextFrameIndex = 0;
        // The map must hold key 0 and the following consecutive keys; a missing key unboxes null
        // and throws.
        int nextFrameTime = indexes.get(0);
        // 根据相对时间匹配图片索引
        while (TimeUnit.MICROSECONDS.toMillis(relativeTime.b()) > nextFrameTime) {
            nextFrameTime = (Integer) config.getBitmapIndexes().get(nextFrameIndex);
            nextFrameIndex++;
        }
        // 使用线程本地缓存图片避免重复创建
        int cachedImageIndex = Math.min(nextFrameIndex, config.getCount() - 1);
        // Caches are per thread, so each rendering thread builds its own wrappers and never shares
        // them.
        SparseArray<com.tencent.c.a.b_2> frames = cachedSparseFrames.get();
        SparseArray<com.tencent.tav.c.b_2> timings = cachedTimings.get();
        if (frames == null) {
            frames = new SparseArray<>(config.getCount());
            cachedSparseFrames.set(frames);
        }
        if (timings == null) {
            timings = new SparseArray<>(config.getCount());
            cachedTimings.set(timings);
        }

        com.tencent.c.a.b_2 result = frames.get(cachedImageIndex);
        if (result == null) {
            Bitmap bitmap = (Bitmap) config.getBitmaps().get(cachedImageIndex);
            result = new com.tencent.c.a.b_2(bitmap);
            frames.put(cachedImageIndex, result);
            timings.put(cachedImageIndex, result.b().a());
        } else {
            // A reused wrapper is reset, then b and c are restored from the values recorded when
            // it was first created.
            result.e();
            com.tencent.tav.c.b_2 cachedTiming = timings.get(cachedImageIndex);
            result.b().b = cachedTiming.b;
            result.b().c = cachedTiming.c;
        }
        // 与上一帧的最后一个节点关联
        if (cachedFrames.get() != null) {
            int layerSize = cachedFrames.get().d().size();
            if (layerSize > 0) {
                List<com.tencent.c.a.b_2> layers = cachedFrames.get().d();
                layers.get(layerSize - 1).a(result);
            }
        }
        cachedFrames.set(result);
        return result;
    }

    /**
     * Fresh instance sharing the same config but with empty per-thread caches; clone returns this.
     */
    @Override
    public com.tencent.c.c.d.c_2 a() {
        return new TimeMappedEffect(config);
    }

}
