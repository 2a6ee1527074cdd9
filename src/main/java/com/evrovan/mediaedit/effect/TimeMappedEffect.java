/*
 * Plays a list of cached bitmaps as a timed image sequence. The constructor sets the duration from
 * config.getLastUsed(), read as milliseconds, and a range from zero to that duration. Each frame
 * call maps the time to a bitmap index, reuses a per-thread CIImage for that index, and composites
 * the last layer of the previous frame returned on the same thread over it. update clamps the
 * range the same way as LayerEffect.
 */
package com.evrovan.mediaedit.effect;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.evrovan.mediaedit.model.BitmapCache;
import com.evrovan.mediaedit.util.TextStickerUtils;
import com.tencent.c.a.CIImage;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.CMTimeRange;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TimeMappedEffect extends com.tencent.c.c.d.c_2 implements EffectUpdater {

    private CMTime timeline;
    private BitmapCache config;
    private ThreadLocal<CIImage> cachedFrames = new ThreadLocal<>();
    private ThreadLocal<SparseArray<CIImage>> cachedSparseFrames = new ThreadLocal<>();
    private ThreadLocal<SparseArray<CGSize>> cachedTimings = new ThreadLocal<>();

    @Override
    public Object clone() {
        // Cloning builds a fresh instance from the same config, so the per-thread caches start
        // empty and a range set by update is not carried over.
        return a();
    }

    public TimeMappedEffect(BitmapCache config) {
        this.config = config;
        initTimeline();
    }

    private void initTimeline() {
        // Converts milliseconds to microseconds: for example, 3000 becomes 3,000,000 µs, a 3 s
        // duration.
        long lastFrameMicro = config.getLastUsed() * 1000L;
        b = CMTime.fromUs(lastFrameMicro);
        a(b);
        timeline = b.clone();
        a(new CMTimeRange(CMTime.ZERO, b));
    }

    @Override
    public void update(CMTime layerStart, CMTime videoDuration) {
        c = TextStickerUtils.clampPoint(layerStart, videoDuration, timeline);
    }

    @Override
    public CIImage a(CMTime realTime, CGSize renderSize) {
        CMTime relativeTime = realTime.add(this.c.getStart());
        Map<Integer, Integer> indexes = config.getBitmapIndexes();
        int nextFrameIndex = 0;
        int nextFrameTime = indexes.get(0);
        // 根据相对时间匹配图片索引
        while (TimeUnit.MICROSECONDS.toMillis(relativeTime.getTimeUs()) > nextFrameTime) {
            nextFrameTime = (Integer) config.getBitmapIndexes().get(++nextFrameIndex);
        }
        // 使用线程本地缓存图片避免重复创建
        int cachedImageIndex = Math.min(nextFrameIndex, config.getCount() - 1);
        SparseArray<CIImage> frames = cachedSparseFrames.get();
        SparseArray<CGSize> timings = cachedTimings.get();
        if (frames == null) {
            frames = new SparseArray<>(config.getCount());
            cachedSparseFrames.set(frames);
        }
        if (timings == null) {
            timings = new SparseArray<>(config.getCount());
            cachedTimings.set(timings);
        }

        CIImage result = frames.get(cachedImageIndex);
        if (result == null) {
            Bitmap bitmap = (Bitmap) config.getBitmaps().get(cachedImageIndex);
            result = new CIImage(bitmap);
            frames.put(cachedImageIndex, result);
            // The size is recorded on first build so that later reuses can restore it.
            timings.put(cachedImageIndex, result.getSize().clone());
        } else {
            result.reset();
            CGSize cachedTiming = timings.get(cachedImageIndex);
            result.getSize().width = cachedTiming.width;
            result.getSize().height = cachedTiming.height;
        }
        // 与上一帧的最后一个节点关联
        if (cachedFrames.get() != null) {
            int layerSize = cachedFrames.get().getLayers().size();
            if (layerSize > 0) {
                List<CIImage> layers = cachedFrames.get().getLayers();
                layers.get(layerSize - 1).compositeOver(result);
            }
        }
        cachedFrames.set(result);
        return result;
    }

    @Override
    public com.tencent.c.c.d.c_2 a() {
        return new TimeMappedEffect(config);
    }

}
