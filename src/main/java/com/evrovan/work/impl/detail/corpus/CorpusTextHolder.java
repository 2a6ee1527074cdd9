/*
 * Holder for the comment section title row. The layout is static, so bind has nothing to set.
 */
package com.evrovan.work.impl.detail.corpus;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.databinding.CommentTitleBindingBase;

public class CorpusTextHolder extends ViewGroupHolder<String> {

    private CommentTitleBindingBase binding;

    public CorpusTextHolder(MultiTypeAdapter adapter, ViewGroup parent, int itemViewType) {
        super(adapter, parent, itemViewType);
    }

    @Override
    protected void inflateLayout(ViewGroup viewGroup, int itemViewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), itemViewType, viewGroup, true);
    }

    @Override
    public void bind(String s, int position) {

    }
}
