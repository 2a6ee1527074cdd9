/*
 * Stand-in for React Native's map read from JS (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager). Numbers are doubles, as JS gives them; a missing key
 * reads as null, and as an error where a primitive is asked for.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    HashMap<String, Object> toHashMap();
}
