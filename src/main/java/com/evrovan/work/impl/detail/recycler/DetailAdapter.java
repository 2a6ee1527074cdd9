/*
 * Maps CorpusDetailBean items to the corpus_detail_holder layout, shown by CorpusDetailHolder, and
 * every other item to TYPE_EMPTY with an EmptyHolder. The layout id serves as the view type and is
 * passed on as the holder's layout id.
 */
package com.evrovan.work.impl.detail.recycler;

import android.view.ViewGroup;

import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.AppResources;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.impl.detail.holder.CorpusDetailHolder;

public class DetailAdapter extends ItemTypeFactory {

    public static final int corpusDetailType = AppResources.layout.corpus_detail_holder;
    @Override
    public <T> int getItemType(T source, int position) {
        if (source instanceof CorpusDetailBean) {
            return corpusDetailType;
        }
        // Null items also end here, since instanceof is false for null.
        return TYPE_EMPTY;
    }

    @Override
    public ViewGroupHolder<?> createViewHolder(MultiTypeAdapter adapter, int viewType, ViewGroup parent) {
        if (viewType == corpusDetailType) {
            return new CorpusDetailHolder(adapter, parent, viewType);
        }
        return new EmptyHolder(adapter, parent, viewType);
    }

}
