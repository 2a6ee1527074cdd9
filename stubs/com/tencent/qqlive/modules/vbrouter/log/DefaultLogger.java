/*
 * Stand-in for the router runtime's default logger (not served in any registry): the Android log.
 */
package com.tencent.qqlive.modules.vbrouter.log;

import android.util.Log;

import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;

public class DefaultLogger implements ILogger {
    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
