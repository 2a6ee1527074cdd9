/*
 * Turns a bitmap into JPEG bytes no larger than a byte limit. It crops the centred square, then
 * lowers JPEG quality step by step. If quality alone cannot meet the limit, it shrinks the square
 * by repeated 0.8 scaling at full quality. Two small helpers read the app's version name and test
 * whether a string parses to a URI with a scheme.
 */
package com.evrovan.share.service.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

class ShareBitmapCompressor {

    static byte[] compressBitmapToBytes(Bitmap bitmap, int maxSize) {

        if(bitmap == null || bitmap.isRecycled()) {
            logWarn("convertBitmapToBytes() bitmap is null or recycled");
            return null;
        }

        byte[] bitmapBytes = null;
        ByteArrayOutputStream baos = null;
        try {
            Matrix matrix = new Matrix();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Bitmap cropBitmap;
            // Crops the centred square of the shorter side; a 400x300 bitmap gives padding 50 and
            // a 300x300 square starting at x 50.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                int padding = (bitmapWidth - bitmapHeight) / 2;
                cropBitmap = Bitmap.createBitmap(bitmap, padding, 0, bitmapHeight, bitmapHeight, matrix, true);
            } else {
                int padding = (bitmapHeight - bitmapWidth) / 2;
                cropBitmap = Bitmap.createBitmap(bitmap, 0, padding, bitmapWidth, bitmapWidth, matrix, true);
            }
            int byteLength = Integer.MAX_VALUE;
            int i = 0;
            baos = new ByteArrayOutputStream();
            while(byteLength > maxSize) {
                baos.reset();
                // Quality runs 90, 85, ... 5, so there are at most 18 encodings; on the nineteenth
                // pass the scale is 0 and the loop gives up.
                int scale = 90 - 5 * i;
                if(scale <= 0) {
                    // 降低质量无法满足大小要求，丢弃结果改用缩放
                    bitmapBytes = null;
                    break;
                }
                boolean isCompress = cropBitmap.compress(Bitmap.CompressFormat.JPEG, scale, baos);
                bitmapBytes = baos.toByteArray();
                byteLength = bitmapBytes.length;
                i++;
                logDebug("convertBitmapToBytes() quality:" + scale + ",isCompress:" + isCompress + " ,size:" + byteLength);
            }
            // Entered when the quality loop left no bytes. The matrix keeps its earlier postScale
            // calls, so each pass scales the square to 0.8, 0.64, 0.512 of its side (for example
            // 1000 to 800, 640, 512 pixels), always starting from cropBitmap at quality 100.
            if(bitmapBytes == null){
                while(byteLength > maxSize){
                    matrix.postScale(0.8f, 0.8f);
                    int width = cropBitmap.getWidth();
                    int height = cropBitmap.getHeight();
                    Bitmap bitmap1 = Bitmap.createBitmap(cropBitmap, 0, 0, width, height, matrix, true);
                    baos.reset();
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    bitmapBytes = baos.toByteArray();
                    byteLength = bitmapBytes.length;
                    logDebug("convertBitmapToBytes() scale, width:" + width + ",height:" + height + " ,size:" + byteLength);
                    // Each scaled copy is freed right after encoding, so only cropBitmap stays
                    // alive across passes.
                    bitmap1.recycle();
                }
            }
            // createBitmap can hand back the source itself, so this check keeps the caller's
            // bitmap from being recycled.
            if(cropBitmap != bitmap) {
                logDebug("convertBitmapToBytes() crop bitmap recycle");
                cropBitmap.recycle();
            }
        } catch (Exception e) {
            // On an exception the method returns whatever bytes were last encoded, or null if none
            // were.
            logException("convertBitmapToBytes():", e);
        } finally {
            if(baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmapBytes;
    }

    static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static boolean isUri2(String uri) {
        boolean isUriValid;
        try {
            Uri src = Uri.parse(uri);
            String scheme = src.getScheme();
            isUriValid = !TextUtils.isEmpty(scheme);
        } catch (Exception e) {
            logException("isUri():", e);
            isUriValid = false;
        }
        return isUriValid;
    }

    private static void logDebug(String msg) {
        ShareLogger.info("NXShare_Assistant", msg);
    }

    private static void logWarn(String msg) {
        // Warnings are written at debug level through ShareLogger.
        ShareLogger.debug("NXShare_Assistant", msg);
    }

    private static void logException(String msg, Exception e) {
        ShareLogger.error("NXShare_Assistant", msg, e);
    }

}
