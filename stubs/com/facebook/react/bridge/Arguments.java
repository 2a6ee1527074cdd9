/*
 * Stand-in for React Native's argument helper (React Native cannot run here; see
 * com.facebook.react.ReactInstanceManager): builds the maps and arrays handed to JS.
 */
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

/**
 * makeNativeMap and makeNativeArray walk plain Java values recursively, store every Number as a
 * double and throw IllegalArgumentException for any other type; a null map gives an empty map.
 */
public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** A map of plain Java values (strings, numbers, booleans, nulls, maps and lists of them). */
    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap result = new WritableNativeMap();
        if (map == null) {
            return result;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                result.putNull(key);
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                result.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                result.putString(key, (String) value);
            } else if (value instanceof Map) {
                result.putMap(key, makeNativeMap((Map<String, Object>) value));
            } else if (value instanceof List) {
                result.putArray(key, makeNativeArray((List<?>) value));
            } else {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }
        return result;
    }

    public static WritableNativeArray makeNativeArray(List<?> list) {
        WritableNativeArray result = new WritableNativeArray();
        for (Object value : list) {
            if (value == null) {
                result.pushNull();
            } else if (value instanceof Boolean) {
                result.pushBoolean((Boolean) value);
            } else if (value instanceof Number) {
                result.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof String) {
                result.pushString((String) value);
            } else if (value instanceof Map) {
                result.pushMap(makeNativeMap((Map<String, Object>) value));
            } else if (value instanceof List) {
                result.pushArray(makeNativeArray((List<?>) value));
            } else {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }
        return result;
    }
}
