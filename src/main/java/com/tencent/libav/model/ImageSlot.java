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
    private int rotationDegrees;
    /**
     * 源文件路径: the file that BitmapUtil.loadBitmap opens when there is no uri
     */
    private String sourcePath;
    /**
     * 输出路径: the file that BitmapUtil.saveCroppedBitmap writes the crop to
     */
    private String outputPath;

    /**
     * 最大尺寸
     */
    private int maxSize = Integer.MAX_VALUE;

    private WeakReference<Bitmap> bitmapRef;

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public ImageSlot setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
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
        // Setting the uri recomputes rotationDegrees from the image's rotation and overwrites any
        // earlier setRotationDegrees. Call setRotationDegrees afterwards to override it.
        this.rotationDegrees = BitmapUtil.getRotationDegrees(uri);
        return this;
    }

    public ImageSlot setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public ImageSlot setOutputPath(String outputPath) {
        this.outputPath = outputPath;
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
