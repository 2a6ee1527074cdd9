/*
 * Image-picker callbacks for loaded images, a chosen slot and clearing; the empty defaults let
 * implementers override only what they use.
 */
package com.tencent.libav.view;

import com.tencent.libav.model.ImageSlot;
import com.tencent.libav.model.TinLocalImageInfoBean;

import java.util.ArrayList;

public interface ImageSelectListener {
    default void onImagesLoaded(ArrayList<TinLocalImageInfoBean> images){

    }

    default void onImageSelected(ImageSlot slot){

    }

    default void onClear(){

    }
}
