/*
 * Collects int ids copied from the generated R into static nested groups by resource kind, so the
 * work detail code reaches layouts, strings, drawables, colours, dimensions, styles, mipmaps and
 * view ids through one holder. Nothing here changes at runtime: each field is assigned once when
 * its group class initializes, and no group depends on another.
 */
package com.evrovan.work;

/**
 * The work detail module's resources, as its pages, holders and dialogs read them: the generated
 * R's layouts, strings, drawables, colours, dimensions, styles, mipmaps and view ids, by kind.
 */
public final class AppResources {
    /**
     * Never instantiated; the private constructor leaves only the static groups usable.
     */
    private AppResources() {
    }

    /**
     * Lower-case group names copy R's nested names, so AppResources.layout.x reads like
     * R.layout.x, and each field name matches its R entry exactly, spelling included.
     */
    public static final class layout {
        /**
         * Layout entries are kept in alphabetical order, from activity_copyright to
         * pic_hot_terrier_dialog_view, so a new one goes at its sorted place.
         */
        public static final int activity_copyright = R.layout.activity_copyright;
        public static final int change_public_dialog = R.layout.change_public_dialog;
        public static final int comment_detail_holder = R.layout.comment_detail_holder;
        public static final int comment_input_dialog = R.layout.comment_input_dialog;
        public static final int comment_title_holder = R.layout.comment_title_holder;
        public static final int copy_character_holder = R.layout.copy_character_holder;
        public static final int corpus_copy_character = R.layout.corpus_copy_character;
        public static final int corpus_detail_holder = R.layout.corpus_detail_holder;
        public static final int corpus_info_holder = R.layout.corpus_info_holder;
        public static final int corpus_info_label_holder = R.layout.corpus_info_label_holder;
        public static final int corpus_more_action_dialog = R.layout.corpus_more_action_dialog;
        public static final int creation_detail_activity = R.layout.creation_detail_activity;
        public static final int creation_detail_author_header = R.layout.creation_detail_author_header;
        public static final int creation_detail_comment = R.layout.creation_detail_comment;
        public static final int creation_detail_fragment = R.layout.creation_detail_fragment;
        public static final int horizontal_footer_holder = R.layout.horizontal_footer_holder;
        public static final int pic_hot_terrier_dialog_view = R.layout.pic_hot_terrier_dialog_view;
    }

    /**
     * String ids, also in alphabetical order; entries that share a prefix such as corpus_ or
     * load_more_ therefore sit together.
     */
    public static final class string {
        public static final int cancel = R.string.cancel;
        public static final int copy_success = R.string.copy_success;
        public static final int corpus_change_public = R.string.corpus_change_public;
        public static final int corpus_comment_data_empty = R.string.corpus_comment_data_empty;
        public static final int corpus_comment_loading_tip = R.string.corpus_comment_loading_tip;
        public static final int corpus_delete_creation_failed = R.string.corpus_delete_creation_failed;
        public static final int corpus_delete_creation_success = R.string.corpus_delete_creation_success;
        public static final int corpus_private = R.string.corpus_private;
        public static final int corpus_public = R.string.corpus_public;
        public static final int corpus_work_confirm_delete_work = R.string.corpus_work_confirm_delete_work;
        public static final int corpus_work_delete_tip = R.string.corpus_work_delete_tip;
        public static final int corpus_work_no_interest_success = R.string.corpus_work_no_interest_success;
        public static final int corpus_work_state_set_success = R.string.corpus_work_state_set_success;
        public static final int know = R.string.know;
        /**
         * load_more_error, load_more_loading and load_more_no_data are the three load-more string
         * ids, kept next to each other by the sort.
         */
        public static final int load_more_error = R.string.load_more_error;
        public static final int load_more_loading = R.string.load_more_loading;
        public static final int load_more_no_data = R.string.load_more_no_data;
        public static final int network_error_txt = R.string.network_error_txt;
        public static final int share_info_is_null = R.string.share_info_is_null;
    }

