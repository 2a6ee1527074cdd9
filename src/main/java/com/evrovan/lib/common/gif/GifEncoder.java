package com.evrovan.lib.common.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an animated GIF that loops forever through Glide's GIF encoder: start, then addFrame for
 * each frame (with the delay set before it), then finish. Frames smaller or larger than the
 * picture size are drawn from its top left corner.
 */
public class GifEncoder {
    private final File output;
    private final AnimatedGifEncoder encoder = new AnimatedGifEncoder();
    /** Delay of the frames added next, in hundredths of a second. */
    private int delay;
    private boolean started;

    GifEncoder(File output) {
        this.output = output;
    }

    /**
     * Sets the picture size; it can change until the first frame is written.
     */
    public void setSize(int width, int height) {
        encoder.setSize(width, height);
    }

    /**
     * The delay of the frames added after this call, in hundredths of a second.
     */
    public void setDelay(int hundredths) {
        this.delay = Math.max(0, hundredths);
    }

    /**
     * Starts writing to the stream, or to the builder's file when the stream is null. False when
     * neither can be written.
     */
    public boolean start(OutputStream os) {
        try {
            if (os == null) {
                if (output == null) {
                    return false;
                }
                os = new FileOutputStream(output);
            }
        } catch (IOException e) {
            return false;
        }
        started = encoder.start(os);
        return started;
    }

    public boolean addFrame(Bitmap frame) {
        if (!started || frame == null || frame.isRecycled() || !encoder.addFrame(frame)) {
            return false;
        }
        // The encoder gives the frame last added the delay set after it.
        encoder.setDelay(delay * 10);
        return true;
    }

    /**
     * Ends the file and closes the stream; false when the write failed.
     */
    public boolean finish() {
        started = false;
        return encoder.finish();
    }
}
