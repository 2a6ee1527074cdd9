package com.tencent.libav.view;

import android.graphics.Rect;

/**
 * Callback with a rectangle, a rotation in degrees and a mask width.
 */
public interface RectChangeListener {
    void onRectChanged(Rect rect, int rotateDegree, int maskWidth);
}
