package com.evrovan.res.color;

import com.evrovan.lib.common.context.AppContext;

/**
 * The app's theme colour, which buttons, selections and highlights take.
 */
public final class ThemeColor {
    private ThemeColor() {
    }

    public static int getColor() {
        return AppContext.getContext().getColor(ResourceIds.Color2.theme_app_common_color);
    }
}
