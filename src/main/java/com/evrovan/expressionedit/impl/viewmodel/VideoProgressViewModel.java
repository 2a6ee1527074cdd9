/*
 * Holds the state of a video trimming strip as LiveData for the page to observe: the chosen image,
 * formatted time text, a playing flag, the selected range and an initial seek offset. loadVideo or
 * updateVideo must run first, because they start frame extraction through a VideoFrameViewModel
 * and take the duration that pixel-to-time conversion divides by. Scrolls and edge drags change
 * scrollOffset, leftEdge and rightEdge, and updateProgress turns them into one shared
 * VideoCropDuration and marks playback stopped. Player callbacks refresh the time text and playing
 * flag and store the player that togglePlay, scrollBy and onTouch act on.
 */
package com.evrovan.expressionedit.impl.viewmodel;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.expressionedit.impl.util.TimeFormatter;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.mediaedit.model.VideoCropDuration;
import com.evrovan.page.BaseViewModel;
import com.tencent.c.b.a_2;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.tav.coremedia.CMTime;

public class VideoProgressViewModel extends BaseViewModel implements View.OnTouchListener, a_2.b_2 {

    private MutableLiveData<TinLocalImageInfoBean> imageInfo = new MutableLiveData<>();
    private MutableLiveData<String> timeText = new MutableLiveData<>();
    private MutableLiveData<Boolean> playing = new MutableLiveData<>(true);
    private MutableLiveData<VideoCropDuration> progress = new MutableLiveData<>();
    private MutableLiveData<Integer> seekProgress = new MutableLiveData<>();
    private VideoFrameViewModel frameViewModel;

    public VideoProgressViewModel(@NonNull Application application) {
        super(application);

        frameViewModel = new VideoFrameViewModel(application);
    }

    public void loadVideo(TinLocalImageInfoBean image) {
        imageInfo.setValue(image);
        // duration must be set before the timeToPixel call below, which divides by it.
        duration = frameViewModel.startExtract(image);
        timeText.setValue(TimeFormatter.formatProgress(0, duration));
        // The initial seek offset is the pixel width of 100000 time units, the same value as the
        // smallest span updateProgress allows; with 10 frames of 60 px and a duration of 6000000
        // it is 600 * 100000 / 6000000 = 10 px.
        seekProgress.setValue(timeToPixel(100000));
        // rightEdge starts from the frame view model's preview width, and lastRightEdge is kept
        // equal to it. The first onSeekTouch then counts as a width change only if the new value
        // differs.
        rightEdge = frameViewModel.getPreviewWidth();
        lastRightEdge = rightEdge;
    }

    /**
     * Same steps as loadVideo, except that imageInfo keeps its current value.
     */
    public void updateVideo(TinLocalImageInfoBean image) {
        duration = frameViewModel.startExtract(image);
        timeText.setValue(TimeFormatter.formatProgress(0, duration));
        seekProgress.setValue(timeToPixel(100000));
        rightEdge = frameViewModel.getPreviewWidth();
        lastRightEdge = rightEdge;
    }


    public MutableLiveData<TinLocalImageInfoBean> getImageInfo() {
        return imageInfo;
    }

    public MutableLiveData<String> getTimeText() {
        return timeText;
    }

    public MutableLiveData<VideoCropDuration> getProgress() {
        return progress;
    }

    public MutableLiveData<Boolean> getPlaying() {
        return playing;
    }

    public VideoFrameViewModel getFrameViewModel() {
        return frameViewModel;
    }

    public MutableLiveData<Integer> getSeekProgress() {
        return seekProgress;
    }

    public void togglePlay() {
        // The flag flips even when no player has arrived yet; the unboxing depends on the value
        // not being null, and it starts as true.
        playing.setValue(!playing.getValue());
        if (player == null) {
            return;
        }
        // g() runs when the new value is true and i() when it is false.
        if (playing.getValue()) {
            player.g();
        } else {
            player.i();
        }
    }

    /**
     * Pixels scrolled so far, added to leftEdge to find the start time.
     */
    private int scrollOffset = 0;
    private long duration;

