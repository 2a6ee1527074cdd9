/*
 * Copies a Java map into a React Native WritableNativeMap so native values can be passed to
 * JavaScript, keeping only entries whose values are null, String or Integer.
 */
package com.evrovan.rn.page;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;
import java.util.Map;

/**
 * Rn map 与 native map 转换工具类
 */
public class ReactMapUtil {

    public static WritableNativeMap toWritableMap(Map<String, Object> params) {
        // A null or empty input gives null, not an empty map, so callers must handle a null
        // result.
        if (params == null || params.size() == 0) {
            return null;
        }
        WritableNativeMap writableMap = new WritableNativeMap();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            // A null value is written as an explicit null, so the key is still present on the
            // JavaScript side, while a value of any other type, such as a Long, matches no branch
            // and is left out.
            if (value == null) {
                writableMap.putNull(key);
            } else if (value instanceof String) {
                writableMap.putString(key, (String) value);
            } else if (value instanceof Integer) {
                writableMap.putInt(key, (Integer) value);
            }
        }
        return writableMap;
    }
}
