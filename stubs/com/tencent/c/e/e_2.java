/*
 * Stand-in for TAVKit's media helper (the media engine is not served; see README).
 */
package com.tencent.c.e;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

public class e_2 {
    private e_2() {
    }

    /** The rotation (degrees, clockwise) the image at the uri was stored with; 0 when unknown. */
    public static int a(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? 0 : new ExifInterface(in).getRotationDegrees();
        } catch (Exception unreadable) {
            return 0;
        }
    }
}
