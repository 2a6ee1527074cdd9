/*
 * Holds int id constants in two nested groups, Strings and Drawable2, with no methods or state.
 * Every value is a compile-time constant, so javac copies it into each class that reads it, and an
 * edited value reaches those callers only after they are recompiled. Within each group the values
 * rise strictly in the order written, so no two constants in a group share an id. The groups use
 * separate ranges: strings from 2131820544 to 2131821002 and drawables from 2131623937 to
 * 2131623985.
 */
package com.evrovan.boot;

/**
 * Resource ids of the app's strings and drawables.
 */

public final class AppResources {

    /**
     * String ids span 459 values, from 2131820544 to 2131821002, but the constants below do not
     * fill that span, so an id must always come from its named constant and never be computed by
     * adding an offset to a neighbour.
     */
    public static final class Strings {
        /**
         * The opening run climbs by exactly one per constant, from 2131820544 here to 2131820570
         * at abc_toolbar_collapse_description.
         */
        public static final int abc_action_bar_home_description=2131820544;
        public static final int abc_action_bar_up_description=2131820545;

        public static final int abc_action_menu_overflow_description=2131820546;
        public static final int abc_action_mode_done=2131820547;
        public static final int abc_activity_chooser_view_see_all=2131820548;
        public static final int abc_activitychooserview_choose_application=2131820549;
        public static final int abc_capital_off=2131820550;
        public static final int abc_capital_on=2131820551;
        public static final int abc_menu_alt_shortcut_label=2131820552;
        public static final int abc_menu_ctrl_shortcut_label=2131820553;
        public static final int abc_menu_delete_shortcut_label=2131820554;
        public static final int abc_menu_enter_shortcut_label=2131820555;
        public static final int abc_menu_function_shortcut_label=2131820556;
        public static final int abc_menu_meta_shortcut_label=2131820557;
        public static final int abc_menu_shift_shortcut_label=2131820558;
        public static final int abc_menu_space_shortcut_label=2131820559;
        public static final int abc_menu_sym_shortcut_label=2131820560;
        public static final int abc_prepend_shortcut_label=2131820561;
        public static final int abc_search_hint=2131820562;
        public static final int abc_searchview_description_clear=2131820563;

        public static final int abc_searchview_description_query=2131820564;
        public static final int abc_searchview_description_search=2131820565;
        public static final int abc_searchview_description_submit=2131820566;

        public static final int abc_searchview_description_voice=2131820567;
        public static final int abc_shareactionprovider_share_with=2131820568;

        public static final int abc_shareactionprovider_share_with_application=2131820569;
        public static final int abc_toolbar_collapse_description=2131820570;

        /**
         * The values jump by 14 here, from 2131820570 to 2131820584, and then rise by one per
         * constant up to close at 2131820629.
         */
        public static final int alert_description=2131820584;
        public static final int app_name=2131820585;
        public static final int appbar_scrolling_view_behavior=2131820586;
        public static final int back=2131820587;

        public static final int bottom_sheet_behavior=2131820588;
        public static final int bottomsheet_action_expand_halfway=2131820589;
        public static final int btn_next=2131820590;
        public static final int build_id=2131820591;
        public static final int build_time=2131820592;

