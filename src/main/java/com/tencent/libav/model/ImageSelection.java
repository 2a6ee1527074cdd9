/*
 * Holds the items loaded for one media type in two lists, plus a flag telling whether more items
 * remain to load. The getters hand out the live lists, so callers that add to them change this
 * selection directly; reset empties both lists and sets hasMore back to true.
 */
package com.tencent.libav.model;

import java.util.ArrayList;

/**
 * 选择器
 */
public class ImageSelection {

    private int mediaType = 0;
    private ArrayList<TinLocalImageInfoBean> images = new ArrayList<>();
    private ArrayList<TinLocalImageInfoBean> shownImages = new ArrayList<>();
    /**
     * Starts true, so a new selection counts as having more to load.
     */
    private boolean hasMore = true;

    public ImageSelection(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public ArrayList<TinLocalImageInfoBean> getImages() {
        return images;
    }

    public ArrayList<TinLocalImageInfoBean> getShownImages() {
        return shownImages;
    }

    public int getImageCount() {
        return images.size();
    }

    public int getShownCount() {
        return shownImages.size();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Both lists are cleared and more pages count as available again, but mediaType is kept.
     */
    public void reset() {
        hasMore = true;
        images.clear();
        shownImages.clear();
    }
}
