/*
 * Stand-in for React Native's marker of JS modules that native code calls (React Native cannot run
 * here; see com.facebook.react.ReactInstanceManager).
 */
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