        public static final int button_description=2131820593;
        public static final int cancel=2131820594;
        /**
         * The catalyst_ constants form one unbroken run of 29 ids, from 2131820595 through
         * 2131820623.
         */
        public static final int catalyst_change_bundle_location=2131820595;
        public static final int catalyst_copy_button=2131820596;
        public static final int catalyst_debug=2131820597;
        public static final int catalyst_debug_chrome=2131820598;
        public static final int catalyst_debug_chrome_stop=2131820599;
        public static final int catalyst_debug_connecting=2131820600;
        public static final int catalyst_debug_error=2131820601;
        public static final int catalyst_debug_open=2131820602;
        public static final int catalyst_debug_stop=2131820603;
        public static final int catalyst_devtools_open=2131820604;
        public static final int catalyst_dismiss_button=2131820605;
        public static final int catalyst_heap_capture=2131820606;
        public static final int catalyst_hot_reloading=2131820607;
        public static final int catalyst_hot_reloading_auto_disable=2131820608;
        public static final int catalyst_hot_reloading_auto_enable=2131820609;
        public static final int catalyst_hot_reloading_stop=2131820610;
        public static final int catalyst_inspector=2131820611;
        public static final int catalyst_loading_from_url=2131820612;
        public static final int catalyst_open_flipper_error=2131820613;
        public static final int catalyst_perf_monitor=2131820614;
        public static final int catalyst_perf_monitor_stop=2131820615;
        public static final int catalyst_reload=2131820616;
        public static final int catalyst_reload_button=2131820617;
        public static final int catalyst_reload_error=2131820618;
        public static final int catalyst_report_button=2131820619;
        public static final int catalyst_sample_profiler_disable=2131820620;
        public static final int catalyst_sample_profiler_enable=2131820621;
        public static final int catalyst_settings=2131820622;
        public static final int catalyst_settings_title=2131820623;
        public static final int character_counter_content_description=2131820624;
        public static final int character_counter_overflowed_content_description=2131820625;
        public static final int character_counter_pattern=2131820626;

        public static final int chip_text=2131820627;
        public static final int clear_text_end_icon_content_description=2131820628;
        public static final int close=2131820629;
        /**
         * This value skips one id: close is 2131820629 and combobox_description is 2131820631.
         */
        public static final int combobox_description=2131820631;
        public static final int confirm=2131820632;

        public static final int copy_success=2131820633;
        /**
         * Another jump: delete at 2131820654 is 21 above copy_success at 2131820633, and the ids
         * then step by one up to 2131820659.
         */
        public static final int delete=2131820654;
        public static final int delete_success=2131820655;
        public static final int error_icon_content_description=2131820656;
        public static final int exposed_dropdown_menu_content_description=2131820657;
        public static final int fab_transformation_scrim_behavior=2131820658;
        public static final int fab_transformation_sheet_behavior=2131820659;
        /**
         * goto_sys_setting is 3 above fab_transformation_sheet_behavior, going from 2131820659 to
         * 2131820662.
         */
        public static final int goto_sys_setting=2131820662;
        public static final int header_description=2131820663;

        public static final int hide_bottom_view_on_scroll_behavior=2131820664;
        public static final int icon_content_description=2131820665;
        public static final int image_description=2131820666;
        /**
         * imagebutton_description skips one id after image_description, going from 2131820666 to
         * 2131820668.
         */
        public static final int imagebutton_description=2131820668;
        public static final int insert=2131820669;

        public static final int item_view_role_description=2131820670;

        public static final int kind_tips=2131820671;
        public static final int know=2131820672;
        /**
         * link_description stands alone: it is 39 above know (2131820672) and 47 below
         * material_clock_display_divider (2131820758).
         */
        public static final int link_description=2131820711;

        /**
         * The material_ constants are a consecutive run of 20 ids, from 2131820758 through
         * 2131820777.
         */
        public static final int material_clock_display_divider=2131820758;

        public static final int material_clock_toggle_content_description=2131820759;
        public static final int material_hour_selection=2131820760;
        public static final int material_hour_suffix=2131820761;
        public static final int material_minute_selection=2131820762;
        public static final int material_minute_suffix=2131820763;
        public static final int material_motion_easing_accelerated=2131820764;
        public static final int material_motion_easing_decelerated=2131820765;
        public static final int material_motion_easing_emphasized=2131820766;
        public static final int material_motion_easing_linear=2131820767;
        public static final int material_motion_easing_standard=2131820768;
        public static final int material_slider_range_end=2131820769;
        public static final int material_slider_range_start=2131820770;
        public static final int material_timepicker_am=2131820771;

        public static final int material_timepicker_clock_mode_description=2131820772;
        public static final int material_timepicker_hour=2131820773;
        public static final int material_timepicker_minute=2131820774;
        public static final int material_timepicker_pm=2131820775;
        public static final int material_timepicker_select_time=2131820776;
        public static final int material_timepicker_text_input_mode_description=2131820777;
        /**
         * The ids jump by 25 from material_timepicker_text_input_mode_description to
         * menu_description, then stay consecutive for 52 constants up to no_data_error_txt at
         * 2131820853.
         */
        public static final int menu_description=2131820802;


