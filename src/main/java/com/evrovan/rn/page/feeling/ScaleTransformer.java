/*
 * Positions, scales and layers each page of a FeelingViewPager as it scrolls, through the
 * ScrollListener callback transformPage. Pages more than one page away are shrunk to 0.95 and
 * hidden. Pages within one page scale between 0.95 and 1, with the pivot set from the side of the
 * offset. Elevation and horizontal translation are then set from the offset. Two fields keep the
 * pixel offset seen before a half-page swipe, so results depend on the order of earlier calls.
 */
package com.evrovan.rn.page.feeling;

import android.view.View;

import com.evrovan.rn.page.feeling.view.FeelingViewPager;

public class ScaleTransformer implements FeelingViewPager.ScrollListener {
    /**
     * 左边页和右边页出现时离当前页的系数
     */
    private float rightOffset = 0.0f;
    /**
     * Holds offsetPixels from the last left-moving call for position 1 while offset was at or
     * above -0.5; once offset drops below -0.5 the translation uses the pixel difference from it.
     */
    private float leftOffset = 0.0f;

    @Override
    public void transformPage(int position, View view, float offset, float offsetPixels) {
        int width = view.getWidth();
        view.setPivotY(view.getHeight() * 0.5f);
        // Used only for elevation and clamped to [0.95, 1]: offset 0.3 gives 0.97, and any
        // |offset| of 0.5 or more gives 0.95.
        float scale = 1 - Math.abs(0.1f * offset);
        if (scale < 0.95f) {
            scale = 0.95f;
        } else if (scale > 1.0f) {
            scale = 1.0f;
        }
        if (offset < -1.0f) { //完全不可见
            view.setScaleX(0.95f);
            view.setScaleY(0.95f);
            view.setPivotX(width * 1.0f);
            view.setVisibility(View.GONE);

        } else if (offset <= 1.0f) { //偏移在一页以内
            view.setVisibility(View.VISIBLE);
            // Scale the page down (between 0.95 and 1)
            float scaleFactorX = Math.max(0.95f, 1 - Math.abs(offset));
            // Equals 1 at offset 0 and reaches the 0.95 floor by |offset| 0.05: offset 0.02 gives
            // 0.98, offset 0.3 gives 0.95.
            view.setScaleX(scaleFactorX);
            view.setScaleY(scaleFactorX);
            if (offset < 0) {
                // With width 1000 and scale 0.95 the pivot is 975 for a negative offset and 25 for
                // a positive one.
                view.setPivotX(width * (0.5f + (0.5f * scaleFactorX)));
            } else {
                view.setPivotX(width * (0.5f - (0.5f * scaleFactorX)));
            }

        } else { //完全不可见
            view.setScaleX(0.95f);
            view.setScaleY(0.95f);
            view.setPivotX(width * 0.0f);
            view.setVisibility(View.GONE);

        }

        // An offset of exactly zero pixels shows the page even when the offset branch above hid
        // it.
        if (offsetPixels == 0) {
            view.setVisibility(View.VISIBLE);
        }
        view.setTranslationZ(scale * 10);
        float MOVE_SIZE = 0.92f;

        float translateX = 0;
        float diff = 0;
        // Pages beyond one page shift by 0.92 widths, for example 920 px on a 1000 px page.
        if (offset <= -1) {
            translateX = width * MOVE_SIZE;
        } else if (offset >= 1) {

            translateX = -width * MOVE_SIZE;
        } else if (offset > 0) { //右移
            if (position != 1) {
                if (offset > 0.5) {
                    diff = Math.abs(rightOffset - offsetPixels);
                    // Equals -(1 + MOVE_SIZE) * width * diff: width 1000 and diff 2 give -3840.
                    translateX = -width * diff - (width * MOVE_SIZE) * diff;
                } else {
                    rightOffset = offsetPixels; //记录右移之前的系数
                }

            } else {
                // Position 1 moves linearly: offset 0.5 on width 1000 gives -460.
                translateX = -width * MOVE_SIZE * offset;
            }

        } else if (offset < 0) { //左移
            if (position == 1) {
                if (offset < -0.5) {
                    diff = Math.abs(leftOffset - offsetPixels);
                    translateX = width * diff + (width * MOVE_SIZE) * diff;
                } else {
                    leftOffset = offsetPixels;
                }
            } else {
                translateX = -width * MOVE_SIZE * offset;
            }
        }
        view.setTranslationX(translateX);
    }
}
