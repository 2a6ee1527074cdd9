/*
 * Sets up a vertical list of strings for the copy dialog. It uses CopyCharacterAdapter for item
 * types and treats the data it is given as a List<String>.
 */
package com.evrovan.work.impl.detail.corpus.copy;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.BaseListHelper;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;

import java.util.List;

public class CopyCharacterRecyclerWrapper extends BaseListHelper {


    public CopyCharacterRecyclerWrapper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        super.initAdapter(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @Override
    protected List extractList(Object t) {
        // The unchecked casts return the same list object retyped; a non-List argument throws
        // ClassCastException here.
        return castList((List<String>) t);
    }

    @Override
    protected ItemTypeFactory createItemFactory() {
        return new CopyCharacterAdapter();
    }

    protected <E> List<E> castList(List<String> t){
        return (List<E>)t;
    }

}
