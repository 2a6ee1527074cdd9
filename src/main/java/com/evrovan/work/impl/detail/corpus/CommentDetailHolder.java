/*
 * Binds one comment row: the comment text, creation time, author name and avatar, with a
 * placeholder shown while Glide loads the avatar. A tap on either the avatar or the name builds a
 * router request for "/page/MyTab" that carries the author id under "uid", so both taps open the
 * same page.
 */
package com.evrovan.work.impl.detail.corpus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.AppResources;
import com.evrovan.work.databinding.CommentItemBindingBase;
import com.evrovan.work.impl.detail.bean.CreationCommentBean;

public class CommentDetailHolder extends ViewGroupHolder<CreationCommentBean.CreationCommentDetailBean> {

    private CommentItemBindingBase binding;

    public CommentDetailHolder(MultiTypeAdapter adapter, ViewGroup parent, int itemViewType) {
        super(adapter, parent, itemViewType);
    }

    @Override
    protected void inflateLayout(ViewGroup viewGroup, int itemViewType) {
        // itemViewType doubles as the layout resource id, and the inflated view is attached
        // straight into the holder's group.
        binding = DataBindingUtil
            .inflate(LayoutInflater.from(viewGroup.getContext()), itemViewType,
                viewGroup, true);
    }

    @Override
    public void bind(CreationCommentBean.CreationCommentDetailBean data, int position) {
        // Listeners are set again on every bind, so a recycled row captures the current comment
        // rather than the one it showed before.
        binding.avatar.setOnClickListener(v -> onAvatarClick(data, v));
        binding.username.setOnClickListener(v -> onCommentClick(data, v));
        binding.content.setText(data.getComment());
        binding.time.setText(data.getCreateTime());
        binding.username.setText(data.getAuthorName());
        // The request is tied to the adapter's context, and the placeholder drawable stays until
        // the avatar URL has loaded.
        Glide
            .with(adapter.getContext())
            .load(data.getAuthorAvatar())
            .placeholder(AppResources.drawable.default_personl_image_placeholder)
            .into(binding.avatar);
    }

    private void onAvatarClick(CreationCommentBean.CreationCommentDetailBean data, View v) {
        openAuthorProfile(data);
    }

    private void onCommentClick(CreationCommentBean.CreationCommentDetailBean data, View v) {
        openAuthorProfile(data);
    }

    /**
     * 打开作者个人主页
     */
    private void openAuthorProfile(CreationCommentBean.CreationCommentDetailBean item) {
        Bundle bundle = new Bundle();
        // The author id is the only extra this route receives.
        bundle.putString("uid", item.getAuthorId());
        com.tencent.qqlive.modules.vb.router.core.RouteRequest request = new com.tencent.qqlive.modules.vb.router.core.RouteRequest
            .RouteRequestBuilder()
            .setUrl("/page/MyTab")
            .putExtras(bundle)
            .build();
        com.tencent.qqlive.modules.vb.router.manager.VBRouterManager.getInstance().navigate(request);
    }
}
