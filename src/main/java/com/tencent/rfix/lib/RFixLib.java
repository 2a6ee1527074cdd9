package com.tencent.rfix.lib;

import android.app.Application;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;

/**
 * The RFix lib's entry, called from WenziPlugApp.onBaseContextAttached: keeps the application-like
 * for the lib.
 */
public final class RFixLib {
    private static DefaultRFixApplicationLike applicationLike;

    private RFixLib() {
    }

    public static void attach(DefaultRFixApplicationLike like) {
        applicationLike = like;
    }

    /** The application the lib works in (RFixManager's context). */
    static Application getApplication() {
        return applicationLike.getApplication();
    }
}
