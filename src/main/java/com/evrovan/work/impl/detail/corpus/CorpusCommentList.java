/*
 * Drives the comment list on a corpus detail page as a paged RecyclerView helper. The first page
 * is built as the corpus detail bean, a "comment_title" marker, and then either the comments or
 * one state string held in loadingState. Later pages add only their comments. loadCorpus and
 * onCommentsLoaded set loadingState before they call setData or appendData, and they switch the
 * footer on or off through the CorpusExtraItemAdapter created in initAdapter.
 */
package com.evrovan.work.impl.detail.corpus;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.page.view.recyclerview.PagingRecyclerHelper;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.impl.detail.bean.CreationCommentBean;
import com.evrovan.work.impl.detail.manager.CommentLinearLayoutManager;
import com.evrovan.work.impl.detail.recycler.CreationDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class CorpusCommentList extends PagingRecyclerHelper<CreationCommentBean, Integer> {
    private CorpusDetailBean corpusDetail;
    /**
     * Takes one of "empty_type", "loading_holder", "comment_error" or "comment_data_empty". It
     * becomes a list item only when the first page has no comments, and getLoadingState exposes
     * it.
     */
    private String loadingState = "empty_type";
    public CorpusCommentList(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        adapter = new CreationDetailAdapter(recyclerView.getContext(), createItemFactory());
        // The footer adapter wraps the content adapter and is the one attached to the
        // RecyclerView. extractList and showEmptyState cast footerAdapter to
        // CorpusExtraItemAdapter, so they depend on this assignment.
        footerAdapter = new CorpusExtraItemAdapter(adapter);
        footerAdapter.setFooterFactory(getFooterFactory());
        recyclerView.setAdapter(footerAdapter);
        attachScrollListener(recyclerView); // 设置滑动监听
        recyclerView.setLayoutManager(new CommentLinearLayoutManager(adapter.getContext()));
    }

    @Override
    protected Integer extractData(CreationCommentBean data) {
        // The paging key is the next page number: a response with curPage 0 yields 1.
        return data.getCurPage() + 1;
    }

    @Override
    protected boolean hasMoreData(CreationCommentBean data) {
        return data.isHasMore();
    }

    @Override
    protected List<?> extractList(CreationCommentBean data) {
        // Page 0 is the first page, which carries the header rows. Any other page contributes only
        // comment rows.
        if (page == 0) {
            List list = new ArrayList();
            // 第一步：添加作品详情
            if (corpusDetail != null) {
                list.add(corpusDetail);
            }

            // 第二步：添加评论标题
            list.add("comment_title");

            // 添加评论/评论空态/评论加载态
            if (!CollectionUtils.isEmpty(data.getCommentList())) {
                // When comments exist, loadingState is reset to "empty_type" and the footer is
                // shown again before the comments are appended.
                showEmptyState();
                list.addAll(data.getCommentList());
            } else {
                ((CorpusExtraItemAdapter)footerAdapter).setHasFooter(false);
                list.add(loadingState);
            }
            return list;
        } else {
            // Later pages return the comment list unchanged, with no header or state rows.
            return data.getCommentList();
        }
    }

    /**
     * 展示空态
     */
    public void showEmptyState() {
        loadingState = "empty_type";
        ((CorpusExtraItemAdapter)footerAdapter).setHasFooter(true);
    }

    /**
     * 展示正在加载作品
     */
    public void loadCorpus(CorpusDetailBean detailBean) {
        corpusDetail = detailBean;
        loadingState = "loading_holder";
        // The fresh bean is handed over as the first page, so the detail and title rows appear
        // along with the "loading_holder" state unless that bean carries comments.
        setData(new CreationCommentBean());
    }

    /**
     * 展示评论结果
     */
    public void onCommentsLoaded(CreationCommentBean commentBean) {
        // The state is chosen from the response: a null response on page 0 gives "comment_error";
        // a non-null response with an empty list gives "comment_data_empty"; anything else,
        // including null on a later page, gives "empty_type".
        if (commentBean == null && page == 0) {
            loadingState = "comment_error";
        } else {
            if (commentBean !=  null && CollectionUtils.isEmpty(commentBean.getCommentList())) {
                loadingState = "comment_data_empty";
            } else {
                loadingState = "empty_type";
            }
        }
        // The response is passed on even when it is null.
        appendData(commentBean);
    }

    public String getLoadingState() {
        return loadingState;
    }

    @Override
    protected ItemTypeFactory createItemFactory() {
        return new CorpusItemAdapter();
    }

    public void setKeyword(final String keyword) {
        // setKeyword is forwarded only when the content adapter is a CreationDetailAdapter;
        // otherwise the call does nothing.
        if (this.adapter instanceof CreationDetailAdapter) {
            ((CreationDetailAdapter)this.adapter).setKeyword(keyword);
        }
    }
}
