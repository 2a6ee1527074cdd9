/*
 * Reads a GIF stream into memory on its own thread, decodes it with Glide's StandardGifDecoder,
 * and queues each frame with its delay for a consumer that polls takeFrame. Progress and failure
 * go to the EncodeCallback on the decode thread. A failure call carries success false. release can
 * be called from another thread: it sets a volatile flag that the frame loop and the final
 * notification check, so decoding can stop part way. The decoder is cleared on every exit.
 */
package com.evrovan.page.codec;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.evrovan.lib.common.io.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Decodes a GIF from its stream, frame by frame, on its own thread and hands the frames to the
 * callback (takeFrame). In MODE_ALL_FIRST every frame is decoded before the first is handed over;
 * in MODE_EACH (1) each frame is handed over as soon as it is decoded.
 */
public class FrameEncodeThread extends Thread {
    public static final int MODE_ALL_FIRST = 0;
    public static final int MODE_EACH = 1;

    /**
     * Filled by the decode thread and drained by takeFrame or release from other threads, so it is
     * a concurrent queue.
     */
    private final ConcurrentLinkedQueue<EncodedFrame> frames = new ConcurrentLinkedQueue<>();
    private final EncodeCallback callback;
    private InputStream input;
    private int mode = MODE_ALL_FIRST;
    /**
     * Volatile so a release made on another thread is seen by the decode loop at its next check.
     */
    private volatile boolean released;

    public FrameEncodeThread(InputStream input, EncodeCallback callback) {
        super("FrameEncodeThread");
        this.input = input;
        this.callback = callback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The oldest frame not yet taken, or null.
     */
    public EncodedFrame takeFrame() {
        // poll gives null when the queue is empty, both before the first frame and after release
        // has cleared it.
        return frames.poll();
    }

    @Override
    public void run() {
        GifDecoder decoder = new StandardGifDecoder(new FreshBitmaps());
        try {
            // Read into a local once, because release may null the field from another thread.
            InputStream in = input;
            if (in == null) {
                callback.onFrameReady(false, 0);
                return;
            }
            // The whole stream is buffered before decoding; an IOException while reading ends in
            // the catch with one failure call.
            decoder.read(readAll(in));
            int count = decoder.getFrameCount();
            // A bad decoder status or a GIF with no frames ends with a single failure call
            // reporting 0 frames left.
            if (decoder.getStatus() != GifDecoder.STATUS_OK || count == 0) {
                callback.onFrameReady(false, 0);
                return;
            }
            for (int i = 0; i < count; i++) {
                if (released) {
                    return;
                }
                // advance moves to the next frame before its delay and bitmap are read; on the
                // first pass it moves to frame 0.
                decoder.advance();
                int delay = decoder.getNextDelay();
                Bitmap bitmap = decoder.getNextFrame();
                if (bitmap == null) {
                    // count - i includes the failed frame: with 5 frames, failing at i = 2 reports
                    // 3.
                    callback.onFrameReady(false, count - i);
                    return;
                }
                frames.add(new EncodedFrame(bitmap, delay));
                if (mode == MODE_EACH) {
                    // count - i includes this frame: with 3 frames the calls carry 3, 2 and 1.
                    callback.onFrameReady(true, count - i);
                }
            }
            if (mode != MODE_EACH) {
                // One call per queued frame, counting down from count to 1, and it stops early
                // once released.
                for (int left = count; left > 0 && !released; left--) {
                    callback.onFrameReady(true, left);
                }
            }
            if (!released) {
                // A closing call with 0 follows the per-frame calls in both modes, unless
                // released.
                callback.onFrameReady(true, 0);
            }
        } catch (IOException e) {
            callback.onFrameReady(false, 0);
        } finally {
            decoder.clear();
        }
    }

    /**
     * Closes the input and drops the frames not taken.
     */
    public void release() {
        // Set before the input is closed and the queue is cleared, so the decode thread stops
        // adding frames and notifying at its next check.
        released = true;
        IoUtils.closeQuietly(input);
        input = null;
        frames.clear();
        callback.onRelease();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Each frame in a bitmap of its own, since frames outlive the next decode. */
    private static final class FreshBitmaps implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        /**
         * The release methods keep nothing: no bitmaps or arrays are pooled, and the garbage
         * collector reclaims them.
         */
        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
