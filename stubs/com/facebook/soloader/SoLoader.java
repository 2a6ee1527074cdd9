/*
 * Stand-in for SoLoader, the native library loader (React Native cannot run here: nothing native
 * is loaded, as the engine is a stand-in; see com.facebook.react.ReactInstanceManager).
 */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
