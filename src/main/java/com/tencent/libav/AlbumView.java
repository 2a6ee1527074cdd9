/*
 * Callback through which the album loader delivers albums and reaches the host activity.
 */
package com.tencent.libav;

import android.app.Activity;

import com.tencent.libav.model.LoadOptions;

import java.util.ArrayList;

public interface AlbumView {
    interface Host {
        void showAlbums(ArrayList<LoadOptions> albums);

        Activity getHostActivity();
    }
}
