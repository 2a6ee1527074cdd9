/*
 * Binds a RecyclerView view holder to the item at a given position.
 */
package com.evrovan.page.view.recyclerview.binder;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewBinder {

    void bind(RecyclerView.ViewHolder viewHolder, int position);
}
