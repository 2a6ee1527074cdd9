package com.evrovan.lib.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evrovan.lib.common.context.AppContext;

/**
 * The app's version name, as the manifest gives it ("" when the package can't be read).
 */
public final class AppVersion {

    private AppVersion() {
    }

    public static String getVersionName() {
        Context context = AppContext.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
