/*
 * Plain data holder with no logic. Getters return the stored references, including the CGRect
 * ranges, the VideoCropDuration and the ImageAdjustment, so a caller that changes those objects
 * changes this clip's data too.
 */
package com.evrovan.mediaedit.model;

import android.net.Uri;

import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.tencent.tav.coremedia.CGRect;

/**
 * Holds one clip's track, uri, size, time ranges, crop duration and filter. Setters store values as
 * given, with no checks.
 */
public class ClipInfo {
    private int trackIndex;
    private Uri uri;
    /**
     * startOffset alone starts at -1; every other field starts at 0 or null until it is set.
     */
    private long startOffset = -1;
    private long duration;
    private int width;
    private int height;
    private CGRect sourceRange;
    private CGRect targetRange;
    private VideoCropDuration cropDuration;
    private ImageAdjustment filter;

    public int getTrackIndex() {
        return trackIndex;
    }

    public Uri getUri() {
        return uri;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public CGRect getSourceRange() {
        return sourceRange;
    }

    public void setSourceRange(CGRect sourceRange) {
        this.sourceRange = sourceRange;
    }

    public void setTargetRange(CGRect targetRange) {
        this.targetRange = targetRange;
    }

    public CGRect getTargetRange() {
        return targetRange;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Width and height are written together; there is no separate setter for either one.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setCropDuration(VideoCropDuration cropDuration) {
        this.cropDuration = cropDuration;
    }

    public VideoCropDuration getCropDuration() {
        return cropDuration;
    }

    public ImageAdjustment getFilter() {
        return filter;
    }

    /**
     * The same ImageAdjustment object is kept, so later changes to it show up through getFilter.
     */
    public void setFilter(ImageAdjustment filter) {
        this.filter = filter;
    }
}
