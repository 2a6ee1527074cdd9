/*
 * Holds the item list behind a RecyclerView adapter, plus the click listener that subclasses read;
 * the item count is the list size. The mutators differ in notification: clearItems notifies a full
 * change itself, while replaceItems and addItems leave notifying to the caller, as BaseListHelper
 * and PagingRecyclerHelper do.
 */
package com.evrovan.page.view.recyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DataListAdapter<K> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<K> items;
    protected ItemClickListener itemClickListener;

    protected int offset = 0;
    protected int count = 0;

    public DataListAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * datas must not be null; the list is swapped without any notify.
     */
    public void replaceItems(List<K> datas) {
        items.clear();
        items.addAll(datas);
    }

    public boolean addItems(List<K> datas, boolean forceAdd) {
        if (datas != null && datas.size() > 0) {
            // containsAll uses equals, so with items [a, b] an unforced [b, a] adds nothing and
            // returns false, while [b, c] adds both and leaves b twice.
            if (forceAdd || !items.containsAll(datas)) { // 相同就不加
                items.addAll(datas);
                return true;
            }
        }
        return false;
    }

    public List<K> getItems() {
        return items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public Context getContext() {
        return context;
    }

    public void onItemDetached(RecyclerView.ViewHolder holder, int position) {
    }

    public void onItemAttached(RecyclerView.ViewHolder holder, int position) {
    }
}
