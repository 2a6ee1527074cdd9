/*
 * Stand-in for React Native's host back handler (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager): what runs when JS leaves back to the host.
 */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
