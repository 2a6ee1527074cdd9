/*
 * Hook that NetworkErrorManager runs when a response code needs app-level handling.
 */
package com.evrovan.okhttp.client;

import android.content.Context;

public interface ErrorHandler {

    void handle(Context context);

}