    public void scrollBy(int delta, int dy) {
        // dy is ignored; a zero delta or a missing player leaves the range as it was.
        if (null == player || delta == 0) {
            return;
        }
        scrollOffset += delta;
        // A scroll is published with change type 0, the same as a left-edge drag.
        updateProgress(0);
    }

    /**
     * Scales a pixel offset by the strip width, frame count times item width; with a 600 px strip
     * and duration 6000000, pixel 150 gives 150 / 600 * 6000000 = 1500000, computed in float
     * before the cast to long.
     */
    private long pixelToTime(int pixel) {
        return (long) (pixel * 1f / (frameViewModel.getFrameCount() * frameViewModel.getItemWidth(AppContext.getContext(), 0)) * duration);
    }

    /**
     * Inverse of pixelToTime, truncated to int.
     */
    private int timeToPixel(long time) {
        return (int) ((frameViewModel.getFrameCount() * frameViewModel.getItemWidth(AppContext.getContext(), 0)) * time * 1f / duration);
    }

    /**
     * Start is the time at scrollOffset plus the left edge. Duration is the time of the span
     * rightEdge minus leftEdge, kept within 100000 to 10000000. dragState is 0 for a left-edge
     * move or scroll and 1 for a span change.
     */
    private void updateProgress(int dragState) {
        long start;
        long end;
        start = pixelToTime(scrollOffset + leftEdge);
        progressInfo.setStartTime(start);
        // The span sets the duration; with leftEdge 60, rightEdge 300 and the strip above it is
        // 240 px, or 2400000, while a 5 px span gives 50000, which the lower bound raises to
        // 100000.
        end = pixelToTime(rightEdge - leftEdge);
        if (end > 10000000) {
            end = 10000000;
        }
        if (end < 100000) {
            end = 100000;
        }
        progressInfo.setDuration(end);
        progressInfo.setChangeType(dragState);
        //拖动seek bar默认停止
        playing.setValue(false);
        // progressInfo is one reused object, so every observer receives the same instance with its
        // fields rewritten on each update.
        progress.setValue(progressInfo);
    }

    /**
     * leftEdge and rightEdge are pixel positions within the seek view; the last copies hold the
     * values of the last published change so onSeekTouch can tell which edge moved.
     */
    private int leftEdge = 0;
    private int lastLeftEdge = 0;
    private int rightEdge = 0;
    private int lastRightEdge = 0;
    private VideoCropDuration progressInfo = new VideoCropDuration(0, 0);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (player != null) {
                playing.setValue(false);
                player.i();
            }
        }
        // Returning false leaves the event to the view's own handling; only ACTION_DOWN pauses,
        // and only once a player is known.
        return false;
    }


    /**
     * xScale and widthScale are fractions of dstWidth: dstWidth 600 with 0.1 and 0.5 gives edges
     * 60 and 300, both measured from the same origin.
     */
    public void onSeekTouch(int dstWidth, float xScale, float widthScale) {
        leftEdge = (int) (dstWidth * xScale);
        rightEdge = (int) (dstWidth * widthScale);
        // A left-edge move wins; if both edges move in one call, lastRightEdge stays behind, and
        // the next call with an unchanged left edge publishes the right-edge change as type 1.
        if (leftEdge != lastLeftEdge) {
            updateProgress(0);
            lastLeftEdge = leftEdge;
        } else if (rightEdge != lastRightEdge) {
            updateProgress(1);
            lastRightEdge = rightEdge;
        }

    }

    /**
     * Set only by the state callback, so it is null until the first one arrives.
     */
    private com.tencent.tav.d.j player;

    @Override
    public void a(CMTime current, CMTime total) {
        // Current time is capped at total so the text never runs past the end.
        timeText.setValue(TimeFormatter.formatProgress(Math.min(current.getTimeUs(), total.getTimeUs()), total.getTimeUs()));
    }

    @Override
    public void a(com.tencent.tav.d.e_2.b_2 state, com.tencent.tav.d.j currentPlayer) {
        // Other states leave the flag as it is, but the player is stored on every call.
        if (state == com.tencent.tav.d.e_2.b_2.PLAYING) {
            playing.setValue(true);
        }
        if (state == com.tencent.tav.d.e_2.b_2.PAUSED) {
            playing.setValue(false);
        }
        player = currentPlayer;
    }
}
