/*
 * Wraps a local image's info as a selectable list item, with its selected state coming from
 * SelectableModel.
 */
package com.evrovan.expressionedit.impl.model;

import android.net.Uri;

import com.evrovan.mediaedit.bean.SelectableItem;
import com.evrovan.mediaedit.model.SelectableModel;
import com.tencent.libav.model.TinLocalImageInfoBean;

/**
 * A local image item
 */
public class LocalImageItem extends SelectableModel implements SelectableItem {
    private TinLocalImageInfoBean imageInfo;

    public LocalImageItem(TinLocalImageInfoBean imageInfo) {
        this.imageInfo = imageInfo;
    }

    public Uri getUri() {
        // Null info yields a null Uri, which LocalImageListViewModel.selectImage treats as
        // matching nothing.
        if (imageInfo == null) {
            return null;
        }
        return imageInfo.getUri();
    }

    public TinLocalImageInfoBean getImageInfo() {
        return imageInfo;
    }
}
