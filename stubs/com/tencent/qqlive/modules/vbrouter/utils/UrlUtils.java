/*
 * Stand-in for the router runtime's URL helpers (not served in any registry): the one the tree
 * calls.
 */
package com.tencent.qqlive.modules.vbrouter.utils;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
