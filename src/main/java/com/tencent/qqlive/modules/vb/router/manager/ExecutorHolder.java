/*
 * Holds the ExecutorProvider set during router setup in a static field, and hands out its
 * executor, or null while no provider is set.
 */
package com.tencent.qqlive.modules.vb.router.manager;

import java.util.concurrent.ExecutorService;

class ExecutorHolder {

    private static ExecutorProvider provider;

    static void setProvider(ExecutorProvider provider) {
        ExecutorHolder.provider = provider;
    }

    public static ExecutorService getExecutor() {
        // The field is read once, so the null check and the call use the same provider even if
        // setProvider runs in between.
        ExecutorProvider current = provider;
        if (current == null) {
            return null;
        }
        return current.getExecutor();
    }
}
