package com.evrovan.mediaedit.util;

import android.graphics.RectF;

import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.tav.c.a_2;

public class ImageRectUtils {
    public static int getImageKind(TinLocalImageInfoBean imageInfo) {
        // isVideo() is checked first, so it takes precedence over isGif().
        return imageInfo.isVideo() ? 2 : (imageInfo.isGif() ? 1 : 0);
    }

    public static a_2 computeCropRect(RectF rect, float width, float height) {
        return computeRect(new a_2(rect.left, rect.top, rect.width(), rect.height()), width, height, false);
    }

    public static a_2 computeFlippedRect(a_2 rect, float width, float height) {
        return computeRect(rect, width, height, true);
    }

    /**
     * rect is in units of 1/10000 of the target size. x = 2500 with width 800 gives offsetX 200.
     */
    private static a_2 computeRect(a_2 rect, float width, float height, boolean flipInit) {
        a_2 newRect = rect.a();
        if (flipInit) {
            //y轴翻转
            newRect.a.y = 10000.0f - newRect.a.y - newRect.b.c;
        }

        float offsetX = newRect.a.x * width / 10000.0f;
        float offsetY = newRect.a.y * height / 10000.0f;
        if (offsetX < 0) {
            offsetX = 0;
        }
        if (offsetY < 0) {
            offsetY = 0;
        }
        float newWidth = newRect.b.b * width / 10000.0f;
        float newHeight = newRect.b.c * height / 10000.0f;
        // The size is clamped first, and an oversize side restarts at 0. The offset is then pulled
        // back so the rect ends within width and height.
        if (newWidth > width) {
            newWidth = width;
            offsetX = 0;
        }

        if (newHeight > height) {
            newHeight = height;
            offsetY = 0;
        }
        if (offsetX + newWidth > width) {
            offsetX = width - newWidth;
        }
        if (offsetY + newHeight > height) {
            offsetY = height - newHeight;
        }
        return new a_2(offsetX, offsetY, newWidth, newHeight);
    }
}
