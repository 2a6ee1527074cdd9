/*
 * Maps each row of the copy list to a view type. String items get the copy_character_holder layout
 * id and are shown by CopyCharacterHolder; anything else gets TYPE_EMPTY and an EmptyHolder.
 */
package com.evrovan.work.impl.detail.corpus.copy;

import android.view.ViewGroup;

import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.AppResources;

public class CopyCharacterAdapter extends ItemTypeFactory {
    /**
     * The layout resource id doubles as the view type, so createViewHolder passes it on to the
     * holder as its layout id.
     */
    public static final int copyCharacterType = AppResources.layout.copy_character_holder;

    @Override
    public <T> int getItemType(T source, int position) {
        if(source instanceof String){
            return copyCharacterType;
        }else{
            return TYPE_EMPTY;
        }
    }

    @Override
    public ViewGroupHolder<?> createViewHolder(MultiTypeAdapter adapter, int viewType, ViewGroup parent) {
        if (viewType == copyCharacterType) {
            return new CopyCharacterHolder(adapter, parent, viewType);
        } else {
            return new EmptyHolder(adapter, parent, viewType);
        }
    }
}
