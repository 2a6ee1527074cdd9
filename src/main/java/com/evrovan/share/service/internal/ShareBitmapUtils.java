/*
 * Draws a watermark into the bottom-right corner of a copy of a bitmap: the web data's hashtag as
 * outlined text, plus a logo. Every element is sized against a 360-pixel-wide reference. The class
 * also detects GIF files by their decoded MIME type. It redraws a region of a bitmap into a new
 * bitmap of a given size on a white background.
 */
package com.evrovan.share.service.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.l.a.BitmapUtils;
import com.evrovan.share.R;
import com.evrovan.share.service.bean.VBShareContent;

/**
 * 分享业务相关的位图工具类
 */
public class ShareBitmapUtils {

    /**
     * 为bitmap添加右下角的水印
     */
    public static Bitmap addWatermark(Bitmap bitmap, VBShareContent content) {
        Context context = AppContext.getContext();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // All sizes scale by width over 360; at 720 pixels wide the ratio is 2, so the logo
        // becomes 146x62 and the minimum text width 76.
        float widthRatio = bitmapWidth / 360f;

        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.app_share_download_logo);
        Bitmap logoBitmap = BitmapUtils.drawableToBitmap(logoDrawable);
        Bitmap scaleLogoBitmap = BitmapUtils.scaleBitmap(logoBitmap,  (int) (73 * widthRatio), (int) (31 * widthRatio));

        // Drawing onto a fresh ARGB_8888 copy leaves the input bitmap unchanged.
        Bitmap target = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(bitmap, 0, 0, null);

        float logoMarginRight = 4f * widthRatio;
        Rect textRect = new Rect();

        // 水印文字
        String shortDesc = content.getWebData().hashTag;
        float targetSize = 38f * widthRatio;
        float strokeWidth = 1.5f * widthRatio;
        float shadowDx = 2f * widthRatio;
        float shadowDy = 7f * widthRatio;
        // The value named shadowDy is passed as the font size (7 per 360 pixels) and shadowDx as
        // the baseline's distance from the bottom. The call also fills textRect, which the logo
        // position below depends on.
        drawWatermarkText(canvas, shortDesc, strokeWidth, shadowDy, textRect, targetSize, logoMarginRight, shadowDx);

        float textMove = textRect.width()<targetSize ? textRect.width():targetSize;

        // The logo's x is the width, minus the logo width, minus the text width, plus the smaller
        // of the text width and targetSize. At width 360 with text 20 wide this is 360 - 73 - 20 +
        // 20 = 287, and the 4-pixel margin then gives 283.
        float logoMarginLeft = bitmapWidth - scaleLogoBitmap.getWidth() - textRect.width()+textMove;
        int logoMarginTop = bitmapHeight - scaleLogoBitmap.getHeight();
        canvas.drawBitmap(scaleLogoBitmap, logoMarginLeft - logoMarginRight, logoMarginTop, null);

        return target;
    }

    private static void drawWatermarkText(Canvas canvas, String text, float strokeWidth, float fontSize,
                                        Rect textRect, float targetSize, float logoMarginRight, float shadowDx){
        // The same text is drawn twice at one spot: first a black stroke, then a white fill over
        // it, giving white letters with a dark outline.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);

        paint.setColor(Color.BLACK);
        paint.setTextSize(fontSize);
        paint.getTextBounds(text, 0, text.length(), textRect);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Text is placed as if it were at least targetSize wide, so short text starts targetSize
        // plus the margin from the right edge.
        float textWidth = (textRect.width()<targetSize)?targetSize:textRect.width();
        canvas.drawText(text, canvas.getWidth()-textWidth-logoMarginRight, canvas.getHeight()-shadowDx, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, canvas.getWidth()-textWidth-logoMarginRight, canvas.getHeight()-shadowDx, paint);
    }

    public static boolean isGifFile(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        // outMimeType has the form "image/gif"; substring(6) drops the "image/" prefix, and an
        // undecodable file gets a placeholder that never equals "gif".
        String imgType = opts.outMimeType;

        if(TextUtils.isEmpty(imgType)) {
            imgType = "未能识别的图片";
        } else {
            imgType = imgType.substring(6);
        }

        return imgType.equals("gif");
    }

    public static Bitmap resizeBitmap(Bitmap src, int targetWidth, int targetHeight, Rect srcRect) {
        return renderBitmapToSize(src, targetWidth, targetHeight, srcRect, Bitmap.Config.RGB_565);
    }

    public static Bitmap renderBitmapToSize(Bitmap src, int dstWidth, int dstHeight, Rect srcRect, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, config);
        Canvas canvas = new Canvas(bitmap);
        Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
        // The white fill shows through wherever the source is transparent; the source region is
        // stretched to the full target size without keeping its aspect ratio.
        canvas.drawColor(0xFFFFFFFF);
        canvas.drawBitmap(src, srcRect, dstRect, null);
        return bitmap;
    }
}
