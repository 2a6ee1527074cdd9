package com.evrovan.lib.common.context;

import android.app.Application;
import android.content.Context;

/**
 * The application, set once by WenziPlugApp while the base context is attached; null before.
 * get, getContext, getAppContext and getInstance all return it.
 */
public final class AppContext {
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getInstance() {
        return application;
    }

    /**
     * The label the manifest gives the application.
     */
    public static String getAppName() {
        return application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
    }
}