        public static final int menubar_description=2131820803;
        public static final int menuitem_description=2131820804;
        public static final int miaogeng_request_permissions=2131820805;
        public static final int miaogeng_request_permissions_title=2131820806;

        public static final int msg_experience_new_theme=2131820807;
        public static final int msg_no_relative_activity=2131820808;
        public static final int msg_no_relative_service=2131820809;
        public static final int msg_theme_download_tip=2131820810;
        public static final int msg_theme_share_network_error_toast=2131820811;
        public static final int msg_theme_start_success=2131820812;
        public static final int msg_theme_user_tip=2131820813;
        public static final int msg_warning_first_install_apk=2131820814;
        public static final int msg_warning_possive_data_connection_dialog=2131820815;

        /**
         * The mtrl_ constants make up 35 consecutive ids inside that run, from 2131820816 through
         * 2131820850.
         */
        public static final int mtrl_badge_numberless_content_description=2131820816;

        public static final int mtrl_chip_close_icon_content_description=2131820817;

        public static final int mtrl_exceed_max_badge_number_content_description=2131820818;

        public static final int mtrl_exceed_max_badge_number_suffix=2131820819;

        public static final int mtrl_picker_a11y_next_month=2131820820;

        public static final int mtrl_picker_a11y_prev_month=2131820821;
        public static final int mtrl_picker_announce_current_selection=2131820822;

        public static final int mtrl_picker_cancel=2131820823;
        public static final int mtrl_picker_confirm=2131820824;
        public static final int mtrl_picker_date_header_selected=2131820825;
        public static final int mtrl_picker_date_header_title=2131820826;
        public static final int mtrl_picker_date_header_unselected=2131820827;
        public static final int mtrl_picker_day_of_week_column_header=2131820828;

        public static final int mtrl_picker_invalid_format=2131820829;
        public static final int mtrl_picker_invalid_format_example=2131820830;
        public static final int mtrl_picker_invalid_format_use=2131820831;
        public static final int mtrl_picker_invalid_range=2131820832;
        public static final int mtrl_picker_navigate_to_year_description=2131820833;
        public static final int mtrl_picker_out_of_range=2131820834;
        public static final int mtrl_picker_range_header_only_end_selected=2131820835;

        public static final int mtrl_picker_range_header_only_start_selected=2131820836;
        public static final int mtrl_picker_range_header_selected=2131820837;
        public static final int mtrl_picker_range_header_title=2131820838;
        public static final int mtrl_picker_range_header_unselected=2131820839;
        public static final int mtrl_picker_save=2131820840;
        public static final int mtrl_picker_text_input_date_hint=2131820841;

        public static final int mtrl_picker_text_input_date_range_end_hint=2131820842;
        public static final int mtrl_picker_text_input_date_range_start_hint=2131820843;

        public static final int mtrl_picker_text_input_day_abbr=2131820844;
        public static final int mtrl_picker_text_input_month_abbr=2131820845;
        public static final int mtrl_picker_text_input_year_abbr=2131820846;

        public static final int mtrl_picker_toggle_to_calendar_input_mode=2131820847;
        public static final int mtrl_picker_toggle_to_day_selection=2131820848;
        public static final int mtrl_picker_toggle_to_text_input_mode=2131820849;
        public static final int mtrl_picker_toggle_to_year_selection=2131820850;
        public static final int need_retry=2131820851;
        public static final int network_error_txt=2131820852;
        public static final int no_data_error_txt=2131820853;

        /**
         * ok is 6 above no_data_error_txt, going from 2131820853 to 2131820859, and open follows
         * at 2131820860.
         */
        public static final int ok=2131820859;
        public static final int open=2131820860;

