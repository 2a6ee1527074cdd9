package com.evrovan.expressionedit.impl;

/**
 * The expression editor's resource ids that its code names through this holder, one nest per
 * resource type, each pointing at the generated R.
 */
public final class ExpressionEditResources {
    private ExpressionEditResources() {
    }

    public static final class Dimen {
        public static final int expression_edit_image_preview_height = R.dimen.expression_edit_image_preview_height;
        public static final int expression_edit_video_progress_height = R.dimen.expression_edit_video_progress_height;
    }

    public static final class drawable {
        public static final int expression_edit_pause = R.drawable.expression_edit_pause;
        public static final int expression_edit_play = R.drawable.expression_edit_play;
        public static final int meme_app_no_data = R.drawable.meme_app_no_data;
    }

    public static final class id {
        public static final int do_loading = R.id.do_loading;
        public static final int et_input_hot_terrier = R.id.et_input_hot_terrier;
        public static final int hot_terrier_recycler = R.id.hot_terrier_recycler;
        public static final int image_list = R.id.image_list;
        public static final int loading_tip = R.id.loading_tip;
        public static final int main_menu = R.id.main_menu;
        public static final int media_content = R.id.media_content;
        public static final int over_player = R.id.over_player;
        public static final int play = R.id.play;
        public static final int preview_progress = R.id.preview_progress;
        public static final int preview_view = R.id.preview_view;
        public static final int second_menu = R.id.second_menu;
        public static final int tags_top_linear = R.id.tags_top_linear;
        public static final int top_tool = R.id.top_tool;
        public static final int tv_cancel_search = R.id.tv_cancel_search;
        public static final int tv_create_owner = R.id.tv_create_owner;
        public static final int tv_hot_terrier_text = R.id.tv_hot_terrier_text;
        public static final int tv_link_hot_terrier_content = R.id.tv_link_hot_terrier_content;
        public static final int video_duration = R.id.video_duration;
        public static final int video_progress = R.id.video_progress;
    }

    public static final class layout {
        public static final int activity_expression_edit = R.layout.activity_expression_edit;
        public static final int activity_expression_publish = R.layout.activity_expression_publish;
        public static final int activity_picture_expression_search = R.layout.activity_picture_expression_search;
        public static final int expression_edit_link = R.layout.expression_edit_link;
        public static final int fragment_video_progress = R.layout.fragment_video_progress;
        public static final int holder_hot_terrier_search_item = R.layout.holder_hot_terrier_search_item;
    }

    public static final class string {
        public static final int picture_hot_terrier_tip = R.string.picture_hot_terrier_tip;
    }
}
