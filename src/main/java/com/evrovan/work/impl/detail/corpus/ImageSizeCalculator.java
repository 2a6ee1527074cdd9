/*
 * Scales an image to the screen width and keeps its aspect ratio, shrinking both sides when the
 * scaled height would go past maxHeight.
 */
package com.evrovan.work.impl.detail.corpus;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.device.screen.ScreenUtil;

public class ImageSizeCalculator {

    public static int[] computeImageSize(int width, int height, int maxHeight) {
        int screenWidth = ScreenUtil.getScreenWidth(AppContext.get());
        float scale = screenWidth / (float) width;
        int targetHeight = (int) (scale * height);
        int targetWidth = screenWidth;
        // Example with a 1080 px screen, a 540x900 image and maxHeight 1200: the scale is 2 and
        // the height would be 1800. Because 1800 is over the cap, the scale becomes 1200/1800 and
        // the result is 720x1200.
        if (targetHeight > maxHeight) {
            scale = maxHeight / (float) targetHeight;
            targetWidth = (int) (scale * screenWidth);
            targetHeight = maxHeight;
        }
        return new int[]{targetWidth, targetHeight};
    }
}
