/*
 * Extracts square thumbnail frames from a video with a FramePreviewer and appends them to the list
 * one at a time. startExtract builds the extractor; the first onDataLoaded after it runs the
 * extraction loop on an io thread, and each frame is added on the main thread, with hasMore true
 * until every frame is in. onDestroy sets the volatile cancelled flag, recycles the collected
 * bitmaps on an io thread and releases the extractor under its lock, which the loop also takes for
 * each frame.
 */
package com.evrovan.expressionedit.impl.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evrovan.expressionedit.impl.model.BitmapItem;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.bean.SelectableItem;
import com.evrovan.mediaedit.model.ClipInfo;
import com.evrovan.mediaedit.sticker.FramePreviewer;
import com.evrovan.mediaedit.util.ImageRectUtils;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.view.recyclerview.ListStateProvider;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.tav.coremedia.CGSize;

import java.util.List;

public class VideoFrameViewModel extends RecyclerviewViewModel<BitmapItem> implements ListStateProvider {
    private FramePreviewer frameExtractor;
    /**
     * Set when an extraction starts so that repeated onDataLoaded calls start no second loop;
     * startExtract clears it.
     */
    private boolean loading;
    private MutableLiveData<TinLocalImageInfoBean> videoInfoLiveData = new MutableLiveData<>();
    /**
     * Frames added so far, compared with the extractor's frame count to compute hasMore.
     */
    private int extractedCount;
    /**
     * Volatile because the main thread sets it in onDestroy while the io loop reads it.
     */
    private volatile boolean cancelled;

    public VideoFrameViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        int padding = 0;
        // Item spacing equals the preview frame padding and item width the preview frame width;
        // there is no padding or first offset.
        int spacing = (int) context.getResources().getDimension(MediaEditR.Dimen.media_edit_preview_frame_padding);
        this.padding = null;
        this.spacing = spacing;
        this.firstOffset = padding;
        this.cachedItemWidth = (int) context.getResources().getDimension(MediaEditR.Dimen.media_edit_preview_frame_width);
    }

    /**
     * Must run before onDataLoaded, getPreviewWidth, getFrameCount or onDestroy, which all use
     * frameExtractor. Clearing loading lets the next onDataLoaded start a fresh extraction.
     */
    public long startExtract(TinLocalImageInfoBean video) {
        videoInfoLiveData.setValue(video);

        ClipInfo clipInfo = new ClipInfo();
        clipInfo.setTrackIndex(ImageRectUtils.getImageKind(video));
        clipInfo.setUri(video.getUri());
        clipInfo.setDuration(video.getDurationMs());
        // Frames are requested as 48dp squares.
        int width = DensityUtil.dp2px(getApplication(), 48.0F);
        CGSize frameSize = new CGSize((float) width, (float) width);
        frameExtractor = new FramePreviewer(clipInfo, frameSize);

        setBusy(false);
        loading = false;
        setLoadingState(true);
        return frameExtractor.getDuration();
    }

    @Override
    public void onDataLoaded() {
        if (loading) {
            return;
        }
        loading = true;

        // Frames are produced on an io thread and handled on the main thread, so addItem and the
        // list state change only there.
        addDisposable(Observable.create((ObservableOnSubscribe<BitmapItem>) this::emitFrames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFrame, this::onError));
    }

    private void emitFrames(ObservableEmitter<BitmapItem> emitter) {
        emitFrameList(emitter);
    }

    private void onFrame(BitmapItem bitmapItem) {
        if (bitmapItem == null) {
            setBusy(false);
            return;
        }
        // A frame delivered after cancellation is recycled instead of added, since onDestroy has
        // already taken its snapshot of the items.
        if (cancelled) {
            if (bitmapItem.getBitmap() != null) {
                bitmapItem.getBitmap().recycle();
            }
            setBusy(false);
            return;
        }
        addItem(bitmapItem);
        extractedCount++;
        // Example: with 10 frames, hasMore stays true through the ninth and turns false when
        // extractedCount reaches 10.
        setHasMore(extractedCount < frameExtractor.getFrameCount());
        setBusy(false);
    }

    private void onError(Throwable throwable) {
        // Errors only clear the busy state; frames already added stay in the list.
        setBusy(false);
    }

    private void emitFrameList(ObservableEmitter<BitmapItem> emitter) {
        int size = frameExtractor.getFrameCount();
        // Stops early once cancelled. Each frame is taken under the extractor's lock, which
        // onDestroy also takes to release it, so no getFrame call runs on a released extractor.
        for (int i = 0; i < size && !cancelled; i++) {
            synchronized (frameExtractor) {
                // Checked again inside the lock because onDestroy may set cancelled between the
                // loop test and taking the lock.
                if (!cancelled) {
                    emitter.onNext(new BitmapItem(frameExtractor.getFrame(i)));
                }
            }
        }
    }

    public int getPreviewWidth() {
        return frameExtractor.getPreviewWidth();
    }

    /**
     * Cancels before taking the item snapshot so no later frame is added to the list. Bitmaps are
     * recycled asynchronously; the extractor is released once a getFrame call already running
     * has finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelled = true;
        List<BitmapItem> items = getItems();
        // Recycle the extracted bitmaps off the main thread
        Observable.create((ObservableOnSubscribe<BitmapItem>) emitter -> recycleFrames(items, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(VideoFrameViewModel::discardFrame);
        synchronized (frameExtractor) {
            frameExtractor.release();
        }
    }

    private static void discardFrame(BitmapItem bitmapItem) {

    }

    private static void recycleFrames(List<BitmapItem> frameList, ObservableEmitter<?> emitter) {
        int size = frameList.size();
        for (int i = 0; i < size; i++) {
            BitmapItem item = frameList.get(i);
            // Null items and items without a bitmap are skipped.
            if (item != null && item.getBitmap() != null) {
                item.getBitmap().recycle();
            }
        }
    }

    public int getFrameCount() {
        return frameExtractor.getFrameCount();
    }
}
