/*
 * Stand-in for React Native's device event module (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager): its JS side, to which native code emits events.
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
