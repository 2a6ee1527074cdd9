/*
 * Shows a corpus detail row as an embedded ReactItemView instead of an inflated layout. The view
 * is created and registered in inflateLayout so that ReactItemViewRegistry.releaseAll can unmount
 * it later. bind passes the work id to the React side, starting the module on the first bind and
 * only updating its properties after that.
 */
package com.evrovan.work.impl.detail.corpus;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.impl.detail.view.ReactItemView;

public class CorpusDetailViewHolder extends ViewGroupHolder<CorpusDetailBean> {
    private ReactItemView reactView;

    public CorpusDetailViewHolder(MultiTypeAdapter adapter, ViewGroup parent, int layoutId) {
        super(adapter, parent, layoutId);

    }

    @Override
    protected void inflateLayout(ViewGroup parent, int layoutId) {
        // The layoutId argument is not used; the row's content is this view, added to parent at
        // full width with wrapped height.
        reactView = new ReactItemView(adapter.getContext());
        // Register this view so it can be cleaned up later
        ReactItemViewRegistry.getInstance().register(reactView);
        parent.addView(reactView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(CorpusDetailBean item, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("workId", item.getWorkId());
        // The first bind loads the "HotTerrier" module with the workId bundle. Once the view has
        // started, a rebind for another item only replaces the app properties.
        if (!reactView.isStarted()) {
            reactView.loadModule("HotTerrier", bundle);
        } else {
            reactView.setAppProperties(bundle);
        }
    }
}
