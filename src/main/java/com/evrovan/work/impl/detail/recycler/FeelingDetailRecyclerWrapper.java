/*
 * Paged detail list for FeelingContentBean data. The bean's preDate string is the extracted data,
 * isHasMore decides whether more pages load, and getWorks supplies the CorpusDetailBean rows,
 * shown one per page in a horizontal ViewPagerLayoutManager through DetailAdapter.
 */
package com.evrovan.work.impl.detail.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.evrovan.work.impl.detail.manager.ViewPagerLayoutManager;

import java.util.List;

public class FeelingDetailRecyclerWrapper extends PagedDetailRecyclerWrapper {
    public FeelingDetailRecyclerWrapper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        super.initAdapter(recyclerView);
        recyclerView.setItemViewCacheSize(4);
        // The order matters: super.initAdapter creates adapter, whose context the manager needs,
        // and bindPageListener registers on layoutManager, so it must follow the assignment.
        layoutManager = new ViewPagerLayoutManager(adapter.getContext(), LinearLayoutManager.HORIZONTAL, false);
        bindPageListener();
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected Object extractData(Object t) {
        // Each cast throws ClassCastException when the data is not a FeelingContentBean.
        return getPreDate((FeelingContentBean) t);
    }

    protected String getPreDate(FeelingContentBean t){
        return t.getPreDate();
    }

    @Override
    protected boolean hasMoreData(Object t) {
        return hasMore((FeelingContentBean) t);
    }

    protected boolean hasMore(FeelingContentBean t){
        return t.isHasMore();
    }

    @Override
    protected List extractList(Object t) {
         return getWorks((FeelingContentBean) t);
    }

    protected List<CorpusDetailBean> getWorks(FeelingContentBean t){
        return t.getWorks();
    }

    @Override
    protected ItemTypeFactory createItemFactory() {
        return new DetailAdapter();
    }
}
