/*
 * Maps list items to view types for the mood grid: a MoodsBean gets type 1 and is drawn by
 * FeelingMoodViewHolder, and any other item gets TYPE_EMPTY and an EmptyHolder. The adapter passes
 * the type returned by getItemType back into createViewHolder, so both methods must use the same
 * number.
 */
package com.evrovan.rn.page.feeling.degree;

import android.view.ViewGroup;

import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;

public class FeelingDegreeAdapter extends ItemTypeFactory {

    @Override
    public <T> int getItemType(T item, int position) {
        if (item instanceof FeelingDegreeBean.MoodsBean) {
            return 1;
        }
        return TYPE_EMPTY;
    }

    @Override
    public ViewGroupHolder<?> createViewHolder(MultiTypeAdapter adapter, int type, ViewGroup parent) {
        // Keep this number in step with getItemType; if they differ, moods fall through to
        // EmptyHolder.
        if (type == 1) {
            return new FeelingMoodViewHolder(adapter, parent, type);
        }
        return new EmptyHolder(adapter, parent, type);
    }
}
