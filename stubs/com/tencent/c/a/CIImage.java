/*
 * Stand-in for TAVKit's image (the media engine is not served; see README): a bitmap shown at a
 * size, possibly cut to a part of it, with images laid over it. As in the engine, a rectangle in
 * an image counts from its bottom-left corner.
 */
package com.tencent.c.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.tav.coremedia.CGRect;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.TextureInfo;

import java.util.ArrayList;
import java.util.List;

public class CIImage {
    /** Callers swap the pixels by this field's name. */
    private Bitmap bitmap;
    private final CGSize size;
    private CGSize naturalSize;
    /** The part of the bitmap shown, in its pixels; null for all of it. */
    private RectF region;
    private final List<CIImage> layers = new ArrayList<>();

    public CIImage(Bitmap bitmap) {
        this(bitmap, 0);
    }

    /** The bitmap turned upright by the rotation it was stored with (degrees, clockwise). */
    public CIImage(Bitmap bitmap, int rotation) {
        if (bitmap != null && rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        this.bitmap = bitmap;
        size = bitmap == null ? new CGSize(0, 0) : new CGSize(bitmap.getWidth(), bitmap.getHeight());
        naturalSize = size.clone();
    }

    public CIImage(TextureInfo texture) {
        this(texture.getBitmap());
    }

    /** The same pixels shown at another size. */
    public CIImage(CIImage image, CGSize size) {
        this(image.bitmap);
        this.region = image.region == null ? null : new RectF(image.region);
        this.size.width = size.width;
        this.size.height = size.height;
        naturalSize = image.naturalSize.clone();
    }

    /** The size it is shown at; callers may change it in place. */
    public CGSize getSize() {
        return size;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The part inside the rectangle (in this image's size, from the bottom-left), at its size. */
    public CIImage imageByCroppingToRect(CGRect rect) {
        CIImage cropped = new CIImage(bitmap);
        RectF shown = region != null ? region : new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float sx = shown.width() / size.width;
        float sy = shown.height() / size.height;
        float top = size.height - rect.origin.y - rect.size.height;
        cropped.region = new RectF(shown.left + rect.origin.x * sx, shown.top + top * sy,
                shown.left + (rect.origin.x + rect.size.width) * sx, shown.top + (top + rect.size.height) * sy);
        cropped.size.width = rect.size.width;
        cropped.size.height = rect.size.height;
        cropped.naturalSize = cropped.size.clone();
        return cropped;
    }

    /** Lays this image over the other, covering it; the other draws it after itself. */
    public void compositeOver(CIImage base) {
        base.layers.add(this);
    }

    public List<CIImage> getLayers() {
        return layers;
    }

    /** Back to the whole bitmap at its own size, with nothing laid over it. */
    public void reset() {
        layers.clear();
        region = null;
        size.width = naturalSize.width;
        size.height = naturalSize.height;
    }

    /** Its texture, kept in the texture cache under its hash code until released or dropped. */
    public TextureInfo toTexture() {
        String key = String.valueOf(hashCode());
        TextureInfo texture = g.b().a(key);
        if (texture == null || texture.textureID == 0) {
            texture = new TextureInfo(render());
            g.b().put(key, texture);
        }
        return texture;
    }

    /** Draws it into the rectangle, then what is laid over it. */
    public void draw(Canvas canvas, RectF dst, Paint paint) {
        int width = Math.round(dst.width());
        int height = Math.round(dst.height());
        if (bitmap != null && !bitmap.isRecycled() && width > 0 && height > 0) {
            Bitmap part = bitmap;
            if (region != null) {
                Rect src = new Rect();
                region.round(src);
                src.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                if (src.width() > 0 && src.height() > 0
                        && (src.width() != bitmap.getWidth() || src.height() != bitmap.getHeight())) {
                    part = Bitmap.createBitmap(bitmap, src.left, src.top, src.width(), src.height());
                }
            }
            if (part.getWidth() != width || part.getHeight() != height) {
                part = Bitmap.createScaledBitmap(part, width, height, true);
            }
            canvas.drawBitmap(part, Math.round(dst.left), Math.round(dst.top), paint);
        }
        for (CIImage layer : new ArrayList<>(layers)) {
            layer.draw(canvas, dst, paint);
        }
    }

    /** A bitmap of it at its size. */
    public Bitmap render() {
        int width = Math.max(1, Math.round(size.width));
        int height = Math.max(1, Math.round(size.height));
        if (region == null && layers.isEmpty() && bitmap != null
                && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(out), new RectF(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
