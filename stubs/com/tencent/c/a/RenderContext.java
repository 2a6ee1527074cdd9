/*
 * Stand-in for TAVKit's render context (the media engine is not served; see README). The engine
 * here draws on a Canvas: the context holds the paint its renderers share, and sets it back to
 * its defaults after another renderer (the stickers') has drawn with it.
 */
package com.tencent.c.a;

import android.graphics.Paint;

public class RenderContext {
    private final Paint paint = new Paint();

    public RenderContext() {
        f();
    }

    public Paint a() {
        return paint;
    }

    public void f() {
        paint.reset();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
