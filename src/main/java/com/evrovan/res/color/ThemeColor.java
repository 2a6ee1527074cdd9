package com.evrovan.res.color;

import androidx.core.content.ContextCompat;

import com.evrovan.lib.common.context.AppContext;

/**
 * The app's theme colours, read from the colour resources.
 */
public final class ThemeColor {

    private ThemeColor() {
    }

    /**
     * The accent colour (theme_app_common_color) that marks what is chosen.
     */
    public static int getAccentColor() {
        return ContextCompat.getColor(AppContext.getContext(), ResourceIds.Color2.theme_app_common_color);
    }
}
