package com.evrovan.lib.common.codec;

import android.util.Base64;

/**
 * Base64 text on one line (no wrapping, no trailing newline), as it goes into HTTP headers.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
