/*
 * Stand-in for TAVSticker's collection helper (the sticker engine is not served; see README).
 */
package com.tencent.tavsticker.c;

import java.util.Collection;

public class a_2 {
    private a_2() {
    }

    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
