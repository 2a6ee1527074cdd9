/*
 * Enlarges a view's touchable area by giving its direct parent a TouchDelegate whose rectangle is
 * the view's hit rect grown by set amounts per side. The work is posted to the parent's queue, so
 * the hit rect is read later rather than at call time.
 */
package com.evrovan.page.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class TouchAreaUtils {
    /**
     * 设置控件的触摸区域，四周延展相同数值。
     * @param view 目标控件
     * @param expandTouchArea 延展区域数值
     */
    public static void expandTouchArea(View view, int expandTouchArea) {
        expandTouchAreaAll(view, expandTouchArea, expandTouchArea, expandTouchArea, expandTouchArea);
    }

    /**
     * 设置控件的触摸区域
     * @param view 目标控件
     * @param expandTouchAreaLeft 延展区域数值(左)
     * @param expandTouchAreaTop 延展区域数值(上)
     * @param expandTouchAreaRight 延展区域数值(右)
     * @param expandTouchAreaDown 延展区域数值(下)
     */
    public static void expandTouchAreaAll(View view, int expandTouchAreaLeft, int expandTouchAreaTop, int expandTouchAreaRight, int expandTouchAreaDown) {
        if(view != null) {
            // The parent must be a View. A parent holds only one TouchDelegate, so a later call
            // for a sibling replaces this one.
            View parent = (View) view.getParent();
            parent.post(() -> {
                // The argument order here is top, down, left, right, unlike the public method's
                // left, top, right, down.
                applyTouchDelegate(view, expandTouchAreaTop, expandTouchAreaDown, expandTouchAreaLeft, expandTouchAreaRight, parent);
            });
        }
    }

    private static void applyTouchDelegate(View view, int expandTouchAreaTop, int expandTouchAreaDown, int expandTouchAreaLeft, int expandTouchAreaRight, View parent) {
        Rect rect = new Rect();
        // getHitRect gives the view's bounds in parent coordinates, which is where the delegate
        // checks touches; e.g. 100,100 to 148,148 grown by 20 on each side becomes 80,80 to
        // 168,168.
        view.getHitRect(rect);
        rect.top -= expandTouchAreaTop;
        rect.bottom += expandTouchAreaDown;
        rect.left -= expandTouchAreaLeft;
        rect.right += expandTouchAreaRight;
        parent.setTouchDelegate(new TouchDelegate(rect, view));
    }
}
