/*
 * Turns an ImageSlot into a cropped, rotated and size-capped PNG file, and reads image sizes and
 * EXIF orientation through the app-wide content resolver. saveCroppedBitmap calls cropBitmap,
 * which gets pixels from loadBitmap and, after an optional rotation, cuts and scales them in
 * cropAndScale. The size helpers report width and height as the image is displayed. They swap the
 * two for 90 and 270 degree EXIF orientations and video rotations.
 */
package com.tencent.libav.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.io.IoUtils;
import com.tencent.libav.model.ImageSlot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * Returns the written path, or null when the slot is null, cropping fails or writing throws.
     * An empty output path falls back to one fixed file in the external cache, overwritten on
     * each call.
     */
    public static String saveCroppedBitmap(Context context, ImageSlot imageSlot) {
        FileOutputStream fileOutputStream = null;
        if (imageSlot == null) {
            return null;
        }
        final Bitmap bitmap = cropBitmap(context, imageSlot);
        if (bitmap == null) {
            return null;
        }
        String path = imageSlot.getOutputPath();
        if (TextUtils.isEmpty(path)) {
            path = context.getExternalCacheDir() + "/cropimage.png";
        }
        File file = new File(path);
        // Missing parent directories are created first, because FileOutputStream fails on a path
        // whose directory does not exist.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            fileOutputStream = new FileOutputStream(file);
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed on both the success and the failure path.
            IoUtils.closeQuietly(fileOutputStream);
        }
        return path;
    }

    /**
     * The slot's rotationDegrees is used as the rotation. Rotating about the centre lets
     * createBitmap grow the bitmap to the rotated bounds, so the crop rect is applied in rotated
     * coordinates. Running out of memory while rotating returns null.
     */
    public static Bitmap cropBitmap(Context context, ImageSlot imageSlot) {
        final Bitmap originalBitmap = loadBitmap(context, imageSlot);
        final int rotation = imageSlot.getRotationDegrees();
        final Rect cropRect = imageSlot.getCropRect();
        Bitmap croppedBitmap = null;
        // If loadBitmap returns null, for example for undecodable data, the result is null.
        if (originalBitmap != null) {
            // The output size comes from the crop rect alone, before any rotation is applied.
            final int imgWidth = cropRect.width();
            final int imgHeight = cropRect.height();
            if (rotation != 0) {
                final Matrix matrix = new Matrix();
                matrix.setRotate(rotation, originalBitmap.getWidth() / 2f, originalBitmap.getHeight() / 2f);
                try {
                    // filter true smooths the pixels when the angle is not a multiple of 90.
                    final Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                            originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
                    croppedBitmap = cropAndScale(rotatedBitmap, imgWidth, imgHeight, imageSlot);
                } catch (OutOfMemoryError e) {
                }
            } else {
                croppedBitmap = cropAndScale(originalBitmap, imgWidth, imgHeight, imageSlot);
            }
        }
        return croppedBitmap;
    }

    /**
     * An in-memory bitmap wins. Otherwise the uri is opened, or else the source path is opened as
     * a file. Returns null if no stream can be opened.
     */
    private static Bitmap loadBitmap(Context context, ImageSlot imageSlot) {
        Bitmap bitmap = imageSlot.getBitmap();
        if (bitmap != null) {
            return bitmap;
        }

        InputStream inputStream;
        try {
            Uri uri = imageSlot.getUri();
            if (uri != null) {
                inputStream = context.getContentResolver().openInputStream(uri);
            } else {
                inputStream = new FileInputStream(imageSlot.getSourcePath());
            }
        } catch (Exception e) {
            return null;
        }
        try {
            // decodeStream returns null for data it cannot decode, and the stream is closed either
            // way.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    private static Bitmap cropAndScale(Bitmap originalBitmap, int width, int height, ImageSlot imageSlot) {
        Rect rect = imageSlot.getCropRect();

        Matrix mMatrix = new Matrix();
        // Only the width is compared with the limit, and the same factor scales both sides. For
        // example, maxSize 1080 and a 2160 by 1440 crop give scale 0.5 and a 1080 by 720 result. A
        // crop at or under the limit keeps its size.
        if (width > imageSlot.getMaxSize()) {
            float scale = imageSlot.getMaxSize() * 1.0f / width;
            mMatrix.setScale(scale, scale);
        }
        // The crop rect must lie inside the bitmap, or createBitmap throws
        // IllegalArgumentException.
        return Bitmap.createBitmap(originalBitmap, rect.left, rect.top, width, height, mMatrix, false);
    }

    /**
     * Videos are measured by VideoMetadataUtil. Images are sized by decoding only the header, and
     * an image that cannot be opened gives (0, 0).
     */
    public static Point getImageSize(Uri uri, boolean isVideo) throws IOException {
        if (isVideo) {
            return VideoMetadataUtil.getVideoSize(uri);
        } else {
            try {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only outWidth and outHeight are filled in, no pixels are
                // allocated, and decodeStream returns null.
                options.inJustDecodeBounds = true;
                final ContentResolver cr = AppContext.getContext().getContentResolver();
                final InputStream is = cr.openInputStream(uri);
                final Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                IoUtils.closeQuietly(is);
                int orientation = getExifOrientation(uri);
                // For example, a 4000 by 3000 photo tagged ROTATE_90 is reported as 3000 by 4000.
                if(orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    return new Point(options.outHeight, options.outWidth);
                } else {
                    return new Point(options.outWidth, options.outHeight);
                }
            } catch (final FileNotFoundException e) {
                return new Point(0, 0);
            }
        }
    }

    /**
     * Opens its own stream, and returns ORIENTATION_UNDEFINED when that stream cannot be opened or
     * read, since IOException, including FileNotFoundException, is swallowed.
     */
    public static int getExifOrientation(Uri uri) {
        final ContentResolver cr = AppContext.getContext().getContentResolver();
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        InputStream is = null;
        try {
            is = cr.openInputStream(uri);
            final ExifInterface exif = new ExifInterface(is);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (final IOException e) {
            // IGNORE
        } finally {
            IoUtils.closeQuietly(is);
        }
        return orientation;
    }

    /**
     * Maps the three EXIF rotation tags to degrees. Undefined, normal and the flip or transpose
     * tags all give 0.
     */
    public static int getRotationDegrees(Uri uri) {
        int degree = 0;
        int orientation = getExifOrientation(uri);
        if(orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            return 0;
        } else if(orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if(orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if(orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return degree;
    }
}
