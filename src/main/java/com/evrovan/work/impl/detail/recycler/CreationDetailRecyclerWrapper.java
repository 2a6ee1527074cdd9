/*
 * Paged detail list for CreationDetailItemBean data. Each bean supplies the page label, the
 * has-more flag and the CorpusDetailBean list, and the rows are shown one page at a time in a
 * horizontal ViewPagerLayoutManager through DetailAdapter.
 */
package com.evrovan.work.impl.detail.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.impl.detail.bean.CreationDetailItemBean;
import com.evrovan.work.impl.detail.manager.ViewPagerLayoutManager;

import java.util.List;

public class CreationDetailRecyclerWrapper extends PagedDetailRecyclerWrapper {

    /**
     * 构造方法，其中recyclerView会传递到父类
     */
    public CreationDetailRecyclerWrapper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * 初始化Adapter的方法，这里重写了父类方法
     */
    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        super.initAdapter(recyclerView);
        recyclerView.setItemViewCacheSize(4);
        // super.initAdapter must run first so that adapter exists to give its context.
        // layoutManager must be assigned before bindPageListener, which registers on it.
        layoutManager = new ViewPagerLayoutManager(adapter.getContext(), LinearLayoutManager.HORIZONTAL, false);
        bindPageListener();
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected Object extractData(Object t) {
        return getPageLabel((CreationDetailItemBean) t);
    }

    protected String getPageLabel(CreationDetailItemBean t){
        // The zero-based page index is shown one-based: curPage 0 gives the label 1.
        return String.valueOf(t.getCurPage() + 1);
    }

    @Override
    protected boolean hasMoreData(Object t) {
        // Each cast throws ClassCastException if the data is not a CreationDetailItemBean.
        return hasMore((CreationDetailItemBean)t);
    }

    protected boolean hasMore(CreationDetailItemBean t){
        return t.isHasMore();
    }

    @Override
    protected List extractList(Object t) {
         return getDetailList((CreationDetailItemBean)t);
    }

    protected List<CorpusDetailBean> getDetailList(CreationDetailItemBean t){
        return t.getDetailList();
    }

    // 重写了父类方法
    @Override
    protected ItemTypeFactory createItemFactory() {
        return new DetailAdapter();
    }

}
