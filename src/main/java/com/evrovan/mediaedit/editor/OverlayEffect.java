/*
 * Draws sticker overlays onto video frames as a render effect. b() hands out OverlayRenderer
 * objects; for each frame a renderer may first swap the frame's bitmap for a filtered copy, then
 * crops the frame to the optional transform rect, then composites the texture returned by the
 * sticker context over it. All settings live on the outer object and are shared by every renderer
 * it has handed out, so the setters also affect renderers already in use. copy() yields a clone
 * that applies only the crop and otherwise leaves frames untouched.
 */
package com.evrovan.mediaedit.editor;

import android.graphics.Bitmap;

import com.evrovan.lib.common.m.Reflector;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.filter.ImageFilterProcessor;
import com.evrovan.mediaedit.util.ImageRectUtils;
import com.tencent.c.a.CIImage;
import com.tencent.c.a.g;
import com.tencent.c.c.e.e_2;
import com.tencent.c.c.e.j;
import com.tencent.tav.coremedia.CGRect;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.TextureInfo;
import com.tencent.tavsticker.core.k;
import com.tencent.tavsticker.model.TAVSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频渲染特效
 */
public class OverlayEffect implements j {

    private CGRect timeRange;
    private boolean forceRender = false;
    private boolean active = true;
    /**
     * Reused across frames: it is cleared and refilled with one entry wrapping the frame texture
     * each time processFrame reaches the sticker call.
     */
    List<com.tencent.tavsticker.model.a_2> stickerList = new ArrayList<>();

    private boolean enabled;
    private boolean dirty;
    private int frameCount = 0;
    /**
     * Starts true so processFrame may skip frames early; the first frame that gets past those
     * checks sets it false for good, for every renderer of this effect.
     */
    private boolean useLastLayer = true;
    private k stickerContext;
    /**
     * True only on instances made by copy(), where processFrame returns each frame as it came.
     */
    private boolean copied;
    private ImageFilterProcessor filter;
    private ImageAdjustment renderParams;
    private CGRect transform;
    /**
     * Taken from the first sample that reaches updateBitmapCache and then kept, so the filter
     * always works from that one bitmap; copy() passes on the same reference.
     */
    private Bitmap cachedBitmap;
    private Reflector bitmapCache;

    public OverlayEffect(k stickerContext, CGRect timeRange) {
        this.stickerContext = stickerContext;
        this.timeRange = timeRange;
    }

    public OverlayEffect(k stickerContext) {
        this(stickerContext, null);
    }

    public void setSourceRange(CGRect range) {
        timeRange = range;
    }

    public void setForceRender(boolean forceRender) {
        this.forceRender = forceRender;
    }

    /**
     * This is the only place the filter is created, so nothing is filtered until this runs. The
     * filter is built with cachedBitmap as it is at that moment, which may still be null, and
     * updateBitmapCache sets the source on each frame.
     */
    public void setRenderParams(ImageAdjustment renderParams) {
        this.renderParams = renderParams;
        if (filter == null) {
            filter = new ImageFilterProcessor(cachedBitmap, renderParams);
        }
        filter.setAdjustment(renderParams);
    }

    public void setTransform(CGRect transform) {
        this.transform = transform;
    }

    public void setActive(boolean active) {
        this.active = active;
    }


    @Override
    public j.a_2 b() {
        if (frameCount == 0) {
            frameCount++;
            return new OverlayRenderer(stickerContext);
        }
        return new OverlayRenderer(stickerContext.p());
    }

    public void reset() {
        frameCount = 0;
    }

    @Override
    public String a() {
        return "TAVStickerOverlayEffect";
    }

    private boolean isActive() {
        return active;
    }

    private class OverlayRenderer implements j.a_2 {

        private k stickerContext;

        private OverlayRenderer(k stickerContext) {
            this.stickerContext = stickerContext;
        }

        @Override
        public CIImage a(j chain, CIImage input, e_2 context) {
            stickerContext.a(context.c());
            // 对底图帧画面应用滤镜
            updateBitmapCache(input);
            CIImage mosaiced = applyTransform(input);
            // 渲染贴片
            return processFrame(chain, mosaiced, context);
        }

