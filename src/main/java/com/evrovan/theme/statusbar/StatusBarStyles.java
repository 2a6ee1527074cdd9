package com.evrovan.theme.statusbar;

import android.graphics.Color;

/**
 * Named status bar looks: a bar color with light or dark icons.
 */
public final class StatusBarStyles {
    private StatusBarStyles() {
    }

    /**
     * A white bar with dark icons.
     */
    public static Style defaultStyle() {
        return new Style(Color.WHITE, true);
    }

    public static final class Style {
        public final int color;
        public final boolean darkIcons;

        public Style(int color, boolean darkIcons) {
            this.color = color;
            this.darkIcons = darkIcons;
        }
    }
}
