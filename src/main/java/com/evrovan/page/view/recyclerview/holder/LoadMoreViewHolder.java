/*
 * Footer holder that shows load-more progress as a spinner icon and a line of text inside a root
 * layout. It always inflates its own footer layout whatever layout id is passed in, then caches
 * the three views and the context. Each state callback from LoadStateHolder toggles the icon,
 * makes the root visible and sets text, taken from an optional LoadMoreTextProvider or else from
 * string resources.
 */
package com.evrovan.page.view.recyclerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.ui.databinding.R;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;

public class LoadMoreViewHolder extends LoadStateHolder {
    protected LinearLayout rootLayout;
    protected TextView contentText;
    protected ImageView loadingIcon;
    protected Context context;

    /**
     * Optional source of the three footer texts; when it is null the built-in string resources are
     * shown instead.
     */
    protected LoadMoreTextProvider textProvider;

    public LoadMoreViewHolder(MultiTypeAdapter adapter, ViewGroup parent, int layoutResId) {
        super(adapter, parent, layoutResId);
    }

    public LoadMoreViewHolder(MultiTypeAdapter adapter, ViewGroup parent, int layoutResId, LoadMoreTextProvider textProvider) {
        super(adapter, parent, layoutResId);
        // Assigned after the super constructor has already inflated the layout; the provider is
        // read only later, when a state is shown.
        this.textProvider = textProvider;
    }

    @Override
    protected void inflateLayout(ViewGroup parent, int layoutResId) {
        // The layoutResId argument is ignored and the fixed footer layout is inflated into parent,
        // so the lookups below search parent's newly added children.
        super.inflateLayout(parent, R.layout.ui_layout_footer_load_more);

        loadingIcon = parent.findViewById(R.id.loadmore_pb);
        contentText= parent.findViewById(R.id.loadmore_content);
        rootLayout = parent.findViewById(R.id.rl_load_more_root);
        context = parent.getContext();
    }

    @Override
    protected void showIdle() {
        // Idle only hides the icon; root visibility and text stay as the previous state left them.
        hideLoadingIcon();
    }

    @Override
    protected void showLoading() {
        showLoadingIcon();
        setRootVisibility(View.VISIBLE);
        // Loading is the only state that shows the icon; noMore and error hide it before setting
        // their text.
        contentText.setText(textProvider != null ? textProvider.loadingText() : context.getString(R.string.ui_sogou_ui_footer_loading_more));
    }

    @Override
    protected void showNoMore() {
        hideLoadingIcon();
        setRootVisibility(View.VISIBLE);
        contentText.setText(textProvider != null ? textProvider.noMoreText() : context.getString(R.string.ui_sogou_ui_footer_load_no_more));
    }

    @Override
    protected void showError() {
        hideLoadingIcon();
        setRootVisibility(View.VISIBLE);
        contentText.setText(textProvider != null ? textProvider.errorText() : context.getString(R.string.ui_sogou_ui_footer_load_more_error));
    }

    private void showLoadingIcon() {
        if (loadingIcon != null)
        setViewVisibility(loadingIcon, View.VISIBLE);
    }
    private void hideLoadingIcon() {
        if (loadingIcon != null)
        setViewVisibility(loadingIcon, View.GONE);
    }
    public void setRootVisibility(int visibility) {
        setViewVisibility(rootLayout, visibility);
    }

    /**
     * Skips setVisibility when the view is null or already has the requested visibility.
     */
    public void setViewVisibility(View view, int visibility) {
        if (view != null)
        if (view.getVisibility() != visibility)
            view.setVisibility(visibility);
    }

    public interface LoadMoreTextProvider {
        String loadingText();
        String noMoreText();
        String errorText();
    }
}