    /**
     * Drawable ids, each matched to R.drawable by an identical name, so a renamed drawable file
     * fails to compile here.
     */
    public static final class drawable {
        public static final int app_dialog_root_bg = R.drawable.app_dialog_root_bg;
        public static final int default_personl_image_placeholder = R.drawable.default_personl_image_placeholder;
        public static final int meme_app_no_data = R.drawable.meme_app_no_data;
        public static final int pic_hot_terrier_dialog_root_bg = R.drawable.pic_hot_terrier_dialog_root_bg;
    }

    /**
     * A single colour id, white, read from this module's R.
     */
    public static final class color {
        public static final int white = R.color.white;
    }

    /**
     * One dimension id; its actual size is defined in the resource files, not here.
     */
    public static final class dimen {
        public static final int corpus_comment_specail_holder_height = R.dimen.corpus_comment_specail_holder_height;
    }

    /**
     * Dialog theme id taken from R.style; ShareResources has an entry with the same name, and each
     * one is read from its own package's R.
     */
    public static final class style {
        public static final int Theme_WENZI_DIALOG2 = R.style.Theme_WENZI_DIALOG2;
    }

    /**
     * Grouped as mipmap, but its value is read from R.drawable, so callers get a drawable id
     * through this group.
     */
    public static final class mipmap {
        public static final int app_cat_terrier_logo = R.drawable.app_cat_terrier_logo;
    }

    /**
     * View ids found in the layouts above; unlike the lower-case groups, this one has a CamelCase
     * name, so callers write AppResources.ViewIds.
     */
    public static final class ViewIds {
        /**
         * Entries run alphabetically from barrier to tv_user_comment; keep that order when adding
         * an id.
         */
        public static final int barrier = R.id.barrier;
        public static final int btn_back = R.id.btn_back;
        public static final int btn_close_dialog = R.id.btn_close_dialog;
        public static final int btn_send_comment = R.id.btn_send_comment;
        public static final int checkbox_select = R.id.checkbox_select;
        public static final int checkbox_select_all = R.id.checkbox_select_all;
        public static final int corpus_indicator = R.id.corpus_indicator;
        public static final int detail_loading = R.id.detail_loading;
        public static final int et_input_comment = R.id.et_input_comment;
        public static final int fl_creation_root = R.id.fl_creation_root;
        public static final int fl_select_all = R.id.fl_select_all;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_comment_avater = R.id.iv_comment_avater;
        public static final int iv_copy_character = R.id.iv_copy_character;
        public static final int iv_make_same = R.id.iv_make_same;
        public static final int iv_music_icon = R.id.iv_music_icon;
        public static final int iv_pic_hotterrier = R.id.iv_pic_hotterrier;
        public static final int iv_preview = R.id.iv_preview;
        public static final int loadmore_content = R.id.loadmore_content;
        public static final int loadmore_pb = R.id.loadmore_pb;
        public static final int pic_hot_terrier = R.id.pic_hot_terrier;
        public static final int react_copyright = R.id.react_copyright;
        public static final int recycler_copy_character = R.id.recycler_copy_character;
        public static final int recycler_creatation = R.id.recycler_creatation;
        public static final int recycler_label = R.id.recycler_label;
        public static final int rl_load_more_root = R.id.rl_load_more_root;
        public static final int tv_character_content = R.id.tv_character_content;
        public static final int tv_comment_time = R.id.tv_comment_time;
        public static final int tv_comment_title = R.id.tv_comment_title;
        public static final int tv_comment_username = R.id.tv_comment_username;
        public static final int tv_copy_character = R.id.tv_copy_character;
        public static final int tv_creation_desc = R.id.tv_creation_desc;
        public static final int tv_creation_name = R.id.tv_creation_name;
        public static final int tv_creation_time = R.id.tv_creation_time;
        public static final int tv_input_num = R.id.tv_input_num;
        public static final int tv_jump_detail = R.id.tv_jump_detail;
        public static final int tv_music_name = R.id.tv_music_name;
        public static final int tv_user_comment = R.id.tv_user_comment;
    }
}
