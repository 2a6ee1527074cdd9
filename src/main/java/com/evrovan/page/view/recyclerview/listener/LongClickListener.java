package com.evrovan.page.view.recyclerview.listener;

/**
 * Click listener that adds whole-view and per-position long-click callbacks.
 */
public interface LongClickListener extends ClickListener {
    void onLongClick();

    void onItemLongClick(int position);
}
