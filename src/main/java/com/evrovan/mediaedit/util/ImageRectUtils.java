/*
 * Maps a rectangle given in a 0–10000 normalised space onto a target of width by height, keeping
 * the result inside the target, and classifies image info as 0, 1 or 2. computeCropRect converts
 * an Android RectF as is. computeFlippedRect first mirrors the rect vertically within the 0–10000
 * space.
 */
package com.evrovan.mediaedit.util;

import android.graphics.RectF;

import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.tav.coremedia.CGRect;

public class ImageRectUtils {
    public static int getImageKind(TinLocalImageInfoBean imageInfo) {
        // isVideo() is checked first, so it takes precedence over isGif().
        return imageInfo.isVideo() ? 2 : (imageInfo.isGif() ? 1 : 0);
    }

    public static CGRect computeCropRect(RectF rect, float width, float height) {
        return computeRect(new CGRect(rect.left, rect.top, rect.width(), rect.height()), width, height, false);
    }

    public static CGRect computeFlippedRect(CGRect rect, float width, float height) {
        return computeRect(rect, width, height, true);
    }

    private static CGRect computeRect(CGRect rect, float width, float height, boolean flipInit) {
        CGRect newRect = rect.clone();
        // Mirrors y within the 10000 range. For example, y 1000 with height 2000 becomes 10000 -
        // 1000 - 2000 = 7000.
        if (flipInit) {
            //y轴翻转
            newRect.origin.y = 10000.0f - newRect.origin.y - newRect.size.height;
        }

        float offsetX = newRect.origin.x * width / 10000.0f;
        float offsetY = newRect.origin.y * height / 10000.0f;
        if (offsetX < 0) {
            offsetX = 0;
        }
        if (offsetY < 0) {
            offsetY = 0;
        }
        float newWidth = newRect.size.width * width / 10000.0f;
        float newHeight = newRect.size.height * height / 10000.0f;
        // A size larger than the target is cut to the full target and its offset reset to 0.
        if (newWidth > width) {
            newWidth = width;
            offsetX = 0;
        }

        if (newHeight > height) {
            newHeight = height;
            offsetY = 0;
        }
        // The origin is pulled back so the rect ends inside the target. For example, with width
        // 1000, a scaled x of 900 and a scaled width of 300, x becomes 700.
        if (offsetX + newWidth > width) {
            offsetX = width - newWidth;
        }
        if (offsetY + newHeight > height) {
            offsetY = height - newHeight;
        }
        return new CGRect(offsetX, offsetY, newWidth, newHeight);
    }
}
