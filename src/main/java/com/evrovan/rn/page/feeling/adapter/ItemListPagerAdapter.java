/*
 * Keeps the pager's items in a list and calls notifyDataSetChanged after each change. setItems
 * replaces the list, addItems appends to it and clearItems empties it, with a null argument
 * treated as empty. getItem returns null for a negative position or one at or past the count,
 * instead of throwing.
 */
package com.evrovan.rn.page.feeling.adapter;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListPagerAdapter<T> extends PagerAdapter {
    protected ArrayList<T> items = new ArrayList<>(4);

    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        if (position < 0 || getCount() <= position) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }
}
