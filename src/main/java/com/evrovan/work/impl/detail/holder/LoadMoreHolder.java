/*
 * Footer holder that ignores the given layout id and always inflates the horizontal footer layout
 * into the parent. It then assigns the base class's icon, text, root and context fields from views
 * found there.
 */
package com.evrovan.work.impl.detail.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.LoadMoreViewHolder;
import com.evrovan.work.AppResources;

public class LoadMoreHolder extends LoadMoreViewHolder {
    public LoadMoreHolder(MultiTypeAdapter adapter, ViewGroup parent, int itemViewType,
                           LoadMoreViewHolder.LoadMoreTextProvider provider) {
        super(adapter, parent, itemViewType, provider);
    }

    @Override
    protected void inflateLayout(ViewGroup parent, int layoutId) {
        LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.horizontal_footer_holder, parent, true);
        // The lookups go through parent because inflating with attachToRoot true adds the inflated
        // views to parent.
        loadingIcon = (ImageView) parent.findViewById(AppResources.ViewIds.loadmore_pb);
        contentText = (TextView) parent.findViewById(AppResources.ViewIds.loadmore_content);
        rootLayout = (LinearLayout) parent.findViewById(AppResources.ViewIds.rl_load_more_root);
        context = parent.getContext();
    }
}
