/*
 * Stand-in for React Native's native module interface (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager).
 */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void onCatalystInstanceDestroy();
}