        /**
         * password_toggle_content_description skips one id after open, going from 2131820860 to
         * 2131820862, and starts a run of 14 ids that ends at permission_storage.
         */
        public static final int password_toggle_content_description=2131820862;
        public static final int path_password_eye=2131820863;
        public static final int path_password_eye_mask_strike_through=2131820864;
        public static final int path_password_eye_mask_visible=2131820865;
        public static final int path_password_strike_through=2131820866;
        /**
         * The nine permission_ constants take 2131820867 through 2131820875, one id per line.
         */
        public static final int permission_calendar=2131820867;
        public static final int permission_camera=2131820868;
        public static final int permission_contace=2131820869;
        public static final int permission_location=2131820870;
        public static final int permission_phone=2131820871;
        public static final int permission_record_audio=2131820872;
        public static final int permission_sensors=2131820873;
        public static final int permission_sms=2131820874;
        public static final int permission_storage=2131820875;
        /**
         * progressbar_description is 29 above permission_storage, going from 2131820875 to
         * 2131820904, and opens a consecutive run of 43 ids that ends at select_all.
         */
        public static final int progressbar_description=2131820904;
        public static final int qmui_cancel=2131820905;
        public static final int qmui_tool_fixellipsize=2131820906;
        public static final int radiogroup_description=2131820907;

        /**
         * The request_ constants fill 34 consecutive ids, from 2131820908 through 2131820941.
         */
        public static final int request_animoji_permissions_message_base=2131820908;
        public static final int request_permission_check_alertwindow_and_location_permission_jump_settings_earthquake=2131820909;
        public static final int request_permission_check_alertwindow_permission_jump_settings_earthquake=2131820910;

        public static final int request_permission_check_bg_start_permission_jump_settings_earthquake=2131820911;
        public static final int request_permission_check_disable_keyguard_and_bg_start_and_location_permission_jump_settings_earthquake=2131820912;
        public static final int request_permission_check_disable_keyguard_and_bg_start_permission_jump_settings_earthquake=2131820913;

        public static final int request_permission_check_disable_keyguard_and_location_permission_jump_settings_earthquake=2131820914;
        public static final int request_permission_check_disable_keyguard_permission_jump_settings_earthquake=2131820915;

        public static final int request_permission_check_permission_explain_audio=2131820916;
        public static final int request_permission_check_permission_explain_calendar=2131820917;
        public static final int request_permission_check_permission_explain_camera=2131820918;
        public static final int request_permission_check_permission_explain_contact=2131820919;
        public static final int request_permission_check_permission_explain_location=2131820920;
        public static final int request_permission_check_permission_explain_phone=2131820921;
        public static final int request_permission_check_permission_explain_read_sms=2131820922;
        public static final int request_permission_check_permission_explain_sensors=2131820923;

        public static final int request_permission_check_permission_explain_storage=2131820924;
        public static final int request_permission_check_permission_explain_transpen_audio=2131820925;
        public static final int request_permission_check_permission_in_settings_calendar=2131820926;
        public static final int request_permission_check_permission_in_settings_camera=2131820927;
        public static final int request_permission_check_permission_in_settings_contact=2131820928;
        public static final int request_permission_check_permission_in_settings_location=2131820929;
        public static final int request_permission_check_permission_in_settings_phone=2131820930;

        public static final int request_permission_check_permission_in_settings_read_install_package=2131820931;
        public static final int request_permission_check_permission_in_settings_read_install_package_fail=2131820932;
        public static final int request_permission_check_permission_in_settings_read_sms=2131820933;
        public static final int request_permission_check_permission_in_settings_record_audio=2131820934;
        public static final int request_permission_check_permission_in_settings_sensors=2131820935;
        public static final int request_permission_check_permission_in_settings_storage=2131820936;
        public static final int request_permission_check_permission_jump_settings_earthquake=2131820937;
        public static final int request_permission_check_permission_show_alertwindow_settings_earthquake=2131820938;
        public static final int request_permission_check_permission_show_settings_earthquake=2131820939;

        public static final int request_permissions_message_base=2131820940;
        public static final int request_permissions_message_in_settings_base=2131820941;
        public static final int rn_tab_description=2131820942;

        public static final int scrollbar_description=2131820943;
        public static final int search_description=2131820944;
        public static final int search_menu_title=2131820945;
        public static final int select_all=2131820946;

        /**
         * share_comment is 4 above select_all, going from 2131820946 to 2131820950, and the share_
         * constants then run for 19 ids up to 2131820968.
         */
        public static final int share_comment=2131820950;
        public static final int share_copy=2131820951;

