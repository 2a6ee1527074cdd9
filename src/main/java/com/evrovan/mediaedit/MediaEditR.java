/*
 * Gives the media edit code one place to name its resource ids, nested by resource kind. Each
 * field holds the same int as its R field, so either can go wherever a resource id is taken. A
 * resource missing from R breaks the build here.
 */
package com.evrovan.mediaedit;

/**
 * The media edit module's resource ids that its code and the editors name through this holder,
 * one nest per resource type, each pointing at the generated R.
 */
public final class MediaEditR {
    /**
     * No instances: only the nested static fields are read.
     */
    private MediaEditR() {
    }

    public static final class color {
        /**
         * A colour resource id, to be resolved through a Context before use.
         */
        public static final int media_edit_item_background_color = R.color.media_edit_item_background_color;
    }

    /**
     * Dimension ids, which getDimensionPixelSize turns into whole pixels. BasePreviewViewModel
     * subtracts the top menu and main menu tab heights from the screen height for its preview area
     * (2000 - 150 - 200 = 1650 px). It subtracts the setting panel height from the screen height
     * for the space left in modes other than 0.
     */
    public static final class Dimen {
        public static final int d01p5 = R.dimen.d01p5;
        public static final int d04 = R.dimen.d04;
        public static final int media_edit_main_menu_tab_height = R.dimen.media_edit_main_menu_tab_height;
        public static final int media_edit_preview_frame_padding = R.dimen.media_edit_preview_frame_padding;
        public static final int media_edit_preview_frame_width = R.dimen.media_edit_preview_frame_width;
        public static final int media_edit_setting_panel_height = R.dimen.media_edit_setting_panel_height;
        /**
         * The top menu height also feeds getTopMenuHeight and the vertical offset that centres the
         * shrunk preview.
         */
        public static final int media_edit_top_menu_height = R.dimen.media_edit_top_menu_height;
    }

    public static final class drawable {
        /**
         * Drawable ids, resolved into drawables by a Context or by a view's setter.
         */
        public static final int media_edit_add_tag_background = R.drawable.media_edit_add_tag_background;
        public static final int media_edit_center_horizontal_aligned = R.drawable.media_edit_center_horizontal_aligned;
        public static final int media_edit_common_item_background = R.drawable.media_edit_common_item_background;
        public static final int media_edit_cut = R.drawable.media_edit_cut;
        public static final int media_edit_empty_tag_background = R.drawable.media_edit_empty_tag_background;
        public static final int media_edit_left_horizontal_aligned = R.drawable.media_edit_left_horizontal_aligned;
        public static final int media_edit_more_color = R.drawable.media_edit_more_color;
        public static final int media_edit_right_horizontal_aligned = R.drawable.media_edit_right_horizontal_aligned;
        public static final int media_edit_sticker = R.drawable.media_edit_sticker;
        public static final int media_edit_tag_background = R.drawable.media_edit_tag_background;
        public static final int media_edit_tag_list_background_select = R.drawable.media_edit_tag_list_background_select;
        public static final int media_edit_tag_list_background_unselect = R.drawable.media_edit_tag_list_background_unselect;
        public static final int media_edit_text = R.drawable.media_edit_text;
    }

    public static final class id {
        /**
         * View ids, for finding views in inflated layouts.
         */
        public static final int hsv_seek_bar = R.id.hsv_seek_bar;
        public static final int rgb_seek_bar = R.id.rgb_seek_bar;
    }

    public static final class layout {
        /**
         * Layout ids, for inflating.
         */
        public static final int expression_edit_permission = R.layout.expression_edit_permission;
        public static final int fragment_media_bottom_setting_base = R.layout.fragment_media_bottom_setting_base;
        public static final int fragment_media_font_color = R.layout.fragment_media_font_color;
        public static final int fragment_media_font_style = R.layout.fragment_media_font_style;
        public static final int media_edit_publish_picture = R.layout.media_edit_publish_picture;
        public static final int media_edit_work_tags = R.layout.media_edit_work_tags;
    }

    public static final class mipmap {
        /**
         * Mipmap ids, used the same way as drawable ids.
         */
        public static final int media_edit_add_tag = R.mipmap.media_edit_add_tag;
        public static final int media_edit_delete_tag = R.mipmap.media_edit_delete_tag;
        public static final int media_edit_to_download = R.mipmap.media_edit_to_download;
    }

    public static final class string {
        /**
         * String ids for tab titles, turned into text by getString.
         */
        public static final int media_edit_color_tab = R.string.media_edit_color_tab;
        public static final int media_edit_cut_tab = R.string.media_edit_cut_tab;
        public static final int media_edit_font_tab = R.string.media_edit_font_tab;
        public static final int media_edit_sticker_tab = R.string.media_edit_sticker_tab;
        public static final int media_edit_style_tab = R.string.media_edit_style_tab;
    }
}
