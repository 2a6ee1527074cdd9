/*
 * Multi-type RecyclerView adapter that also holds a search keyword and an item id as plain mutable
 * state. They start as null and 0 and change only through their setters.
 */
package com.evrovan.work.impl.detail.recycler;

import android.content.Context;

import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;

public class CreationDetailAdapter extends MultiTypeAdapter {

    public CreationDetailAdapter(Context context, ItemTypeFactory itemTypeFactory) {
        super(context, itemTypeFactory);
    }

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private long itemId;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