        private CIImage applyTransform(CIImage frame) {
            if (transform == null) {
                return frame;
            }
            CGSize size = frame.getSize();
            return frame.imageByCroppingToRect(ImageRectUtils.computeFlippedRect(transform, size.width, size.height));
        }

        private void updateBitmapCache(CIImage sample) {
            if (!forceRender) {
                return;
            }
            if (renderParams == null) {
                return;
            }
            if (filter == null) {
                return;
            }
            if (cachedBitmap == null) {
                cachedBitmap = sample.getBitmap();
            }
            filter.setSource(cachedBitmap);
            Bitmap update = filter.render();
            if (update != null) {
                if (bitmapCache == null || bitmapCache.getObject() != sample) {
                    bitmapCache = Reflector.wrap(sample).setAccessible(true);
                }
                Bitmap bitmap = (Bitmap) bitmapCache.getFieldValue("bitmap");
                // The old bitmap is recycled unless it is the captured source, which the filter
                // still needs as input, or the result just rendered.
                if (bitmap != null
                        && bitmap != cachedBitmap
                        && bitmap != update) {
                    bitmap.recycle();
                }
                // Swap when the field holds some other bitmap, or when it holds the update but its
                // texture id is 0; toTexture is only evaluated in the second case. The hash-keyed
                // texture entry is dropped first, and toTexture is called again after the swap.
                if (bitmap != update || sample.toTexture().textureID == 0) {
                    removeFrameCache(sample);
                    bitmapCache.setField("bitmap", update);
                    sample.toTexture();
                }
            }
        }

        private void removeFrameCache(CIImage sample) {
            // Entries are keyed by the decimal string of the sample's hashCode; a found
            // TextureInfo is released before the same key is passed to g.b().b.
            String cacheKey = String.valueOf(sample.hashCode());
            TextureInfo cacheFrame = g.b().a(cacheKey);
            if (cacheFrame != null) {
                cacheFrame.release();
                g.b().b(cacheKey);
            }
        }

        private CIImage processFrame(j chain, CIImage src, e_2 context) {
            if (copied) {
                return src;
            }
            // While useLastLayer is true, the frame is returned untouched when stickerContext.r()
            // is 0, or when it is 1 and the first entry of q() is non-null and in state ACTIVE.
            int count = stickerContext.r();
            if (useLastLayer && count == 0) {
                return src;
            }
            if (useLastLayer && count == 1) {
                TAVSticker sticker = stickerContext.q().get(0);
                if (sticker != null && sticker.getState() == com.tencent.tavsticker.model.g.ACTIVE) {
                    return src;
                }
            }
            useLastLayer = false;
            stickerList.clear();
            TextureInfo base = src.toTexture();
            stickerList.add(new com.tencent.tavsticker.model.a_2(base, true, 0));
            com.tencent.tav.c.c_2 sticker = stickerContext.a(
                    context.b().getTimeUs() / 1000L, stickerList, context.a().b().a());
            context.a().b().f();
            if (sticker != null) {
                if (sticker.e() || enabled || dirty) {
                    stickerContext.o().a(1000L);
                }
                dirty = false;
                TextureInfo result = sticker.d();
                new CIImage(result).compositeOver(src);
                List<CIImage> duplication = src.getLayers();
                // Only the newest layer stays attached; the older first layer is dropped.
                if (duplication.size() > 1) {
                    duplication.remove(0);
                }
            }
            return src;
        }

        @Override
        public void a() {
            if (isActive()) {
                stickerContext.e();
            }
        }
    }

    public OverlayEffect copy() {
        OverlayEffect copy = new OverlayEffect(stickerContext);
        copy.frameCount = frameCount;
        copy.timeRange = timeRange;
        copy.enabled = enabled;
        copy.dirty = dirty;
        copy.transform = transform;
        copy.useLastLayer = useLastLayer;
        // The copy never filters and is always active. renderParams and filter are not carried
        // over, and copied makes its renderers skip the sticker pass.
        copy.forceRender = false;
        copy.active = true;
        copy.cachedBitmap = cachedBitmap;
        copy.copied = true;
        return copy;
    }

}
