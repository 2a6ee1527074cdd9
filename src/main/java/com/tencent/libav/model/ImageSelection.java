package com.tencent.libav.model;

import java.util.ArrayList;

/**
 * 选择器
 */
public class ImageSelection {

    private int limit = 0;
    private ArrayList<TinLocalImageInfoBean> images = new ArrayList<>();
    private ArrayList<TinLocalImageInfoBean> selectedImages = new ArrayList<>();
    private boolean canSelect = true;

    public ImageSelection(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public ArrayList<TinLocalImageInfoBean> getImages() {
        // These getters return the live lists, not copies, so caller changes alter this selection
        // directly.
        return images;
    }

    public ArrayList<TinLocalImageInfoBean> getSelectedImages() {
        return selectedImages;
    }

    public int getImageCount() {
        return images.size();
    }

    public int getSelectedCount() {
        return selectedImages.size();
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    /**
     * Both lists are cleared and selection is enabled again, but limit is kept.
     */
    public void reset() {
        canSelect = true;
        images.clear();
        selectedImages.clear();
    }
}
