package com.evrovan.page.config;

import com.evrovan.theme.statusbar.StatusBarStyles;

/**
 * How a page sets up its status and navigation bars; read by StatusBarHelper. Every setter
 * returns this.
 */
public class PageConfig {
    private boolean statusBarPadding;
    private boolean darkStatusBar;
    private boolean translucentStatusBar = true;
    private int statusBarColor;
    private int navigationBarColor;

    /**
     * Pads the content below the status bar, which then shows the status bar color.
     */
    public PageConfig setStatusBarPadding(boolean statusBarPadding) {
        this.statusBarPadding = statusBarPadding;
        return this;
    }

    public boolean isStatusBarPadding() {
        return statusBarPadding;
    }

    /**
     * Dark status bar icons and text, for light backgrounds.
     */
    public PageConfig setDarkStatusBar(boolean darkStatusBar) {
        this.darkStatusBar = darkStatusBar;
        return this;
    }

    public boolean isDarkStatusBar() {
        return darkStatusBar;
    }

    public PageConfig setTranslucentStatusBar(boolean translucentStatusBar) {
        this.translucentStatusBar = translucentStatusBar;
        return this;
    }

    public PageConfig setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public PageConfig setNavigationBarColor(int navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
        return this;
    }

    public int getNavigationBarColor() {
        return navigationBarColor;
    }

    /**
     * Takes the style's status bar color and icon shade.
     */
    public PageConfig setStatusBarStyle(StatusBarStyles.Style style) {
        statusBarColor = style.color;
        darkStatusBar = style.darkIcons;
        return this;
    }
}
