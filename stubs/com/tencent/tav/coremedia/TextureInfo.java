/*
 * Stand-in for the TAV media engine's texture (the engine is not served; see README). The engine
 * here draws on a Canvas, so a texture is a bitmap; its id is 0 once it is released.
 */
package com.tencent.tav.coremedia;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

public class TextureInfo {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public int textureID;
    public final int width;
    public final int height;
    private Bitmap bitmap;

    public TextureInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        textureID = NEXT_ID.incrementAndGet();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void release() {
        textureID = 0;
        bitmap = null;
    }
}
