/*
 * Base for list screens that builds a MultiTypeAdapter from the subclass's ItemTypeFactory,
 * attaches it and turns a data object T into adapter items through extractList. setData picks one
 * of three outcomes (non-empty, empty or null) and reports each to stateCallback with a different
 * call: onClick(), onItemClick(1) or onItemClick(2).
 */
package com.evrovan.page.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.adapter.ItemClickListener;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.listener.BaseListener;
import com.evrovan.page.view.recyclerview.listener.ClickListener;

import java.util.List;

public abstract class BaseListHelper<T, I extends BaseListener, V extends ClickListener> {
    protected MultiTypeAdapter adapter;
    protected RecyclerView recyclerView;
    protected I itemCallback;
    protected V stateCallback;

    public BaseListHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        initAdapter(recyclerView);
    }

    /**
     * Runs from the constructor, before subclass field initializers, so createItemFactory() must
     * not depend on subclass fields.
     */
    protected void initAdapter(RecyclerView recyclerView) {
        adapter = new MultiTypeAdapter(recyclerView.getContext(), createItemFactory());
        recyclerView.setAdapter(adapter);
    }

    protected abstract <E> List<E> extractList(T data);

    public void setData(T data) {
        if (data != null) {
            // hasItems calls extractList as well, so for non-empty data extractList runs twice and
            // should have no side effects.
            if (hasItems(data)) {
                adapter.replaceItems(extractList(data));
                // replaceItems does not notify, hence the explicit full refresh; clearItems
                // notifies by itself.
                adapter.notifyDataSetChanged();
                if (stateCallback != null) stateCallback.onClick();
            } else {
                adapter.clearItems();
                if (stateCallback != null) stateCallback.onItemClick(1);
            }
        } else {
            adapter.clearItems();
            if (stateCallback != null) stateCallback.onItemClick(2);
        }
    }

    protected boolean hasItems(T data) {
        List list = extractList(data);
        return list != null && !list.isEmpty();
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits to it change what the adapter
     * shows after the next notify.
     */
    public List<Object> getItems() {
        return adapter != null ? adapter.getItems() : null;
    }

    public void setItemCallback(I itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        adapter.setItemClickListener(itemClickListener);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    protected abstract ItemTypeFactory createItemFactory();
}
