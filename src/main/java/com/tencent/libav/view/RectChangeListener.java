package com.tencent.libav.view;

import android.graphics.Rect;

/**
 * Callback with the crop rectangle (padding removed) and the width and height of the view it lies
 * in, which turn it into a relative crop.
 */
public interface RectChangeListener {
    void onRectChanged(Rect rect, int viewWidth, int viewHeight);
}
