/*
 * Carries the settings SharePanel reads when binding: an optional layout manager, the list of
 * share tiles and the callback. The Builder assembles them, with setChannels turning integer
 * channel codes into ShareItems. build then hands the builder's fields to the constructor.
 */
package com.evrovan.share.view;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.share.ShareResources;
import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.VBShareContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogParams {
    private RecyclerView.LayoutManager layoutManager;
    private List<ShareItem> items;
    private ShareCallback shareBean;

    public ShareDialogParams(Builder builder) {
        // This is null unless assigned, and SharePanel then uses a horizontal LinearLayoutManager.
        layoutManager = builder.layoutManager;
        // The builder's list is shared, not copied. Items is null if setChannels was never called.
        items = builder.items;
        this.shareBean = builder.shareBean;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public List<ShareItem> getItems() {
        return items;
    }

    public ShareCallback getShareBean() {
        return shareBean;
    }

    public static final class Builder {
        private RecyclerView.LayoutManager layoutManager;
        private List<ShareItem> items;
        private ShareCallback shareBean;

        public ShareDialogParams build() {
            return new ShareDialogParams(this);
        }

        /**
         * The callback reaches the adapter, which calls onStart and then passes the callback on to
         * the dispatcher; null is allowed.
         */
        public Builder setCallback(ShareCallback shareBean) {
            this.shareBean = shareBean;
            return this;
        }

        /**
         * Appends one ShareItem per recognised code, in array order, and every item shares the
         * same content. Codes outside 0 to 4 are skipped, and repeated codes give repeated tiles.
         * Example: {1, 4, 9} yields a WeChat friend tile, then a copy tile. channels must not be
         * null.
         */
        public Builder setChannels(
                int[] channels,
                VBShareContent content
        ) {
            // The list is created on the first call only, so later calls add to it rather than
            // replace it; an empty array still leaves a non-null, empty list.
            if (items == null) {
                items = new ArrayList<>(channels.length);
            }
            for (int i = 0; i < channels.length; i++) {
                // The case labels are not in numeric order; tile order comes from the array, not
                // from these cases.
                switch (channels[i]) {
                    case 1:
                        items.add(new ShareItem(
                                ShareTarget.WeChatFriend,
                                ShareResources.drawable.share_wechat,
                                ShareResources.StringResources.share_wechat,
                                content));
                        break;
                    case 3:
                        items.add(new ShareItem(
                                ShareTarget.QQFriend,
                                ShareResources.drawable.share_qq,
                                ShareResources.StringResources.share_qq,
                                content));
                        break;
                    case 2:
                        items.add(new ShareItem(
                                ShareTarget.WeChatMoments,
                                ShareResources.drawable.share_friend,
                                ShareResources.StringResources.share_comment,
                                content));
                        break;
                    case 4:
                        items.add(new ShareItem(
                                ShareTarget.COPY,
                                ShareResources.drawable.share_copy,
                                ShareResources.StringResources.share_copy,
                                content));
                        break;
                    case 0:
                        items.add(new ShareItem(
                                ShareTarget.DOWNLOAD,
                                ShareResources.drawable.share_download,
                                ShareResources.StringResources.share_download,
                                content));
                        break;
                    // Unknown codes end up here and add nothing.
                    default:
                }
            }
            return this;
        }
    }
}