        public static final int share_copy_failed=2131820952;
        public static final int share_copy_success=2131820953;
        public static final int share_download=2131820954;
        public static final int share_download_pic_address_failed=2131820955;

        public static final int share_download_pic_author_name_failed=2131820956;
        public static final int share_download_pic_failed=2131820957;
        public static final int share_download_pic_success=2131820958;
        public static final int share_downloading_pic=2131820959;

        public static final int share_info_is_null=2131820960;
        public static final int share_no_open_read_permissions=2131820961;
        public static final int share_not_install_qq=2131820962;
        public static final int share_not_install_wechat=2131820963;

        public static final int share_open_read_permissions=2131820964;
        public static final int share_qq=2131820965;
        public static final int share_request_read_permissions=2131820966;
        public static final int share_request_read_permissions_title=2131820967;
        public static final int share_wechat=2131820968;

        /**
         * sogou_ime_name skips one id after share_wechat and begins a run of 29 ids that ends at
         * upgrade_skin_version_upgrade_now, 2131820998.
         */
        public static final int sogou_ime_name=2131820970;
        public static final int spinbutton_description=2131820971;
        public static final int state_busy_description=2131820972;
        public static final int state_collapsed_description=2131820973;
        public static final int state_expanded_description=2131820974;
        public static final int state_mixed_description=2131820975;
        public static final int state_off_description=2131820976;

        public static final int state_on_description=2131820977;
        public static final int status_bar_notification_info_overflow=2131820978;
        public static final int sum_off=2131820979;
        public static final int sum_on=2131820980;

        public static final int summary_description=2131820981;
        public static final int tablist_description=2131820982;

        public static final int text_waiting=2131820983;
        public static final int timer_description=2131820984;

        public static final int title_first_warning_dialog=2131820985;
        public static final int title_upgrade_skin_version=2131820986;
        public static final int toolbar_description=2131820987;

        public static final int ui_logout_tip=2131820988;
        public static final int ui_sogou_ui_footer_load_more_error=2131820989;
        public static final int ui_sogou_ui_footer_load_no_more=2131820990;
        public static final int ui_sogou_ui_footer_loading_more=2131820991;
        /**
         * The uograde_ constants take 2131820992 through 2131820995, directly before the
         * upgrade_skin_version_ constants, so the strict rise holds across the two prefixes.
         */
        public static final int uograde_cancel_downlaod=2131820992;

        public static final int uograde_confirm_download=2131820993;
        public static final int uograde_confirm_downloading=2131820994;
        public static final int uograde_dialog_tip=2131820995;

        public static final int upgrade_skin_version_cancel=2131820996;
        public static final int upgrade_skin_version_dialog_msg=2131820997;
        public static final int upgrade_skin_version_upgrade_now=2131820998;
        /**
         * voice_permission_request_setting_tip skips one id, going from 2131820998 to 2131821000.
         * wenzi_plus_name, two lines down at 2131821002, is the highest string id in the class.
         */
        public static final int voice_permission_request_setting_tip=2131821000;
        public static final int wenzi_plus_debug_name=2131821001;
        public static final int wenzi_plus_name=2131821002;
    }
    /**
     * Drawable ids use a lower range than the string ids, so no drawable constant equals a string
     * constant. The seven values here are spaced by 6, 36, 1, 1, 1 and 3.
     */
    public static final class Drawable2 {
        /**
         * As a compile-time constant, each of these ids can serve as a case label in a switch over
         * an int id; this one, 2131623937, is the lowest drawable id.
         */
        public static final int app_cat_terrier_logo = 2131623937;
        public static final int close_white=2131623943;
        /**
         * meme_app_expanded, meme_app_go_back_white and meme_app_see_nothing are consecutive, and
         * miaogeng_collapsing continues the run at 2131623982.
         */
        public static final int meme_app_expanded=2131623979;
        public static final int meme_app_go_back_white=2131623980;
        public static final int meme_app_see_nothing=2131623981;
        public static final int miaogeng_collapsing=2131623982;
        /**
         * ok_white is 3 above miaogeng_collapsing and is the highest drawable id.
         */
        public static final int ok_white=2131623985;
    }

}
