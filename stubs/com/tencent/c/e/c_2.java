/*
 * Stand-in for TAVKit's collection helper (the media engine is not served; see README).
 */
package com.tencent.c.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c_2 {
    private c_2() {
    }

    /** A list of the items, which the caller may change. */
    @SafeVarargs
    public static <T> List<T> a(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
