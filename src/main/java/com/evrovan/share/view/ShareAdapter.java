/*
 * Displays one tappable tile per ShareItem and starts a share when a tile is tapped. SharePanel
 * creates it, calls setData and setListener, then attaches it. On tap the callback's onStart runs
 * first, then the ShareDispatcher singleton receives the item's channel and content, the same
 * callback and the context given to setData.
 */
package com.evrovan.share.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.BaseClickListener;
import com.evrovan.share.ShareResources;
import com.evrovan.share.service.ShareDispatcher;
import com.evrovan.share.service.bean.ShareCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is 0 until setData runs; setData must receive a non-null list
     * because getItemCount calls size on it.
     */
    private List<ShareItem> items = new ArrayList<>(5);
    private ShareCallback listener;
    private Context context;

    public void setData(Context context, List<ShareItem> items) {
        this.context = context;
        // The caller's list is kept rather than copied, so changes made to it later appear after
        // the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(ShareResources.layout.share_view_holder, parent, false);
        return new ShareViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShareViewHolder) {
            final ShareItem item = items.get(position);
            final ShareViewHolder viewHolder = (ShareViewHolder) holder;
            // A new listener is set on every bind and captures the item at this position, so a
            // recycled holder always acts on its current item.
            viewHolder.getRootView().setOnClickListener(new BaseClickListener() {
                @Override
                protected void onViewClick(View v) {
                    if (listener != null) {
                        listener.onStart(item.getChannel());
                    }
                    // This runs even when listener is null, and the dispatcher then receives a
                    // null callback.
                    ShareDispatcher.getInstance().share(
                            item.getChannel(), item.getContent(), listener, context);
                }
            });
            viewHolder.getIconView().setImageResource(item.getIconRes());
            viewHolder.getTitleView().setText(item.getTitleRes());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
