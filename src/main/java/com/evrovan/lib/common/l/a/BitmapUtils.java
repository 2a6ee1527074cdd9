/*
 * Static helpers that scale, convert, load and save Android bitmaps. Loading resolves a path to a
 * File through FileUtils and decodes it with BitmapFactory. Saving resolves and prepares the
 * target file through FileUtils, then compresses the bitmap into a buffered stream. Loading and
 * scaling report failures as null, saving reports them as false, and streams are closed quietly in
 * finally blocks.
 */
package com.evrovan.lib.common.l.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.io.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Stretches to exactly width by height without keeping the aspect ratio: 200x100 scaled to
     * 100x100 gives scale factors 0.5 and 1.0. A null input gives null, a non-positive target
     * returns the input unchanged, and running out of memory gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        if (height <= 0 || width <= 0) return bitmap;
        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / srcW, (float) height / srcH);
        try {
            // The last argument turns on filtering for smoother scaled pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, srcW, srcH, matrix, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
        return bitmap;
    }

    /**
     * A BitmapDrawable that holds a bitmap returns that same bitmap object, so recycling the
     * result also affects the drawable; any other drawable is rendered into a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        // A drawable without a positive intrinsic size is drawn into a 1x1 bitmap. Opaque
        // drawables get RGB_565, which has no alpha channel, and all others get ARGB_8888.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the whole canvas because draw renders into the current bounds; without
        // this the bitmap could stay blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null when FileUtils gives no File for the path.
     */
    public static Bitmap loadBitmapFromPath(String path) {
        File file = FileUtils.getFile(path);
        if (file != null) {
            return loadBitmapFromFile(file);
        }
        return null;
    }

    public static Bitmap loadBitmapFromFile(File file) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // decodeStream returns null for data it cannot decode, and any throwable, such as a
            // missing file or running out of memory, also yields null.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            return bitmap;
        } catch (Throwable e) {
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Writes PNG at quality 100. Returns true only if the bitmap is non-empty and not recycled,
     * the file could be prepared, and compress succeeded.
     */
    public static boolean saveBitmap(Bitmap bm, String path) {
        return saveBitmapWithFormat(bm, path, Bitmap.CompressFormat.PNG, 100, false);
    }

    private static boolean isBitmapEmpty(Bitmap image) {
        return (image == null || image.getWidth() == 0 || image.getHeight() == 0);
    }

    private static boolean saveBitmapWithFormat(Bitmap image, String filePath, Bitmap.CompressFormat format, int quality, boolean checkRecycled) {
        return saveBitmapToFile(image, FileUtils.getFile(filePath), format, quality, checkRecycled);
    }

    private static boolean saveBitmapToFile(Bitmap image, File file, Bitmap.CompressFormat compressType, int quality, boolean checkRecycled) {
        // The null check inside isBitmapEmpty must run first so that isRecycled is never called on
        // null. A recycled bitmap is rejected before any file is touched.
        if (isBitmapEmpty(image)) return false;
        if (image.isRecycled()) return false;
        if (!FileUtils.prepareFile(file)) {
            return false;
        }

        boolean saved = false;
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // saved keeps compress's own result, and an IOException from opening the file leaves
            // it false.
            saved = image.compress(compressType, quality, os);
            if (checkRecycled) {
                image.isRecycled();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(os);
        }
        return saved;
    }
}
