/*
 * Runs a horizontal, page-at-a-time RecyclerView of detail items. Each bound
 * CreationDetailItemBean becomes its list of CorpusDetailBean rows, which are shown through a
 * CreationDetailAdapter and a ViewPagerLayoutManager. Page events from the layout manager, and
 * show, hide and release calls from outside, go to the view holder at the matching position. They
 * reach it only when that holder is a CorpusDetailHolder; any other holder, or no holder, is
 * ignored.
 */
package com.evrovan.work.impl.detail.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.BaseListHelper;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.listener.BaseListener;
import com.evrovan.page.view.recyclerview.listener.ClickListener;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.impl.detail.holder.CorpusDetailHolder;
import com.evrovan.work.impl.detail.bean.CreationDetailItemBean;
import com.evrovan.work.impl.detail.manager.ViewPagerLayoutManager;

import java.util.List;

public class CreationDetailRecyclerHolder extends BaseListHelper<CreationDetailItemBean, BaseListener, ClickListener> {

    /**
     * Created in initAdapter. The page listener and every current-page call read it, so
     * initAdapter must run before any of them.
     */
    private ViewPagerLayoutManager layoutManager;

    @Override
    protected List<CorpusDetailBean> extractList(CreationDetailItemBean entity) {
        return getDetailList(entity);
    }

    public CreationDetailRecyclerHolder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        // The adapter must be a CreationDetailAdapter, because setKeyword below passes the keyword
        // through only to that type.
        adapter = new CreationDetailAdapter(recyclerView.getContext(), createItemFactory());
        this.recyclerView.setAdapter(adapter);
        layoutManager = new ViewPagerLayoutManager(adapter.getContext(), RecyclerView.HORIZONTAL, false);
        // Must come after the layout manager is created, since bindPagerListener calls
        // setPageListener on it.
        bindPagerListener();
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Kept apart from extractList and protected, so a subclass can change where the list comes
     * from.
     */
    protected List<CorpusDetailBean> getDetailList(CreationDetailItemBean entity) {
        return entity.getDetailList();
    }

    @Override
    protected ItemTypeFactory createItemFactory() {
        return new DetailAdapter();
    }

    private void bindPagerListener() {
        layoutManager.setPageListener(new PagerEventListener() {
            @Override
            public void onViewAttached(View itemView) {
                // The holder is looked up from the attached view itself rather than from an
                // adapter position.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
                if (holder instanceof CorpusDetailHolder) {
                    ((CorpusDetailHolder)holder).onViewAttached(itemView);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // findViewHolderForAdapterPosition returns null when that position has no laid-out
                // holder, and instanceof is false for null, so such events are dropped.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder instanceof CorpusDetailHolder) {
                    ((CorpusDetailHolder)holder).onPageSelected(position);
                }
            }

            @Override
            public void onPageStateChanged(boolean isLeaving, int position) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder instanceof CorpusDetailHolder) {
                    ((CorpusDetailHolder)holder).onPageStateChanged(isLeaving, position);
                }
            }

            @Override
            public void onPageScrolled(int position) {
            }
        });
    }

    public void showCurrent() {
        // Resumes playback on the page the layout manager reports as current; if that page has no
        // holder, nothing happens.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(layoutManager.getCurrentPosition());
        if (holder instanceof CorpusDetailHolder) {
            ((CorpusDetailHolder)holder).resumePlayback();
        }
    }

    public void hideCurrent() {
        // Same lookup as showCurrent, but pauses playback.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(layoutManager.getCurrentPosition());
        if (holder instanceof CorpusDetailHolder) {
            ((CorpusDetailHolder)holder).pausePlayback();
        }
    }

    public void releaseCurrent() {
        // Same lookup again, releasing playback on the current page only.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(layoutManager.getCurrentPosition());
        if (holder instanceof CorpusDetailHolder) {
            ((CorpusDetailHolder)holder).releasePlayback();
        }
    }

    public void setKeyword(String keyword) {
        // The instanceof check also skips the call when no adapter exists yet, since it is false
        // for null.
        if (adapter instanceof CreationDetailAdapter) {
            ((CreationDetailAdapter)adapter).setKeyword(keyword);
        }
    }

}
