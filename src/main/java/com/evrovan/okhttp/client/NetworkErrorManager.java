/*
 * Singleton that sends the response codes 11003 and 11005 to a registered ErrorHandler.
 */
package com.evrovan.okhttp.client;

import android.content.Context;

public class NetworkErrorManager {

    private ErrorHandler handler;

    private NetworkErrorManager() {

    }

    private static class InstanceHolder {
        private final static NetworkErrorManager instance = new NetworkErrorManager();
    }

    public static NetworkErrorManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setHandler(ErrorHandler handler) {
        this.handler = handler;
    }

    /**
     * Returns true for those two codes even when no handler is set; any other code returns false
     * and calls nothing.
     */
    public boolean handleError(Context context, int code) {
        if (code == 11003 || code == 11005) {
            if (handler != null) {
                handler.handle(context);
            }
            return true;
        }
        return false;
    }

}
