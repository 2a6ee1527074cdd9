/*
 * Null-tolerant equality: the same reference, including two nulls, is equal; otherwise equals
 * decides.
 */
package com.evrovan.mediaedit.util;

public class ObjectUtils {

    public static boolean equalsSafe(Object o1, Object o2) {
        if (o1 == o2) return true;
        if (o1 == null || o2 == null) return false;
        return o1.equals(o2);
    }
}
