/*
 * Holds one share tile and is set only in the constructor. The adapter draws the tile from the
 * icon and title resource ids and, on tap, passes the channel and content to the share dispatcher.
 */
package com.evrovan.share.view;

import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.VBShareContent;

public class ShareItem {
    private int iconRes;
    private int titleRes;
    private VBShareContent content;
    private ShareTarget channel;

    public ShareItem(ShareTarget channel, int iconRes, int titleRes, VBShareContent content) {
        this.channel = channel;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.content = content;
    }

    public ShareTarget getChannel() {
        return channel;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public VBShareContent getContent() {
        return content;
    }
}
