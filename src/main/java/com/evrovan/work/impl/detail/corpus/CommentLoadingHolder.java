/*
 * Fills a fixed-height comment slot with a LoadingPage. According to the marker string the item
 * carries, it switches that page between a spinner, a network error with retry, and an empty-data
 * message with an icon. A retry tap is forwarded to the adapter's item click listener.
 */
package com.evrovan.work.impl.detail.corpus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.page.loading.LoadingErrorInfo;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.AppResources;

public class CommentLoadingHolder extends ViewGroupHolder<String>{

    private LoadingPage loadingPage;

    public CommentLoadingHolder(MultiTypeAdapter adapter, ViewGroup parent, int itemViewType) {
        super(adapter, parent, itemViewType);
    }

    @Override
    protected void inflateLayout(ViewGroup viewGroup, int itemViewType) {
        // The page is built in code rather than inflated, so itemViewType plays no part here; its
        // width matches the parent and its height comes from a dimension resource.
        loadingPage = new LoadingPage(viewGroup.getContext());
        viewGroup.addView(loadingPage, new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,
                AppContext.getContext().getResources().getDimensionPixelSize(AppResources.dimen.corpus_comment_specail_holder_height)));
        // The spinner shows from the moment the holder is built, before any bind.
        loadingPage.showLoading();
    }

    @Override
    public void bind(String s, int position) {
        // Any other string leaves the page in whatever state the previous bind left it.
        if ("loading_holder".equals(s)) {
            loadingPage.showLoading();
        } else if ("comment_error".equals(s)) {
            loadingPage.hideLoading();
            loadingPage.showError(LoadingPage.TYPE_NETWORK_ERROR, v -> onRetryClick(position, v));
        } else if ("comment_data_empty".equals(s)) {
            loadingPage.hideLoading();
            loadingPage.showError(LoadingErrorInfo
                .create()
                .setMessage(adapter.getContext().getString(AppResources.string.corpus_comment_data_empty))
                .setIconRes(AppResources.drawable.meme_app_no_data), null);
        }
    }

    /**
     * 重新尝试点击
     * @param v
     */
    private void onRetryClick(int position, View v) {
        // Sends the row position with action code 300 and -1; if the adapter has no listener, the
        // tap does nothing.
        if (adapter.getItemClickListener() != null) {
            adapter.getItemClickListener().onItemClick(position, 300, -1);
        }
    }
}
