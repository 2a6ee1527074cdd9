/*
 * Stand-in for React Native's array handed to JS (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager).
 */
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushNull();

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushInt(int value);

    void pushString(String value);

    void pushArray(ReadableArray array);

    void pushMap(ReadableMap map);
}
