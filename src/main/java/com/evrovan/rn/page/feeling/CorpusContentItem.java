/*
 * Pager page holder for content cards. It creates a FeelingContentViewHolder as its view, passes
 * each bind on to it together with the shared FeelingContentBean and position, releases it on
 * recycle, and records the card as browsed each time the page is shown.
 */
package com.evrovan.rn.page.feeling;

import android.view.View;
import android.view.ViewGroup;

import com.evrovan.rn.page.feeling.adapter.PageHolder;
import com.evrovan.rn.page.feeling.view.FeelingContentViewHolder;
import com.evrovan.rn.page.feeling.viewmodel.FeelingViewModel;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.FeelingContentBean;

public class CorpusContentItem extends PageHolder<CorpusDetailBean, FeelingContentBean, FeelingPagerAdapter> {

    public CorpusContentItem(ViewGroup parent, FeelingPagerAdapter adapter) {
        super(parent, adapter);
    }

    @Override
    public View createView(ViewGroup container) {
        return new FeelingContentViewHolder(container.getContext());
    }

    @Override
    public void bind(CorpusDetailBean item, FeelingContentBean content, int position) {
        super.bind(item, content, position);
        if (view instanceof FeelingContentViewHolder) {
            ((FeelingContentViewHolder) view).bind(content, position);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (view instanceof FeelingContentViewHolder) {
            ((FeelingContentViewHolder) view).release();
        }
    }

    /**
     * Each show adds the card's work id and type to the view model's browsed list, which
     * FeelingFrame reports and clears on host pause. Nothing is recorded while the inherited data
     * field is null.
     */
    @Override
    public void show() {
        super.show();
        if (data != null) {
            FeelingViewModel.addBrowsedMoodCard(data.getWorkId(), "1", String.valueOf(data.getType()));
        }
    }
}
