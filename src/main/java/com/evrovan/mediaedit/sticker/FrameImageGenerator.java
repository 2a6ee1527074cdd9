/*
 * Writes a clip's frames to outputPath in one of two ways. Mode 0 saves one still bitmap grabbed
 * from a TextureView inside a container. Any other mode builds an animated GIF from frames at the
 * times computeFrameTimes lays out, 15 per second. Callers set the mode, the output path and
 * either the container or the source plus frame times, then call capture(). In the GIF path
 * generateImages requests every frame at once and waits on a CountDownLatch while onFrameGenerated
 * stores each bitmap, and the callback that finds the latch at one encodes them all. The volatile
 * failed flag carries errors back to the waiting method.
 */
package com.evrovan.mediaedit.sticker;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.evrovan.lib.common.l.a.BitmapUtils;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FrameImageGenerator {

    private ViewGroup container;
    private int mode;
    private CGSize size;
    private String outputPath;
    private com.tencent.c.c.b_2 source;
    private int[] frameTimes;
    /**
     * Written by frame callbacks and by generateImages; once set, later successful frames only
     * count the latch down.
     */
    private volatile boolean failed;
    private ProgressListener progressListener;
    /**
     * Added to every reported value; this class reports from 0 up to just under 1 on top of it.
     */
    private float progressBase;

    /**
     * Only direct children of container are checked, and the first TextureView wins; returns false
     * when there is none or saving fails.
     */
    private boolean captureFromTexture() {
        TextureView textureView = null;
        for (int i = 0, cnt = container.getChildCount(); i < cnt; i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextureView) {
                textureView = (TextureView) child;
                break;
            }
        }

        return textureView != null && BitmapUtils.saveBitmap(textureView.getBitmap(), outputPath);
    }

    private boolean generateImages() {
        // An explicit size is cast to int first, dropping fractions; without one, width and height
        // come from source.a().
        float width = size == null ? source.a().width : (int) size.width;
        CGSize outputSize = fitSize(width, size == null ? source.a().height : (int) size.height);
        com.tencent.c.b.b_2 generator = new com.tencent.c.b.b_2(source, outputSize);
        generator.a().a(com.tencent.tav.b.b_2.a_2.aspectFill);

        int count = frameTimes.length;
        List<CMTime> times = new ArrayList<>(count);
        Bitmap[] bitmaps = new Bitmap[count];
        for (int index = 0; index < count; index++) {
            // Each request sits 1 ms before its planned time, e.g. a frame planned at 133 ms is
            // requested at 132 ms.
            times.add(CMTime.fromMs((long) (frameTimes[index] - 1)));
        }

        // Every callback path counts down exactly once, success or failure, so await returns once
        // count callbacks have arrived.
        CountDownLatch latch = new CountDownLatch(count);
        generator.a(times, (requested, bitmap, frameTime, generatorResult) -> {
            onFrameGenerated(times, bitmaps, latch, count, requested, bitmap, frameTime, generatorResult);
        });

        try {
            latch.await();

        } catch (Exception e) {
            failed = true;
        }

        // Bitmaps are recycled only after the wait, because the encoding callback reads all of
        // them.
        for (int index = 0; index < count; index++) {
            if (bitmaps[index] != null) {
                bitmaps[index].recycle();
            }
        }

        generator.a().a();
        return !failed;
    }

    /**
     * 帧生成任务被激活时，这里处理单帧得到的结果
     */
    private void onFrameGenerated(List<CMTime> times, Bitmap[] bitmaps, CountDownLatch latch, int count, CMTime requested,
            Bitmap bitmap, CMTime frameTime, com.tencent.tav.b.b_2.b_3 generatorResult) {
        // times is the very list that was requested, so indexOf maps the callback's requested time
        // back to its slot in bitmaps.
        int index = times.indexOf(requested);
        if (generatorResult == com.tencent.tav.b.b_2.b_3.AssetImageGeneratorSucceeded && bitmap != null) {
            // After an earlier failure a good frame is dropped and only counts down.
            if (failed) {
                latch.countDown();
                return;
            }

            bitmaps[index] = bitmap;
            // The frame phase spans 0 to 0.25; the latch still holds this frame's count, so with
            // 31 frames and 21 left it reports 0.25 × 10/31 ≈ 0.08.
            reportProgress(0.25f * (1 - latch.getCount() * 1f / count));
            // A count of one means this is the last outstanding callback, so the whole GIF is
            // encoded here, inside that callback.
            if (latch.getCount() == 1) {
                AnimatedGifEncoder encoder = new AnimatedGifEncoder();
                encoder.start(outputPath);
                for (int i = 0; i < count; i++) {
                    // An empty slot means some frame never stored a bitmap; the file is finished
                    // as it stands and the capture fails.
                    if (bitmaps[i] == null) {
                        encoder.finish();
                        failed = true;
                        latch.countDown();
                        return;
                    }

                    encoder.addFrame(bitmaps[i]);
                    // The delay is the gap in ms to the previous frame time, e.g. 133 − 66 = 67;
                    // the first frame uses its own time, 0.
                    int duration = frameTimes[i];
                    if (i > 0) {
                        duration -= frameTimes[i - 1];
                    }

                    encoder.setDelay(duration);
                    // The encode phase spans 0.25 up to just under 1.0, in steps of 0.75/count.
                    reportProgress(0.25f + 0.75f * (i * 1f / count));
                }

                encoder.finish();
            }

            latch.countDown();
        } else {
            // A failed result or a null bitmap fails the whole capture, and the slot is left empty
            // so it is never encoded.
            failed = true;
            bitmaps[index] = null;
            com.tencent.tav.decoder.c.b_2.e("MediaPlayerOutput",
                    "generateImages: 截图失败，generatorResult = " + generatorResult + ", bitmap = " + bitmap);
            latch.countDown();
        }
    }

    private void reportProgress(float progress) {
        if (progressListener == null) return;
        progressListener.onProgressChanged(progressBase + progress);
    }

    /**
     * Caps the width at 900 and scales the height by the same ratio, e.g. 1800×1000 → 900×500;
     * narrower sizes pass through unchanged.
     */
    private CGSize fitSize(float width, float height) {
        if (width > 900) {
            float ratio = 900f / width;
            return new CGSize(900, (int) (height * ratio));
        }

        return new CGSize(width, height);
    }

    public boolean capture() {
        // 类型 0 直接截取预览中的 TextureView
        if (mode == 0) {
            return captureFromTexture();
        } else {
            return generateImages();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOutputPath(String output) {
        outputPath = output;
    }

    public void setSize(CGSize size) {
        this.size = size;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setSource(com.tencent.c.c.b_2 timeline) {
        source = timeline;
    }

    /**
     * Times are in ms: duration arrives in µs, is capped at 10 s and is cut into steps of about
     * 1000/15 ms, with the last entry pinned to the full duration. E.g. 2,000,000 µs → 2000 ms →
     * ceil(30)+1 = 31 entries: 0, 66, 133, …, 1933, 2000. A zero duration gives a single entry at
     * 0.
     */
    public void computeFrameTimes(long offset, long duration) {
        duration = Math.min(duration, 10000000L);
        duration /= 1000L;
        // 15 fps
        int count = (int) Math.ceil(duration / 1000d * 15) + 1;
        float timeEach = 66.666664f;
        frameTimes = new int[count];
        float time = 0;
        for (int index = 0, countEach = count - 1; index < countEach; index++) {
            frameTimes[index] = (int) time;
            time += timeEach;
        }

        frameTimes[count - 1] = (int) duration;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setProgressBase(float base) {
        this.progressBase = base;
    }
}
