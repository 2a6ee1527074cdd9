package com.evrovan.page.view.recyclerview.listener;

/**
 * Callback for a click on a whole view or on an item position.
 */
public interface ClickListener {

    void onClick();

    void onItemClick(int position);
}
