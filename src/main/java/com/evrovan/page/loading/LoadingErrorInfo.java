/*
 * Holds what LoadingPage.showError displays. Its setters chain, while its getters are
 * package-private, so only code in this package reads them.
 */
package com.evrovan.page.loading;

import android.view.Gravity;

/**
 * What LoadingPage shows in place of the content: an icon and a message, placed by gravity.
 */
public class LoadingErrorInfo {
    private String message;
    /**
     * 0 until set; showError passes it straight to setImageResource.
     */
    private int iconRes;
    /**
     * Applied by showError as the error view's gravity; centered unless set.
     */
    private int gravity = Gravity.CENTER;

    public static LoadingErrorInfo create() {
        return new LoadingErrorInfo();
    }

    public LoadingErrorInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingErrorInfo setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public LoadingErrorInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    String getMessage() {
        return message;
    }

    int getIconRes() {
        return iconRes;
    }

    int getGravity() {
        return gravity;
    }
}
