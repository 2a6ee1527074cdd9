package com.tencent.libav;

import android.os.Bundle;

import com.tencent.libav.util.MediaStoreUtil;
import com.tencent.libav.model.LoadOptions;

import java.util.ArrayList;

/**
 * Queries the device albums and hands the list to the host.
 */
public class AlbumLoader {
    private AlbumView.Host host;
    /**
     * Set while a load is in flight and cleared on both success and error.
     */
    private b.a.a.c.b_2 pendingLoad;

    public AlbumLoader(AlbumView.Host host) {
        this.host = host;
    }

    public void restoreState(Bundle bundle) {
    }

    public void loadAlbums() {
        pendingLoad = b.a.a.b.f.a(0)
                .b(b.a.a.i.a_2.a())
                .b(new b.a.a.e.e_2<Integer, ArrayList<LoadOptions>>() {
                    @Override
                    public ArrayList<LoadOptions> b(Integer seed) {
                        // getHostActivity returns the fragment's activity, which is null once the
                        // fragment is detached.
                        return MediaStoreUtil.queryAlbums(host.getHostActivity());
                    }
                })
                .a(b.a.a.a.b.a_2.a())
                .a(new b.a.a.e.d_2<ArrayList<LoadOptions>>() {
                    @Override
                    public void accept(ArrayList<LoadOptions> albums) {
                        host.showAlbums(albums);
                        pendingLoad = null;
                    }
                }, new b.a.a.e.d_2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        error.printStackTrace();
                        pendingLoad = null;
                    }
                });
    }
}
