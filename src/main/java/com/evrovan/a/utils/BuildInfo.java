/*
 * Reads the build id and build time strings from resources through the shared application context,
 * using the two ids in AppResources.StringRes.
 */
package com.evrovan.a.utils;

import com.evrovan.lib.common.context.AppContext;

public class BuildInfo {
    public static String getBuildId() {
        return AppContext.getContext().getString(AppResources.StringRes.build_id);
    }
    public static String getBuildTime() {
        return AppContext.getContext().getString(AppResources.StringRes.build_time);
    }
}
