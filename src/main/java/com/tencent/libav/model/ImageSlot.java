package com.tencent.libav.model;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import com.tencent.libav.util.BitmapUtil;

import java.lang.ref.WeakReference;

/**
 * 图片模型
 */
public class ImageSlot {
    /**
     * 图片的uri
     */
    private Uri uri;
    /**
     * 裁剪信息
     */
    private Rect cropRect;
    /**
     * 旋转角度，可从图片中获取
     */
    private int imageId;
    /**
     * 主标题
     */
    private String caption;
    /**
     * 副标题: the file that BitmapUtil.saveCroppedBitmap writes the crop to
     */
    private String subtitle;

    /**
     * 最大尺寸
     */
    private int maxSize = Integer.MAX_VALUE;

    private WeakReference<Bitmap> bitmapRef;

    public int getImageId() {
        return imageId;
    }

    public ImageSlot setImageId(int imageId) {
        this.imageId = imageId;
        return this;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public ImageSlot setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public ImageSlot setUri(Uri uri) {
        this.uri = uri;
        // Setting the uri recomputes imageId from the image's rotation and overwrites any earlier
        // setImageId. Call setImageId afterwards to override it.
        this.imageId = BitmapUtil.getRotationDegrees(uri);
        return this;
    }

    public ImageSlot setCaption(String caption) {
        this.caption = caption;
        return this;
    }

    public String getCaption() {
        return caption;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ImageSlot setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmapRef == null ? null : bitmapRef.get();
    }

    public ImageSlot setBitmap(Bitmap bitmap) {
        // The bitmap is held only weakly, so getBitmap may return null after collection. Callers
        // need their own strong reference or a way to reload.
        bitmapRef = new WeakReference<Bitmap>(bitmap);
        return this;
    }

    public ImageSlot setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
