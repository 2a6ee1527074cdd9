/*
 * Stand-in for React Native's application-wide context (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager).
 */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

}
