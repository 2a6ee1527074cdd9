package com.evrovan.page.codec;

import android.graphics.Bitmap;

/**
 * One decoded frame of an animation and how long it shows, in milliseconds.
 */
public class EncodedFrame {
    public final Bitmap bitmap;
    public final int delay;

    public EncodedFrame(Bitmap bitmap, int delay) {
        this.bitmap = bitmap;
        this.delay = delay;
    }
}
