/*
 * Maps each item to a view type and builds the holder for a type. MultiTypeAdapter asks for
 * TYPE_EMPTY itself for out-of-range positions, and EmptyHolder serves such rows by inflating
 * nothing and binding nothing.
 */
package com.evrovan.page.view.recyclerview.adapter;

import android.view.ViewGroup;

import com.evrovan.base.ui.R;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;

/**
 * Methods that return the information about items for adapter.
 */
public abstract class ItemTypeFactory {
    public static final int TYPE_EMPTY = R.layout.ui_layout_empty_item;

    public abstract <T> int getItemType(T item, int position);

    public abstract ViewGroupHolder<?> createViewHolder(MultiTypeAdapter adapter, int type, ViewGroup parentView);

    public static class EmptyHolder extends ViewGroupHolder<Object> {
        public EmptyHolder(MultiTypeAdapter adapter, ViewGroup parentView, int type) {
            super(adapter, parentView, type);
            // Zero height hides the row; parentView must already have layout params, as the
            // FrameLayout from MultiTypeAdapter does.
            parentView.getLayoutParams().height = 0;
        }

        @Override
        protected void inflateLayout(ViewGroup parentView, int type) {
        }

        @Override
        public void bind(Object item, int position) {
        }
    }
}
