package com.evrovan.boot;

import android.content.Context;
import android.provider.Settings;

/**
 * The app as Robolectric starts it in tests and in StartApp (it takes Test + the manifest's
 * application class): a device has an Android id and a native library folder before anything
 * runs, and Robolectric's has neither.
 */
public class TestApp extends App {
    @Override
    protected void attachBaseContext(Context base) {
        Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a7c3d9b2468");
        base.getApplicationInfo().nativeLibraryDir = new java.io.File(base.getApplicationInfo().dataDir, "lib").getPath();
        super.attachBaseContext(base);
    }
}
