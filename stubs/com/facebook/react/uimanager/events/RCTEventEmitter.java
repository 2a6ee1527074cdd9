/*
 * Stand-in for React Native's JS receiver of native view events (React Native cannot run here;
 * see com.facebook.react.ReactInstanceManager).
 */
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
