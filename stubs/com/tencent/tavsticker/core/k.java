/*
 * Stand-in for TAVSticker's render context (the sticker engine is not served; see README): the
 * stickers of a media and their drawing over its frames. A copy for another renderer shares the
 * stickers and keeps its own cache.
 */
package com.tencent.tavsticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tencent.c.a.CIImage;

import com.tencent.tav.c.c_2;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTimeRange;
import com.tencent.tav.coremedia.TextureInfo;
import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class k {
    /** Asks whoever shows the frames to draw them again, for a while. */
    public interface RenderRequester {
        void a(long forMs);
    }

    protected final List<TAVSticker> stickers;
    private final k origin;
    private CGSize renderSize;
    /** The last frame drawn, reused while the next one is the same size. */
    private Bitmap canvasBitmap;

    public k() {
        stickers = new CopyOnWriteArrayList<>();
        origin = null;
    }

    private k(k origin) {
        stickers = origin.stickers;
        this.origin = origin;
    }

    public k p() {
        return new k(this);
    }

    public int r() {
        return stickers.size();
    }

    /** Its stickers, in a list the caller may change. */
    public List<TAVSticker> q() {
        return new ArrayList<>(stickers);
    }

    public void a(CGSize renderSize) {
        this.renderSize = renderSize;
    }

    /**
     * Draws the base source frame at the render size (the base's own when none is set), then the
     * stickers showing at the time (ms) over it, with the paint's settings; null when there is no
     * base.
     */
    public c_2 a(long timeMs, List<a_2> sources, Paint paint) {
        TextureInfo base = null;
        for (a_2 source : sources) {
            if (source.isBase() && source.getTexture().getBitmap() != null) {
                base = source.getTexture();
                break;
            }
        }
        if (base == null) {
            return null;
        }
        CGSize size = renderSize;
        int width = size != null && size.width >= 1 ? Math.round(size.width) : base.width;
        int height = size != null && size.height >= 1 ? Math.round(size.height) : base.height;
        Bitmap frame;
        synchronized (this) {
            if (canvasBitmap == null || canvasBitmap.getWidth() != width || canvasBitmap.getHeight() != height) {
                canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            frame = canvasBitmap;
        }
        frame.eraseColor(0);
        Canvas canvas = new Canvas(frame);
        new CIImage(base.getBitmap()).draw(canvas, new RectF(0, 0, width, height), paint);
        for (TAVSticker sticker : stickers) {
            CMTimeRange range = sticker.getTimeRange();
            long us = timeMs * 1000;
            if (range == null || (us >= range.getStartUs() && us <= range.getStartUs() + range.getDurationUs())) {
                sticker.draw(canvas, width, height, paint);
            }
        }
        return new c_2(new TextureInfo(frame.copy(Bitmap.Config.ARGB_8888, false)), false);
    }

    public RenderRequester o() {
        return this::requestRender;
    }

    /** Drops what it keeps for drawing; the stickers stay. */
    public synchronized void e() {
        canvasBitmap = null;
    }

    /** Has its frames drawn again; a context that shows no frames passes it to the one it copies. */
    protected void requestRender(long forMs) {
        if (origin != null) {
            origin.requestRender(forMs);
        }
    }
}
