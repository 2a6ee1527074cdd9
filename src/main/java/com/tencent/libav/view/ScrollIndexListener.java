package com.tencent.libav.view;

/**
 * Indexes entering or leaving the screen; VisibleRangeScrollListener reports both.
 */
public interface ScrollIndexListener {
    /**
     * 显示在屏幕上
     * @param index
     */
    void onItemAppear(int index);

    /**
     * 离开屏幕
     * @param index
     */
    void onItemDisappear(int index);
}
