/*
 * Backs a paged grid of animated stickers and prepares each sticker when it is tapped. onStart
 * requests the first page, and each onDataLoaded callback requests the next, with busy set while a
 * request runs. A tap downloads the sticker into a hashed directory. The download's result step
 * unzips the file when needed and parses its pag parameters. If that sticker is still the selected
 * one when the download succeeds, a type 18 MessageEvent is posted.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;


import com.evrovan.lib.common.zip.ZipUtils;
import com.evrovan.mediaedit.api.PasterApi;
import com.evrovan.mediaedit.api.PasterApiConfig;
import com.evrovan.mediaedit.bean.ImageStickerBean;
import com.evrovan.mediaedit.bean.ImageStickerResponseBean;
import com.evrovan.okhttp.DownloadCallback;
import com.evrovan.okhttp.DownloadPathBuilder;
import com.evrovan.okhttp.FileDownloader;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 动图贴纸
 */
public class ImageStickerViewModel extends RecyclerviewViewModel<ImageStickerBean> {

    private PasterApi stickerService;
    /**
     * Advanced only after a page arrives, so a failed request asks for the same page next time.
     */
    private int pageIndex = 1;
    private int pageSize = 1;

    public ImageStickerViewModel(Application application) {
        super(application);
    }

    @Override
    public void onStart() {
        super.onStart();

        loadNextPage();
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();

        loadNextPage();
    }

    private void loadNextPage() {
        if (stickerService == null) {
            stickerService = (PasterApi) RAFT.get(IRetrofitService.class).createService(PasterApiConfig.class);
        }

        // Each of the three outcomes below, success, server error code and thrown error, clears
        // busy again.
        setBusy(true);

        addDisposable(stickerService.fetchPasters(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<ImageStickerResponseBean>() {
                    @Override
                    public void onSuccess(ImageStickerResponseBean data) {
                        super.onSuccess(data);
                        appendItems(data.getImageStickerList());

                        pageIndex ++;
                        // The server's hasMore flag goes to setHasMore.
                        setHasMore(data.getHasMore());
                        setBusy(false);
                    }

                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                        setBusy(false);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        setBusy(false);
                    }
                }));
    }

    @Override
    public void onItemClicked(int position) {
        // Taps only start a download; the base click handling is not called here.
        downloadSticker(position);
    }

    private void downloadSticker(int position) {
        final ImageStickerBean sticker = getItem(position);
        // A null item is ignored.
        if (sticker == null) {
            return;
        }

        sticker.setDownloading(true);
        // Refreshed at once so the row reflects its downloading flag.
        notifyItemChanged(position);

        FileDownloader.downloadAsync(DownloadPathBuilder.create()
                .setSubDir("ImageSticker")
                .setUrl(sticker.getDownloadUrl())
                .setHashDirectory(true),
                new DownloadCallback() {

                    @Override
                    public int getResultCode(String filePath) {
                        // The result code comes from prepareSticker: 0, 10000 or 10001, as traced
                        // there.
                        return prepareSticker(sticker);
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        // Posts only if this position is still the selection when the download
                        // ends; the flags are updated either way.
                        if (position == getSelectedIndex()) {
                            EventBus.getDefault().post(
                                    new MessageEvent(18, sticker));
                        }

                        sticker.setNeedDownload(false);
                        sticker.setDownloading(false);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure() {
                        // Clears only the flag; the row is not refreshed.
                        sticker.setDownloading(false);
                    }
                });
    }

    private int prepareSticker(ImageStickerBean sticker) {
        String downloadUrl = sticker.getDownloadUrl();
        boolean unzipSuccess;
        // Trace: a URL that needs no unzip counts as success and goes straight to parsing. A
        // failed unzip returns 10001 without parsing. Parsing that leaves the pag params null
        // returns 10000, and otherwise the result is 0.
        if (ImageStickerBean.needUnzip(downloadUrl)) {
            unzipSuccess = ZipUtils.unzip(ImageStickerBean.getLocalPath(downloadUrl),
                    ImageStickerBean.getLocalDir(downloadUrl));
        } else {
            unzipSuccess = true;
        }
        if (unzipSuccess) {
            sticker.parsePagParams();
            if (sticker.getPagParams() == null) {
                return 10000;
            }
        }
        return unzipSuccess ? 0 : 10001;
    }
}
