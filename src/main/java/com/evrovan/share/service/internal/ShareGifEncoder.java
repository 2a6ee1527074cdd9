/*
 * Re-encodes a GIF file into a new GIF, cropping, resizing and watermarking each frame. The
 * constructor measures the input file, computes the output size, and opens a FrameEncodeThread on
 * the input and a GifEncoder on the output. startEncode then runs the thread, which calls
 * onFrameReady once per frame. Each call takes one frame, passes it through scaleFrame and
 * ShareBitmapUtils.addWatermark, and adds it to the encoder; when no frames remain the encoder is
 * finished. Success or failure reaches the GifEncodeCallback through notifyEncodeEnd, which then
 * releases the thread, the encoder and the output stream.
 */
package com.evrovan.share.service.internal;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.gif.GifEncoder;
import com.evrovan.lib.common.gif.GifEncoderBuilder;
import com.evrovan.page.codec.EncodeCallback;
import com.evrovan.page.codec.EncodedFrame;
import com.evrovan.page.codec.FrameEncodeThread;
import com.evrovan.page.codec.GifEncodeCallback;
import com.evrovan.share.service.bean.VBShareContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareGifEncoder implements EncodeCallback {

    /**
     * Output size comes from cropRect, capped to the screen width; it stays 0 when cropRect is
     * null.
     */
    private int outWidth;
    private int outHeight;
    private String inputPath;
    private String outputPath;
    private GifEncoder gifEncoder;
    private OutputStream outputStream;
    private FrameEncodeThread encodeThread;
    private Rect cropRect;
    private GifEncodeCallback listener;
    private boolean encoding;//当前是否正在压缩
    /**
     * Whole number of 5 MB units in the input file, at least 1; any value above 1 makes scaleFrame
     * shrink frames further.
     */
    private float sizeScale;
    private VBShareContent shareContent;

    private int maxWidth;
    private int maxHeight;

    public ShareGifEncoder(String inputPath, String outputPath, Rect cropRect, VBShareContent content, GifEncodeCallback listener) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.cropRect = cropRect;
        this.shareContent = content;
        this.listener = listener;

        // Order matters: createGifEncoder passes outWidth and outHeight to the builder, so they
        // must be computed first. It can also throw IllegalArgumentException after reporting
        // failure to the listener.
        this.sizeScale = computeSizeScale();
        computeOutputSize();
        createEncodeThread();
        createGifEncoder();
        // The limits follow the screen's dots per inch, e.g. 480 dpi gives 355x278.
        float dpi = ScreenUtil.getDensity(AppContext.getContext()) * DisplayMetrics.DENSITY_DEFAULT;
        maxWidth = (int)(dpi * 0.74f);
        maxHeight= (int)(dpi * 0.58f);
    }

    private void computeOutputSize() {
        if(cropRect == null) return;
        int screenWidth = ScreenUtil.getScreenWidth(AppContext.getContext());
        int cropWidth = cropRect.width();
        int cropHeight = cropRect.height();
        // A crop wider than the screen shrinks to the screen width, keeping its aspect: 1440x900
        // on a 1080-wide screen becomes 1080x675.
        if(cropWidth > screenWidth) {
            cropHeight = (int)((float)cropHeight / cropWidth * screenWidth);
            cropWidth = screenWidth;
        }
        outWidth = cropWidth;
        outHeight = cropHeight;
    }

    /**
     * 原文件不超过5M时返回1，否则返回原文件大小与5M之比（取整）
     */
    private float computeSizeScale() {
        if(TextUtils.isEmpty(inputPath)) return 1.0f;
        File inputFile = new File(inputPath);
        long inputFileSize = 0;
        if(inputFile.exists()) inputFileSize = inputFile.length();
        if(inputFileSize <= 5 * 1024 * 1024) return 1f;
        // Long division drops the remainder before the float conversion, so a 12 MB file gives 2,
        // not 2.4.
        return inputFileSize / (5 * 1024 * 1024);
    }

    private void createEncodeThread() {
        InputStream inputStream = openInputStream(inputPath);
        encodeThread = new FrameEncodeThread(inputStream, this);
        encodeThread.setMode(FrameEncodeThread.MODE_EACH);
    }

    private void createGifEncoder() {
        if(TextUtils.isEmpty(outputPath)) {
            notifyEncodeEnd(false, null);
            throw new IllegalArgumentException("gif encoder error ! wrong out file path");
        } else {
            // 删除已存在的输出文件
            FileUtils.deleteFile(outputPath);

            File outFile = new File(outputPath);

            try {
                boolean available;
                // createNewFile returns false if the file still exists. In that case, as on
                // IOException, gifEncoder stays null and startEncode reports failure.
                available = outFile.createNewFile();

                if(available) {
                    gifEncoder = new GifEncoderBuilder()
                            .output(outFile)
                            .size(outWidth, outHeight)
                            .build();
                    outputStream = openOutputStream(outputPath);
                    gifEncoder.start(outputStream);
                }
            } catch (IOException e) {
                gifEncoder = null;
            }
        }
    }

    public void startEncode() {
        // Calls while an encode is running are ignored; a missing thread or encoder is reported as
        // a failure at once.
        if(encoding) return;
        if(encodeThread == null || gifEncoder == null) {
            notifyEncodeEnd(false, null);
        } else {
            encoding = true;
            encodeThread.start();
        }
    }

    private InputStream openInputStream(String filePath) {
        if (filePath == null) {
            return null;
        } else {
            File file = new File(filePath);
            InputStream is = null;
            if (FileUtils.exists(filePath)) try {
                is = new FileInputStream(file);
            } catch (Exception e) {
                is = null;
            }

            return is;
        }
    }

    private OutputStream openOutputStream(String filePath) {
        if (filePath == null) {
            return null;
        } else {
            File file = new File(filePath);
            OutputStream os = null;
            try {
                os = new FileOutputStream(file);
            } catch (Exception e) {
                os = null;
            }

            return os;
        }
    }

    /**
     * 帧就绪回调，剩余帧数为0时结束编码
     */
    @Override
    public void onFrameReady(boolean success, int howManyFramesLeft) {
        if (success && encodeThread != null && gifEncoder != null) {
            // Frames are pulled one per callback while any remain; a count of 0 means all frames
            // were delivered and the encoder can finish.
            if (howManyFramesLeft > 0) {
                EncodedFrame frame= encodeThread.takeFrame();
                encodeFrame(frame, howManyFramesLeft);
            } else {
                boolean encodeEnd = gifEncoder.finish();
                if(encodeEnd) {
                    notifyEncodeEnd(true, outputPath);
                } else {
                    notifyEncodeEnd(false, null);
                }
                encoding = false;
            }
        } else {
            //压缩失败
            notifyEncodeEnd(false, null);
        }
    }

    private void encodeFrame(EncodedFrame frame, int frameLeft) {
        if(frame == null) return;

        Bitmap bitmap = frame.bitmap;

        // Null or recycled frames are skipped without adding anything to the encoder.
        if(bitmap == null || bitmap.isRecycled()) return;

        int delay = frame.delay;

        Bitmap newBitmap = scaleFrame(bitmap, outWidth, outHeight, frameLeft);

        Bitmap watermarkBitmap = ShareBitmapUtils.addWatermark(newBitmap, shareContent);

        // Frame delays are divided by 10, so 100 becomes 10; zero or negative delays fall back to
        // 10.
        gifEncoder.setDelay(delay>0 ? delay/10 : 10);
        gifEncoder.addFrame(watermarkBitmap);
    }

    private Bitmap scaleFrame(Bitmap src, int targetWidth, int targetHeight, int frameLeft) {
        // Files of 5 MB or less keep the output size. Larger ones cap the size at maxWidth by
        // maxHeight, keeping the aspect. lengthScale starts at 1; a width overshoot replaces it
        // with that ratio squared, and a height overshoot adds its own ratio squared.
        if(sizeScale <= 1.0f) {
            return ShareBitmapUtils.resizeBitmap(src, targetWidth, targetHeight, cropRect);
        } else {
            int newTargetWidth = targetWidth;
            int newTargetHeight = targetHeight;
            double lengthScale = 1.0;
            if(targetWidth > maxWidth) {
                lengthScale = Math.pow(targetWidth/(float)maxWidth, 2);
                newTargetHeight = targetHeight * maxWidth / targetWidth;
                newTargetWidth = maxWidth;
            }
            if(newTargetHeight > maxHeight) {
                lengthScale = lengthScale + Math.pow(newTargetHeight/(float)maxHeight, 2);
                newTargetWidth = newTargetWidth * maxHeight / newTargetHeight;
                newTargetHeight = maxHeight;
            }
            // When the caps shrank the frame less than sizeScale calls for, both sides shrink by
            // sqrt(sqrt(lengthScale) / sizeScale). Example: caps 355x278, a 400x300 target and
            // sizeScale 4. The cap gives 355x266 and lengthScale 1.27, the scale is 0.53, and the
            // frame becomes 188x141.
            if(lengthScale < sizeScale) {
                float scale = (float)Math.sqrt(Math.sqrt(lengthScale) / sizeScale);
                newTargetWidth = (int)(newTargetWidth * scale);
                newTargetHeight= (int)(newTargetHeight * scale);
            }
            if(gifEncoder != null) {
                // The encoder's size is reset for every frame to match the dimensions just
                // computed.
                gifEncoder.setSize(newTargetWidth, newTargetHeight);
            }
            return ShareBitmapUtils.resizeBitmap(src, newTargetWidth, newTargetHeight, cropRect);
        }
    }

    private void notifyEncodeEnd(boolean success, String outputPath) {
        if(listener != null) {
            // The listener hears the result before the release, while the thread and encoder are
            // still held; afterwards both references are null.
            listener.onGifEncodeEnd(success, outputPath);
        }
        releaseEncodeThread();
        releaseGifEncoder();
    }

    @Override
    public void onRelease() {

    }

    /**
     * release gif encode thread
     */
    private void releaseEncodeThread() {
        if(encodeThread != null) {
            encodeThread.interrupt();
            encodeThread.release();
            encodeThread = null;
        }
    }

    /**
     * release gif encoder
     */
    private void releaseGifEncoder() {
        // This drops the reference and closes the output stream.
        if(gifEncoder != null) {
            gifEncoder = null;
        }
        if(outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                // ignore
            }
            outputStream = null;
        }
    }
}
