/*
 * Stand-in for the RFix entry's application-like base (the RFix loader is not served).
 */
package com.tencent.rfix.entry;

import android.app.Application;
import android.content.Context;

import com.tencent.rfix.loader.entity.RFixLoadResult;

public class DefaultRFixApplicationLike {
    private final Application application;

    public DefaultRFixApplicationLike(Application application, RFixLoadResult loadResult) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }
}
