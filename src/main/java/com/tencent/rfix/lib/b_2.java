package com.tencent.rfix.lib;

import android.app.Application;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;

/**
 * The RFix lib's entry, called under this name from WenziPlugApp.onBaseContextAttached: keeps the
 * application-like for the lib.
 */
public final class b_2 {
    private static DefaultRFixApplicationLike applicationLike;

    private b_2() {
    }

    public static void a(DefaultRFixApplicationLike like) {
        applicationLike = like;
    }

    /** The application the lib works in (RFixManager's context). */
    static Application getApplication() {
        return applicationLike.getApplication();
    }
}
