/*
 * Stand-in for the TAV media engine's image generator (the engine is not served; see README): it
 * draws a composition's frames at a size, on its own thread when asked for several.
 */
package com.tencent.tav.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tencent.c.a.CIImage;
import com.tencent.c.c.b_2.Session;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    /** How a frame of another shape is laid into the size asked for. */
    public enum a_2 {
        /** Scaled to cover it, centred. */
        aspectFill
    }

    public enum b_3 {
        AssetImageGeneratorSucceeded, AssetImageGeneratorFailed
    }

    public interface Callback {
        void onCompletion(CMTime requested, Bitmap image, CMTime actual, b_3 result);
    }

    private final com.tencent.c.c.b_2 composition;
    private final CGSize size;
    private final Session session = new Session();
    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "tav-image-generator");
        t.setDaemon(true);
        return t;
    });
    private a_2 apertureMode = a_2.aspectFill;

    public b_2(com.tencent.c.c.b_2 composition, CGSize size) {
        this.composition = composition;
        this.size = size;
    }

    public void a(a_2 apertureMode) {
        this.apertureMode = apertureMode;
    }

    public void a() {
        thread.execute(session::release);
        thread.shutdown();
    }

    /** The frame at the time. */
    public Bitmap imageAt(CMTime time) {
        CGSize frameSize = composition.a();
        if (frameSize == null || frameSize.width <= 0 || frameSize.height <= 0) {
            frameSize = size;
        }
        Bitmap frame = composition.render(time, frameSize, session);
        int width = Math.max(1, Math.round(size.width));
        int height = Math.max(1, Math.round(size.height));
        if (frame.getWidth() == width && frame.getHeight() == height) {
            return frame;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float across = width / (float) frame.getWidth();
        float down = height / (float) frame.getHeight();
        float scale = apertureMode == a_2.aspectFill ? Math.max(across, down) : Math.min(across, down);
        float w = frame.getWidth() * scale;
        float h = frame.getHeight() * scale;
        new CIImage(frame).draw(new Canvas(out),
                new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Draws the frames at the times, in order, on its thread, telling the callback each one. */
    public void generate(List<CMTime> times, Callback callback) {
        thread.execute(() -> {
            for (CMTime time : times) {
                Bitmap image;
                try {
                    image = imageAt(time);
                } catch (RuntimeException e) {
                    image = null;
                }
                callback.onCompletion(time, image, time,
                        image != null ? b_3.AssetImageGeneratorSucceeded : b_3.AssetImageGeneratorFailed);
            }
        });
    }
}
