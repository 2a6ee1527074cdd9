/*
 * Queries the device's albums off the main thread and hands them to its host. loadAlbums runs
 * MediaStoreUtil.queryAlbums on the io scheduler, switches to the main thread and calls
 * host.showAlbums. pendingLoad holds the subscription while the query runs and is cleared on
 * success or failure.
 */
package com.tencent.libav;

import android.os.Bundle;

import com.tencent.libav.util.MediaStoreUtil;
import com.tencent.libav.model.LoadOptions;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AlbumLoader {
    private AlbumView.Host host;
    private Disposable pendingLoad;

    public AlbumLoader(AlbumView.Host host) {
        this.host = host;
    }

    public void restoreState(Bundle bundle) {
    }

    public void loadAlbums() {
        // just(0) only triggers the chain; the seed value is ignored by map.
        pendingLoad = Observable.just(0)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, ArrayList<LoadOptions>>() {
                    @Override
                    public ArrayList<LoadOptions> apply(Integer seed) {
                        return MediaStoreUtil.queryAlbums(host.getHostActivity());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<LoadOptions>>() {
                    @Override
                    public void accept(ArrayList<LoadOptions> albums) {
                        host.showAlbums(albums);
                        pendingLoad = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A failed query is only printed; the host gets no callback, so its list
                        // stays as it was.
                        error.printStackTrace();
                        pendingLoad = null;
                    }
                });
    }
}
