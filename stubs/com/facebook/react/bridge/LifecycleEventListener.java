/*
 * Stand-in for React Native's host lifecycle listener (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager).
 */
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
