/*
 * Stand-in for the RFix loader's process helper (the RFix loader is not served).
 */
package com.tencent.rfix.loader.utils;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isInMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
