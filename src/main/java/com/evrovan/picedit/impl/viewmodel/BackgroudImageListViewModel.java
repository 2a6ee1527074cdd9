/*
 * Keeps the background picker list. Position 0 is a fixed entry that opens the album, position 1
 * holds the image picked from the album, and images fetched from the server are appended after it.
 * Clicking an item at position 1 or later makes its image available locally. A local image is
 * prefetched into a cache. A remote image is downloaded and prefetched. Then a MessageEvent with
 * code 0 carrying the item is posted on the default EventBus, but only if that position is still
 * selected when the work finishes. Clicking position 0 instead posts 0 on selectedLive. Remote
 * images that already have a local copy are prefetched quietly after loading.
 */
package com.evrovan.picedit.impl.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;


import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.BackgroundImageBean;
import com.evrovan.mediaedit.cache.ImageCacheManager;
import com.evrovan.mediaedit.cache.MediaCacheManager;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.okhttp.DownloadCallback;
import com.evrovan.okhttp.DownloadPathBuilder;
import com.evrovan.okhttp.FileDownloader;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.network.BackgroundImageApi;
import com.evrovan.picedit.impl.network.BackgroundImageServiceConfig;
import com.evrovan.service.IRetrofitService;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.libav.model.AlbumParam;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.view.ImageSelectListener;
import com.tencent.raft.raftframework.RAFT;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BackgroudImageListViewModel extends RecyclerviewViewModel<BackgroundImageBean.ImageInfo> {

    private MutableLiveData<Integer> selectedLive = new MutableLiveData<Integer>();
    private BackgroundImageApi imageApi;

    public BackgroudImageListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        super.initSizes(context);
        // The offset of the first item is 5 dp, converted to pixels for this device.
        firstOffset = DensityUtil.dp2px(context, 5);
    }

    @Override
    protected void onInit() {
        // The album entry is added only to an empty list, so running init again does not duplicate
        // it. It is in group 1, can be clicked repeatedly and never shows a selected state.
        if (getItemCount() == 0) {
            BackgroundImageBean.ImageInfo picSettingBean = new BackgroundImageBean.ImageInfo(
                    BackgroundImageBean.OPEN_ALPHA, R.drawable.picture_edit_open_album);
            picSettingBean.setGroupId(1);
            picSettingBean.setCanClickMoreTimes(true);
            picSettingBean.enableNoSelectStatus();
            addItem(picSettingBean);
        }

        // The service is created on first init and reused after that.
        if (imageApi == null) {
            imageApi = (BackgroundImageApi) RAFT.get(IRetrofitService.class).createService(BackgroundImageServiceConfig.class);
        }

        imageApi.fetchBackgroundImages()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<BackgroundImageBean>() {
                    @Override
                    public void onError(int code) {
                        super.onError(code);
                    }

                    @Override
                    public void onSuccess(BackgroundImageBean backgroundImageBean) {
                        super.onSuccess(backgroundImageBean);
                        // The merge has to run first. It removes the duplicate entry from this
                        // same list, which keeps the offsets used by preloadImages aligned with
                        // the appended items.
                        mergeBackgroundList(backgroundImageBean.getBgPicList());
                        preloadImages(backgroundImageBean.getBgPicList());
                    }
                }, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ignoreError((Throwable) o);
            }
        });
    }

    private void mergeBackgroundList(List<BackgroundImageBean.ImageInfo> list) {
        // When position 1 already holds an item, such as an album pick made before the response
        // arrived, a server entry with the same content is removed from the list and its data
        // copied into that item, so the image is not shown twice.
        BackgroundImageBean.ImageInfo localImage = getItem(1);
        if (localImage == null) {
            appendItems(list);
            return;
        }

        int index = indexOfSameContent(list, localImage);
        if (index != -1) {
            localImage.copyFrom(list.remove(index));
        }
        appendItems(list);
    }

    public void pickLocalImage(Activity activity) {
        // Opens the album in a new task for a single pick with the camera offered. Only the first
        // item from a non-empty result is added.
        LocalAlbumActivity.startInNewTask(activity, new AlbumParam()
                .setShowCamera(true)
                .setMultiSelect(false)
                .setSingleSelect(true)
                .setAllowGif(true)
                .setAllowImage(false)
                .setSelectListener(new ImageSelectListener() {
                    @Override
                    public void onImagesLoaded(ArrayList<TinLocalImageInfoBean> items) {
                        ImageSelectListener.super.onImagesLoaded(items);
                        if (CollectionUtils.isNotEmpty(items)) {
                            addLocalImage(items.get(0));
                        }
                    }
                }));
    }

    private void addLocalImage(TinLocalImageInfoBean imageInfo) {
        if (imageInfo == null) {
            return;
        }
        BackgroundImageBean.ImageInfo image = new BackgroundImageBean.ImageInfo(
                BackgroundImageBean.LOCAL_IMAGE, imageInfo.uri);
        image.setWidth(imageInfo.width);
        image.setHeight(imageInfo.height);
        // The MIME type is compared without regard to case. It decides which cache is used later.
        image.setGif("image/gif".equalsIgnoreCase(imageInfo.getMimeType()));
        addImage(image);
    }

    public MutableLiveData<Integer> getSelectedLive() {
        return selectedLive;
    }

    private void addImage(BackgroundImageBean.ImageInfo image) {
        // An empty list means init has not added the album entry, so the pick is dropped. With
        // only that entry present, the image is inserted at position 1 and clicked.
        if (getItemCount() == 0) {
            return;
        }

        if (getItemCount() == 1) {
            insertItem(1, image);
            clickItem(1);
        } else {
            addImageByType(image);
        }
    }

    // A local image already at position 1 is replaced, otherwise the new one is inserted there
    private void addImageByType(BackgroundImageBean.ImageInfo image) {
        BackgroundImageBean.ImageInfo localImage = getItem(1);
        if (localImage != null && localImage.getType() == BackgroundImageBean.LOCAL_IMAGE) {
            setItem(1, image);
        } else {
            insertItem(1, image);
        }
        clickItem(1);
    }

    private int indexOfSameContent(List<BackgroundImageBean.ImageInfo> image, BackgroundImageBean.ImageInfo localImage) {
        int size = image.size();
        for (int i = 0; i < size; i++) {
            if (localImage.isSameContent(image.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean canSelectAt(int i) {
        // The album entry can never become the selection.
        return i != 0;
    }

    @Override
    public void onItemClicked(int position) {
        super.onItemClicked(position);
        // Position 0 only signals the album request through selectedLive and does no loading.
        if (position == 0) {
            selectedLive.setValue(0);
            return;
        }
        selectItem(position);
    }

    private void preloadImages(final List<BackgroundImageBean.ImageInfo> list) {
        addDisposable(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                // No scheduler is set, so this loop runs on whichever thread subscribes. Each
                // prepareImage call then moves its own work to the io scheduler.
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                int size = list.size();
                // Appended items sit at the end of the list. For example, with the album entry, a
                // local pick and 3 server images there are 5 items, so the offset is 5 - 3 = 2 and
                // server entry i sits at position 2 + i.
                int offset = getItemCount() - size;
                for (int i = 0; i < size; i++) {
                    // Only entries that already have a local image are prefetched, with isPreload
                    // true so no event is posted.
                    if (list.get(i).getLocalImage() != null) {
                        prepareImage(offset + i, true);
                    }
                }
            }
        }).subscribe());
    }

    private void selectItem(int position) {
        BackgroundImageBean.ImageInfo item = getItem(position);
        if (item == null) {
            return;
        }

        // A picked image already has its uri and only needs caching. Any other type needs a
        // download first.
        if (item.getType() == BackgroundImageBean.LOCAL_IMAGE) {
            prepareImage(position, false);
        } else {
            downloadAndCache(position);
        }
    }

    private void prepareImage(final int position, final boolean isPreload) {
        // The item is captured on the calling thread. Caching runs on the io scheduler and the
        // result is handled on the main thread. Errors are passed to ignoreError.
        final BackgroundImageBean.ImageInfo image = getItem(position);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                cacheImage(image, emitter);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                postSelectedEvent(isPreload, position, o);
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ignoreError((Throwable) o);
            }
        });
    }

    private static void cacheImage(BackgroundImageBean.ImageInfo image, ObservableEmitter<Object> emitter) {
        if (image.isGif()) {
            MediaCacheManager.getInstance().prefetch(image.getLocalImage());
        } else {
            ImageCacheManager.getInstance().prefetch(image.getLocalImage());
        }
        // Emits one value to trigger the main-thread step after the prefetch returns.
        emitter.onNext(0);
    }

    private void postSelectedEvent(boolean isPreload, int position, Object o) {
        // Preloads never post. A selection-driven load posts only if the user has not selected
        // another position meanwhile.
        if (isPreload) {
            return;
        }
        if (position == getSelectedIndex()) {
            EventBus.getDefault().post(new MessageEvent(0, getItem(position)));
        }
    }

    private void downloadAndCache(final int position) {
        final BackgroundImageBean.ImageInfo info = getItem(position);
        // The file is stored under the pictureedit subdirectory, using the item's url.
        FileDownloader.downloadAsync(DownloadPathBuilder.create()
                .setSubDir("pictureedit")
                .setUrl(info.getUrl()), new DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                // Storing the file uri lets later preloads and prepareImage find the image without
                // downloading it again. The event is posted only if this position is still
                // selected.
                info.setLocalImage(Uri.fromFile(new File(path)));
                if (position == getSelectedIndex()) {
                    EventBus.getDefault().post(new MessageEvent(0, getItem(position)));
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public int getResultCode(String path) {
                // Prefetches the downloaded file into the cache that matches the GIF flag and
                // always returns 0.
                if (info.isGif()) {
                    MediaCacheManager.getInstance().prefetch(Uri.fromFile(new File(path)));
                } else {
                    ImageCacheManager.getInstance().prefetch(Uri.fromFile(new File(path)));
                }
                return 0;
            }
        });
    }

    private static void ignoreError(Throwable e) {
    }
}
