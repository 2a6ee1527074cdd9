/*
 * Keeps the music picker list. Position 0 holds a delete-music entry and the tracks fetched from
 * the server are appended after it. When the fetch succeeds, a pending item is selected if one is
 * set; otherwise position scrollOffset is clicked. Each click copies the chosen item into one
 * shared MusicBean that is posted on musicLive.
 */
package com.evrovan.picedit.impl.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.mediaedit.bean.MusicBean;
import com.evrovan.mediaedit.bean.SelectableItem;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.picedit.impl.bean.MusicResponseBean;
import com.evrovan.picedit.impl.network.MusicApi;
import com.evrovan.picedit.impl.network.MusicServiceConfig;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MusicSettingViewModel extends RecyclerviewViewModel<MusicBean> {

    /**
     * A single instance is reused for every click, so observers of musicLive always get the same
     * object with new contents.
     */
    private MusicBean defaultMusic = new MusicBean(MusicBean.DELETE_MUSIC);
    private MutableLiveData<MusicBean> musicLive = new MutableLiveData<>();
    private MusicApi musicApi;

    public MusicSettingViewModel(Application application) {
        super(application);
        // Set to 1, so the automatic click lands on the first fetched track, just after the delete
        // entry.
        scrollOffset = 1;
    }

    @Override
    protected void onInit() {
        if (musicApi == null) {
            musicApi = (MusicApi) RAFT.get(IRetrofitService.class).createService(MusicServiceConfig.class);
        }

        addItem(new MusicBean(MusicBean.DELETE_MUSIC));

        musicApi.fetchMusic()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<MusicResponseBean>() {
                    @Override
                    public void onError(int i) {
                        super.onError(i);
                    }

                    @Override
                    public void onSuccess(MusicResponseBean musicResponseBean) {
                        super.onSuccess(musicResponseBean);
                        List<MusicBean> audioList = musicResponseBean.getAudioList();
                        appendItems(audioList);
                        selectPendingOrLast();
                    }
                }, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        });
    }

    private void selectPendingOrLast() {
        // A count of 1 or less means only the delete entry is present, so there is nothing to
        // select.
        if (getItemCount() <= 1) {
            return;
        }
        // The pending item is applied once and then cleared, so later calls fall back to clicking
        // scrollOffset.
        if (pendingItem != null) {
            selectPositionOf((MusicBean) pendingItem);
            pendingItem = null;
        } else {
            clickItem(scrollOffset);
        }
    }

    @Override
    public void onItemClicked(int position) {
        super.onItemClicked(position);

        MusicBean item = getItem(position);
        if (item == null) {
            return;
        }
        // Clicks at a position with no item are ignored before this copy.
        defaultMusic.copyFrom(item);
        musicLive.setValue(defaultMusic);
    }

    @Override
    protected boolean isPendable(SelectableItem item) {
        // Only music entries with a nonzero media id may be held as pending. The delete entry's id
        // is not shown here.
        return item instanceof MusicBean && ((MusicBean) item).getMediaId() != 0;
    }

    public MutableLiveData<MusicBean> getMusicLive() {
        return musicLive;
    }

    public void onMusicChosen(MusicBean musicBean) {
        // A missing choice or one with media id 0 reruns the automatic selection. Any other choice
        // changes nothing here.
        if (musicBean == null || musicBean.getMediaId() == 0) {
            selectPendingOrLast();
        }
    }
}
