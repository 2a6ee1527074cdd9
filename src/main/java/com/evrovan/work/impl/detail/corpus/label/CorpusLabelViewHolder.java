/*
 * Row holder for a single tag string. It inflates the given layout into the row's parent with a
 * wrap-content width and shows the string in the binding's text view.
 */
package com.evrovan.work.impl.detail.corpus.label;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.databinding.SimpleTextBindingBase;

public class CorpusLabelViewHolder extends ViewGroupHolder<String> {

    private SimpleTextBindingBase binding;

    public CorpusLabelViewHolder(MultiTypeAdapter adapter, ViewGroup parent, int layoutId) {
        super(adapter, parent, layoutId);
    }

    @Override
    protected void inflateLayout(ViewGroup parent, int layoutId) {
        //宽度重置为自适应，避免Item占满横向
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        // The params are set back even when they are null.
        parent.setLayoutParams(layoutParams);
        // The binding is attached to parent and keeps the reference that bind uses.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, true);
    }

    @Override
    public void bind(String item, int position) {
        binding.text.setText(item);
    }
}
