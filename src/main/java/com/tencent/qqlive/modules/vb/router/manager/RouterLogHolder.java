/*
 * Passes router debug and error logging on to the RouterLogger given at setup; calls made while no
 * logger is set are dropped.
 */
package com.tencent.qqlive.modules.vb.router.manager;

class RouterLogHolder {

    private static RouterLogger logger;

    static void setLogger(RouterLogger logger) {
        RouterLogHolder.logger = logger;
    }

    public static void logDebug(String tag, String msg) {
        RouterLogger current = logger;
        if (current == null) {
            return;
        }
        current.debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        RouterLogger current = logger;
        if (current == null) {
            return;
        }
        current.error(tag, msg);
    }
}
