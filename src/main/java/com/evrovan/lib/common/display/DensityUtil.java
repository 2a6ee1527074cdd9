package com.evrovan.lib.common.display;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class DensityUtil {
    private DensityUtil() {
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the view's laid-out size to width and height times scale.
     */
    public static void setViewSize(View view, int width, int height, double scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = (int) (width * scale);
        params.height = (int) (height * scale);
        view.setLayoutParams(params);
    }
}
