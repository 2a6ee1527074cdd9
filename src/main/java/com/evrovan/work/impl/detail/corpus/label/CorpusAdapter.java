/*
 * Maps tag list items to view types: String items use the label layout and anything else falls
 * back to the framework's empty type and holder.
 */
package com.evrovan.work.impl.detail.corpus.label;

import android.view.ViewGroup;

import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.R;

public class CorpusAdapter extends ItemTypeFactory {
    /**
     * The layout resource id doubles as the view type, so createViewHolder can pass it straight on
     * as the layout to inflate.
     */
    public static final int LABEL_VIEW_TYPE = R.layout.corpus_info_label_holder;

    /**
     * 根据数据元素拿到对应的类型布局
     *
     * @param item     数据元素
     * @param position 元素相应的位置
     * @return 布局类型
     */
    @Override
    public <T> int getItemType(T item, int position) {
        if (item instanceof String) {
            return LABEL_VIEW_TYPE;
        }

        return TYPE_EMPTY;
    }

    /**
     * 根据类型创建对应的holder
     *
     * @param adapter 与holder关联的adapter
     * @param type    数据类型
     * @param parent  holder的父view
     * @return holder
     */
    @Override
    public ViewGroupHolder<?> createViewHolder(MultiTypeAdapter adapter, int type, ViewGroup parent) {
        ViewGroupHolder<?> result;
        // Any type other than the label type, including TYPE_EMPTY, gets an EmptyHolder.
        if (type == LABEL_VIEW_TYPE) {
            result = new CorpusLabelViewHolder(adapter, parent, type);
        } else {
            result = new ItemTypeFactory.EmptyHolder(adapter, parent, type);
        }
        return result;
    }
}
