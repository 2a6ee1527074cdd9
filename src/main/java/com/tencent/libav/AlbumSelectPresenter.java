/*
 * Pages the media of one album bucket into three cached selections (all, photos, videos) and
 * decides whether a tapped item may join the user's selection. loadAlbum resets every cache,
 * stores the bucket and calls loadNextPage. loadNextPage queries 60 rows on the io scheduler and
 * appends them on the main thread, through view.showImages while nothing is shown yet and through
 * view.notifyAppended after that. loadDisposable doubles as the busy flag: it is non-null from the
 * start of a query until its result or error is handled. isSelectable runs a chain of checks from
 * count limits to aspect ratio, where each failure shows a toast and stops the chain. restoreState
 * or setMediaType must run before the paging methods, since they pick currentSet.
 */
package com.tencent.libav;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.libav.model.AlbumParam;
import com.tencent.libav.model.ImageSelection;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.util.MediaStoreUtil;
import com.tencent.libav.util.MediaUtil;
import com.tencent.libav.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AlbumSelectPresenter implements AlbumContract.AlbumPresenter {
    /**
     * Points at allSet, photoSet or videoSet as chosen by selectModel; paging, hasMorePages and
     * getShownImages all act on it, and it is null until restoreState or setMediaType runs.
     */
    private ImageSelection currentSet;
    /**
     * Besides serving as the busy flag, holds the handle loadAlbum disposes so a stale page is not
     * appended after the caches are reset.
     */
    private Disposable loadDisposable;
    /**
     * Latched by isSelectable and read or cleared only through refreshLimitReached.
     */
    private boolean limitReached;
    /**
     * Read from the Bundle in restoreState and handed to the static AlbumParam helpers for every
     * limit; it stays null when no Bundle was given.
     */
    private AlbumParam albumParam;
    private long lastTimestamp;
    /**
     * The arguments 0, 1 and 2 line up with selectModel, where mode 0 picks allSet, 1 picks
     * photoSet and any other value picks videoSet.
     */
    private ImageSelection allSet = new ImageSelection(0);
    private ImageSelection photoSet = new ImageSelection(1);
    private ImageSelection videoSet = new ImageSelection(2);
    /**
     * Stays -1 until loadAlbum stores a value. It is passed to queryMedia on every page load.
     */
    private long bucketId = -1;
    private AlbumContract.AlbumView view;
    public static int minVideoDuration = 1000;
    static int maxFileSize = 25000000;

    /**
     * Accepts only when both sides are positive; for example 1080 by 0 shows the not_support_photo
     * toast and returns false. checkImageSize calls it for images only.
     */
    public boolean isValidSize(Activity activity, int width, int height) {
        if (width > 0 && height > 0) {
            return true;
        }
        ToastUtil.showToast(activity, R.string.not_support_photo);
        return false;
    }

    public AlbumSelectPresenter(AlbumContract.AlbumView albumView) {
        this.view = albumView;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A null Bundle keeps the current albumParam, which is null on a first call, and the
        // select mode is still applied below.
        if (bundle != null) {
            this.albumParam = bundle.getParcelable(AlbumIntentKeys.openAlbumParamsKey);
        }
        selectModel(AlbumParam.selectModeOf(this.albumParam));
    }

    @Override
    public boolean hasMorePages() {
        // Turns false once a page comes back with fewer than 60 rows.
        return this.currentSet.hasMore();
    }

    /**
     * Synchronized like loadNextPage, so the busy check and the start of a query don't interleave
     * between synchronized callers.
     */
    public synchronized boolean isLoading() {
        return this.loadDisposable != null;
    }

    // Loads the next page of 60 items in the background unless a load is already running
    @Override
    public synchronized void loadNextPage() {
        if (!isLoading()) {
            // Observable.just carries the page size 60 into map, which runs the query on the io
            // scheduler; observeOn moves the result and any error to the main thread, where the
            // handlers below clear loadDisposable.
            this.loadDisposable = Observable.just(60).subscribeOn(Schedulers.io()).map(new Function<Integer, Object>() {
                @Override
                public Object apply(Integer o) {
                    // The last argument is getImageCount, which counts every row fetched so far
                    // including those filtered out of the shown list; after two full pages it is
                    // 120.
                    return MediaStoreUtil.queryMedia(AlbumSelectPresenter.this.view.getHostActivity(), AlbumSelectPresenter.this.bucketId, AlbumSelectPresenter.this.currentSet.getMediaType(), o.intValue(), AlbumSelectPresenter.this.currentSet.getImageCount());
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    appendItems((ArrayList<TinLocalImageInfoBean>) o);
                }

                private void appendItems(ArrayList<TinLocalImageInfoBean> arrayList) {
                    // A short page marks the end. A page of exactly 60 leaves hasMore true, so an
                    // album of 120 rows needs a third, empty query before paging stops.
                    if (arrayList.size() < 60) {
                        AlbumSelectPresenter.this.currentSet.setHasMore(false);
                    }
                    // The count is taken before appending so the view can be told which range is
                    // new. For example, 60 before and 105 after gives notifyAppended(list, 60, 45).
                    int shownCount = AlbumSelectPresenter.this.currentSet.getShownCount();
                    AlbumSelectPresenter.this.currentSet.getImages().addAll(arrayList);
                    // images keeps every returned row. The shown list gets only the rows that
                    // filterSupportedMedia keeps.
                    AlbumSelectPresenter.this.currentSet.getShownImages().addAll(MediaStoreUtil.filterSupportedMedia(arrayList));
                    // A zero count means nothing is shown yet, so the whole list goes to
                    // showImages; otherwise only the new range is reported.
                    if (shownCount == 0) {
                        AlbumSelectPresenter.this.view.showImages(AlbumSelectPresenter.this.currentSet.getMediaType(), AlbumSelectPresenter.this.currentSet.getShownImages());
                    } else {
                        AlbumSelectPresenter.this.view.notifyAppended(AlbumSelectPresenter.this.currentSet.getShownImages(), shownCount, AlbumSelectPresenter.this.currentSet.getShownCount() - shownCount);
                    }
                    // Cleared last so the next loadNextPage call can start a query.
                    AlbumSelectPresenter.this.loadDisposable = null;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable o) {
                    logError(o);
                }

                // Clearing the handle lets a later loadNextPage retry; hasMore is left as it was.
                private void logError(Throwable th) {
                    th.printStackTrace();
                    AlbumSelectPresenter.this.loadDisposable = null;
                }
            });
        }
    }

    /**
     * Maps select mode to cache; any value but 0 or 1, such as 2 or -1, chooses videoSet.
     */
    private void selectModel(int selectMode) {
        if (selectMode == 1) {
            this.currentSet = this.photoSet;
        } else if (selectMode == 0) {
            this.currentSet = this.allSet;
        } else {
            this.currentSet = this.videoSet;
        }
    }

    @Override
    public void setMediaType(int mediaType) {
        selectModel(mediaType);
        // Only a set with no rows yet triggers a query; a set with cached rows is shown again as
        // it is. loadNextPage returns without querying while another load is in flight.
        if (this.currentSet.getImageCount() == 0) {
            loadNextPage();
        } else {
            this.view.showImages(this.currentSet.getMediaType(), this.currentSet.getShownImages());
        }
    }

    @Override
    public void loadAlbum(long bucketId) {
        // Every cached set is reset before the bucket changes, so no items from the previous
        // album remain.
        if (this.loadDisposable != null) {
            // Disposing stops the pending handlers from appending into the reset sets, and nulling
            // the field lets the loadNextPage call below start.
            this.loadDisposable.dispose();
            this.loadDisposable = null;
        }
        this.allSet.reset();
        this.photoSet.reset();
        this.videoSet.reset();
        // Stored before loadNextPage because the query reads bucketId when it runs on the io
        // scheduler.
        this.bucketId = bucketId;
        loadNextPage();
    }

    @Override
    public boolean isSelectable(TinLocalImageInfoBean tinLocalImageInfoBean, List<TinLocalImageInfoBean> list) {
        int selectedCount = 0;
        // A null item is refused without a toast, and a null list counts as zero selected.
        if (tinLocalImageInfoBean == null) {
            return false;
        }
        if (list != null) {
            selectedCount = list.size();
        }
        boolean checkSelectable = checkSelectable(tinLocalImageInfoBean, list, selectedCount);
        // The flag latches when the accepted item fills the last slot. For example, with a maximum
        // of 9 and 8 already selected, 8 >= 9 - 1. Only refreshLimitReached(false) clears it.
        if (checkSelectable && isLastAllowed(tinLocalImageInfoBean, selectedCount)) {
            this.limitReached = true;
        }
        return checkSelectable;
    }

    /**
     * Resolves the maximum against the candidate item, whereas checkMaxCount resolves it against
     * the first selected item.
     */
    private boolean isLastAllowed(TinLocalImageInfoBean tinLocalImageInfoBean, int selectedCount) {
        return selectedCount >= AlbumParam.resolveMaxCount(this.albumParam, tinLocalImageInfoBean) - 1;
    }

    // Each check shows a toast and stops the chain when it fails
    private boolean checkSelectable(TinLocalImageInfoBean tinLocalImageInfoBean, List<TinLocalImageInfoBean> list, int selectedCount) {
        return checkMaxCount(tinLocalImageInfoBean, list, selectedCount);
    }

    private boolean checkMaxCount(TinLocalImageInfoBean tinLocalImageInfoBean, List<TinLocalImageInfoBean> list, int selectedCount) {
        TinLocalImageInfoBean tinLocalImageInfoBean2;
        // The first selected item decides the limit; with an empty selection null is passed to
        // resolveMaxCount.
        if (selectedCount > 0) {
            tinLocalImageInfoBean2 = list.get(0);
        } else {
            tinLocalImageInfoBean2 = null;
        }
        int resolveMaxCount = AlbumParam.resolveMaxCount(this.albumParam, tinLocalImageInfoBean2);
        // For example, a resolved maximum of 9 with 9 items selected refuses the item and formats
        // 9 into the tip. Going by the first selected item, the tip names videos, GIFs when
        // allowImageOf is false, and images otherwise.
        if (selectedCount >= resolveMaxCount) {
            int tipResId = R.string.album_selected_max_image_count_tips;
            if (tinLocalImageInfoBean2.isVideo()) {
                tipResId = R.string.album_selected_max_video_count_tips;
            } else if (tinLocalImageInfoBean2.isGif() && !AlbumParam.allowImageOf(this.albumParam)) {
                tipResId = R.string.album_selected_max_gif_count_tips;
            }
            String string = getActivity().getResources().getString(tipResId);
            ToastUtil.showToast(this.view.getHostActivity(), String.format(string, Integer.valueOf(resolveMaxCount)));
            return false;
        }
        return checkSameType(tinLocalImageInfoBean, list, selectedCount);
    }

    private boolean checkSameType(TinLocalImageInfoBean tinLocalImageInfoBean, List<TinLocalImageInfoBean> list, int selectedCount) {
        if (selectedCount != 0) {
            // The candidate must be compatible with the first selected item; a null first item
            // passes. On failure the toast asks for the first item's kind: video, GIF or image.
            TinLocalImageInfoBean tinLocalImageInfoBean2 = list.get(0);
            if (tinLocalImageInfoBean2 == null || tinLocalImageInfoBean2.isCompatibleWith(tinLocalImageInfoBean, AlbumParam.allowImageOf(this.albumParam))) {
                return checkVideoCountLimit(tinLocalImageInfoBean, list, selectedCount);
            }
            int tipResId = R.string.album_please_select_image;
            if (tinLocalImageInfoBean2.isVideo()) {
                tipResId = R.string.album_please_select_video;
            } else if (tinLocalImageInfoBean2.isGif()) {
                tipResId = R.string.album_please_select_gif;
            }
            String string = getActivity().getResources().getString(tipResId);
            ToastUtil.showToast(this.view.getHostActivity(), string);
            return false;
        }
        // An empty selection has nothing to match, so the type check is skipped.
        return checkVideoCountLimit(tinLocalImageInfoBean, list, selectedCount);
    }

    private boolean checkVideoCountLimit(TinLocalImageInfoBean tinLocalImageInfoBean, List<TinLocalImageInfoBean> list, int selectedCount) {
        // A selection without any image is capped at 60, whatever the resolved maximum is.
        if (MediaUtil.hasNoImage(list) && selectedCount >= 60) {
            ToastUtil.showToast(this.view.getHostActivity(), R.string.selected_all_audio_max_count);
            return false;
        }
        return checkMimeType(tinLocalImageInfoBean);
    }

    private boolean checkMimeType(TinLocalImageInfoBean tinLocalImageInfoBean) {
        // Unsupported media is refused with a toast, and its mime type and display path are
        // logged.
        if (!MediaStoreUtil.isSupportedMedia(tinLocalImageInfoBean)) {
            ToastUtil.showToast(this.view.getHostActivity(), R.string.not_support_mime);
            Log.w("", "mime not support, " + tinLocalImageInfoBean.getMimeType() + ", name = " + tinLocalImageInfoBean.getDisplayPath());
            return false;
        }
        return checkImageSize(tinLocalImageInfoBean);
    }

    private boolean checkImageSize(TinLocalImageInfoBean tinLocalImageInfoBean) {
        // Only images get the positive-size check; other items go straight on to the video checks.
        if (tinLocalImageInfoBean.isImage() && !isValidSize(this.view.getHostActivity(), tinLocalImageInfoBean.width, tinLocalImageInfoBean.height)) {
            Log.w("", "image size not support, W = " + tinLocalImageInfoBean.width + ", H = " + tinLocalImageInfoBean.height);
            return false;
        }
        return checkVideoSize(tinLocalImageInfoBean);
    }

    private boolean checkVideoSize(TinLocalImageInfoBean tinLocalImageInfoBean) {
        // Videos need even width and height; for example 1920 by 1081 is refused.
        if (tinLocalImageInfoBean.isVideo() && (tinLocalImageInfoBean.width % 2 == 1 || tinLocalImageInfoBean.height % 2 == 1)) {
            ToastUtil.showToast(this.view.getHostActivity(), R.string.not_support_video_size);
            return false;
        }
        return checkVideo(tinLocalImageInfoBean);
    }

    private boolean checkVideo(TinLocalImageInfoBean tinLocalImageInfoBean) {
        // Non-video items skip the duration bounds and go on to the aspect ratio check.
        if (tinLocalImageInfoBean.isVideo() && !checkDuration(tinLocalImageInfoBean)) {
            return false;
        }
        return checkAspectRatio(tinLocalImageInfoBean);
    }

    private boolean checkDuration(TinLocalImageInfoBean tinLocalImageInfoBean) {
        // Duration is taken as displayTime minus selectedTime and compared in milliseconds against
        // the bounds from albumParam.
        long duration = tinLocalImageInfoBean.displayTime - tinLocalImageInfoBean.selectedTime;
        long minDurationOf = AlbumParam.minDurationOf(this.albumParam);
        long maxDurationOf = AlbumParam.maxDurationOf(this.albumParam);
        // The lower bound compared here is minDurationOf, which also fills in the toast text.
        if (duration < minDurationOf) {
            ToastUtil.showToast(this.view.getHostActivity(), String.format(this.view.getHostActivity().getString(R.string.album_min_video_duration), minDurationOf + "ms"));
            return false;
        }
        // The maximum is printed in whole minutes by integer division, so 300000 gives 5min and
        // 90000 gives 1min.
        if (duration > maxDurationOf) {
            ToastUtil.showToast(this.view.getHostActivity(), String.format(this.view.getHostActivity().getString(R.string.album_max_video_duration), maxDurationOf / 1000 / 60 + "min"));
            return false;
        }
        return true;
    }

    private boolean checkAspectRatio(TinLocalImageInfoBean tinLocalImageInfoBean) {
        // Applies to images and videos alike; 1920 by 1080 gives about 1.78, which must lie within
        // the minimum and maximum ratios from albumParam, both ends included.
        float aspectRatio = (tinLocalImageInfoBean.width * 1.0f) / tinLocalImageInfoBean.height;
        float maxRatioOf = AlbumParam.maxRatioOf(this.albumParam);
        if (aspectRatio < AlbumParam.minRatioOf(this.albumParam) || aspectRatio > maxRatioOf) {
            ToastUtil.showToast(getActivity(), "图片宽高比例异常");
            return false;
        }
        return true;
    }

    @Override
    public int getSelectMode() {
        return AlbumParam.selectModeOf(this.albumParam);
    }

    @Override
    public boolean isSingleSelect() {
        return AlbumParam.singleSelectOf(this.albumParam);
    }

    @Override
    public void setDurationLimit(long duration) {
        this.lastTimestamp = duration;
    }

    @Override
    public ArrayList<TinLocalImageInfoBean> getShownImages() {
        return this.currentSet.getShownImages();
    }

    private Activity getActivity() {
        return this.view.getHostActivity();
    }

    @Override
    public boolean refreshLimitReached(boolean selected) {
        if (!selected) {
            this.limitReached = false;
        }
        return this.limitReached;
    }

    @Override
    public List<String> getIncompatibleTypes(TinLocalImageInfoBean tinLocalImageInfoBean) {
        // Returns the type names ImageSelectorAdapter looks for in its disabled list. A video
        // rules out both image kinds; with images not allowed, a GIF rules out static images and
        // video, and a static image rules out GIFs and video; otherwise only video is ruled out. A
        // null item gives null.
        if (tinLocalImageInfoBean == null) {
            return null;
        }
        List<String> arrayList = new ArrayList<>(2);
        if (tinLocalImageInfoBean.isVideo()) {
            arrayList.add("static_image");
            arrayList.add("gif");
        } else if (!AlbumParam.allowImageOf(this.albumParam)) {
            if (tinLocalImageInfoBean.isGif()) {
                arrayList.add("static_image");
                arrayList.add("video");
            } else {
                arrayList.add("gif");
                arrayList.add("video");
            }
        } else {
            arrayList.add("video");
        }
        return arrayList;
    }

    @Override
    public void updateSelection(TinLocalImageInfoBean tinLocalImageInfoBean, boolean z, int i2) {
    }

    @Override
    public void setSelectionIndex(TinLocalImageInfoBean tinLocalImageInfoBean, int i2) {
    }
}
