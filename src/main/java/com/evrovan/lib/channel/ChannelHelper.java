package com.evrovan.lib.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evrovan.lib.common.context.AppContext;

/**
 * The distribution channel the package was built for: the manifest's application meta-data
 * "CHANNEL", or "" when the build names none.
 */
public final class ChannelHelper {

    private ChannelHelper() {
    }

    public static String getChannel() {
        Context context = AppContext.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData != null ? info.metaData.get("CHANNEL") : null;
            return channel != null ? channel.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
