/*
 * Wraps one Bitmap as a selectable list item; VideoFrameViewModel adds extracted video frames as
 * these and later recycles their bitmaps.
 */
package com.evrovan.expressionedit.impl.model;

import android.graphics.Bitmap;

import com.evrovan.mediaedit.bean.SelectableItem;

public class BitmapItem implements SelectableItem {
    private Bitmap bitmap;

    public BitmapItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
