/*
 * Looks up a share tile's title, icon and root views once per created holder, so every later bind
 * reuses them without searching again.
 */
package com.evrovan.share.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.share.ShareResources;

public class ShareViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout rootView;

    public ShareViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(ShareResources.id.tv_share_title);
        iconView = itemView.findViewById(ShareResources.id.iv_share_icon);
        // All three ids must exist in the inflated layout, and ll_item_root must be a
        // LinearLayout, since the adapter uses each view without a null check.
        rootView = itemView.findViewById(ShareResources.id.ll_item_root);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
