/*
 * Int constants copied from the generated R, so the share code reads ids, layouts, drawables,
 * styles and strings through nested holder groups. The groups are independent, hold no mutable
 * state and are filled once when each nested class loads.
 */
package com.evrovan.share;

/**
 * The share module's resources, as its panel, dialogs and handlers read them: ids, layouts,
 * drawables, styles and strings of the generated R, grouped by kind.
 */
public final class ShareResources {
    /**
     * Private constructor: the class only serves as a namespace for its static groups.
     */
    private ShareResources() {
    }

    /**
     * Lower-case group names mirror R's own nested class names, so ShareResources.id.share_panel
     * reads like R.id.share_panel.
     */
    public static final class id {
        public static final int share_panel = R.id.share_panel;
        public static final int ll_item_root = R.id.ll_item_root;
        public static final int iv_share_icon = R.id.iv_share_icon;
        public static final int tv_share_title = R.id.tv_share_title;
    }

    /**
     * The two layouts, share_view_dialog and share_view_holder, that the share panel inflates.
     */
    public static final class layout {
        public static final int share_view_dialog = R.layout.share_view_dialog;
        public static final int share_view_holder = R.layout.share_view_holder;
    }

    /**
     * Icon ids whose names match entries in StringResources below; for example, share_qq is both a
     * drawable and a string.
     */
    public static final class drawable {
        public static final int share_download = R.drawable.share_download;
        public static final int share_wechat = R.drawable.share_wechat;
        public static final int share_friend = R.drawable.share_friend;
        public static final int share_qq = R.drawable.share_qq;
        public static final int share_copy = R.drawable.share_copy;
    }

    /**
     * style and StyleResources both expose Theme_WENZI_DIALOG2 with the same R value, so either
     * reference gives the same theme id.
     */
    public static final class style {
        public static final int Theme_WENZI_DIALOG2 = R.style.Theme_WENZI_DIALOG2;
    }

    public static final class StyleResources {
        public static final int Theme_WENZI_DIALOG2 = R.style.Theme_WENZI_DIALOG2;
    }

    /**
     * String ids for the share items and their status messages; the last two keep their miaogeng_
     * prefix exactly as it stands in R.
     */
    public static final class StringResources {
        public static final int share_download = R.string.share_download;
        public static final int share_wechat = R.string.share_wechat;
        public static final int share_comment = R.string.share_comment;
        public static final int share_qq = R.string.share_qq;
        public static final int share_copy = R.string.share_copy;
        public static final int share_copy_success = R.string.share_copy_success;
        public static final int share_not_install_qq = R.string.share_not_install_qq;
        public static final int share_downloading_pic = R.string.share_downloading_pic;
        public static final int share_download_pic_success = R.string.share_download_pic_success;
        public static final int share_download_pic_failed = R.string.share_download_pic_failed;
        public static final int share_download_pic_address_failed = R.string.share_download_pic_address_failed;
        public static final int share_download_pic_author_name_failed = R.string.share_download_pic_author_name_failed;
        public static final int share_open_read_permissions = R.string.share_open_read_permissions;
        public static final int share_no_open_read_permissions = R.string.share_no_open_read_permissions;
        public static final int miaogeng_request_permissions = R.string.miaogeng_request_permissions;
        public static final int miaogeng_request_permissions_title = R.string.miaogeng_request_permissions_title;
    }
}
