/*
 * Holds int constants, each copied from the generated R class, so code in the React Native page
 * module reaches a layout, view id, drawable or string through one holder. The nested groups share
 * no state and need no call order; each field is set once when its group class is initialized.
 */
package com.evrovan.rn.page;

/**
 * The React Native module's resources, as its launcher, feeling page and bindings read them:
 * layouts, view ids, drawables and strings of the generated R, grouped by kind.
 */
public final class AppResources {
    /**
     * Private, so the holder is never instantiated; only its static nested groups are used.
     */
    private AppResources() {
    }

    /**
     * Layout ids for inflation; each name matches its R entry exactly, spelling included, so
     * renaming a layout file stops this line compiling until it is changed too.
     */
    public static final class LayoutIds {
        public static final int app_laucher_activity = R.layout.app_laucher_activity;
        public static final int feeling_data_time_holder = R.layout.feeling_data_time_holder;
        public static final int feeling_exp_list = R.layout.feeling_exp_list;
        public static final int feeling_normal_content = R.layout.feeling_normal_content;
        public static final int feeling_root_frame = R.layout.feeling_root_frame;
    }

    /**
     * View ids found inside those layouts; if an id is removed or renamed in the XML, its line
     * here fails to compile, which is how the two get out of step.
     */
    public static final class RnIds {
        public static final int card_content = R.id.card_content;
        public static final int exp_list = R.id.exp_list;
        public static final int feeling_loading = R.id.feeling_loading;
        public static final int iv_day_line = R.id.iv_day_line;
        public static final int iv_feeling_image = R.id.iv_feeling_image;
        public static final int iv_guide_tip = R.id.iv_guide_tip;
        public static final int iv_logo = R.id.iv_logo;
        public static final int iv_love = R.id.iv_love;
        public static final int iv_month_line = R.id.iv_month_line;
        public static final int iv_month_tag = R.id.iv_month_tag;
        public static final int iv_user_avater = R.id.iv_user_avater;
        public static final int ll_emotion_root = R.id.ll_emotion_root;
        public static final int react_hot_terrier = R.id.react_hot_terrier;
        public static final int temperature_indicator = R.id.temperature_indicator;
        public static final int tv_content_desc = R.id.tv_content_desc;
        public static final int tv_day = R.id.tv_day;
        public static final int tv_emotion_tip = R.id.tv_emotion_tip;
        public static final int tv_feeling_date = R.id.tv_feeling_date;
        public static final int tv_love_num = R.id.tv_love_num;
        public static final int tv_month = R.id.tv_month;
        public static final int tv_month_tip = R.id.tv_month_tip;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int viewpager_card = R.id.viewpager_card;
        public static final int viewpager_card_loading = R.id.viewpager_card_loading;
        public static final int viewpager_network_error = R.id.viewpager_network_error;
    }

    /**
     * The single drawable id this module reads through the holder.
     */
    public static final class DrawableIds {
        public static final int exp_content_bg = R.drawable.exp_content_bg;
    }

    /**
     * String ids; know and network_error_txt are read from this package's R, like every other
     * entry here.
     */
    public static final class StringIds {
        public static final int feeling_card_delete_tip = R.string.feeling_card_delete_tip;
        public static final int know = R.string.know;
        public static final int network_error_txt = R.string.network_error_txt;
    }
}
