/*
 * Holds int ids for string resources as static constants in a nested StringRes class, with no
 * instance members. Most fields are compile-time constants, which Java copies into every class
 * that reads them, so changing one means recompiling its users. build_id and build_time are
 * instead blank finals set in a static block. Reads of those two go through this class at run
 * time, and BuildInfo passes them to Context.getString.
 */
package com.evrovan.a.utils;

/**
 * Final, with only static members reached through the nested class.
 */
public final class AppResources {

    /**
     * Values follow the listed order in ascending numeric order, which matches the alphabetical
     * order of the names, with gaps between some neighbours such as
     * abc_toolbar_collapse_description and app_name.
     */
    public static final class StringRes {

        /**
         * The abc_ names take consecutive values through abc_toolbar_collapse_description.
         */
        public final static int abc_action_bar_home_description = 2131820544;

        public final static int abc_action_bar_up_description = 2131820545;

        public final static int abc_action_menu_overflow_description = 2131820546;

        public final static int abc_action_mode_done = 2131820547;

        public final static int abc_activity_chooser_view_see_all = 2131820548;

        public final static int abc_activitychooserview_choose_application = 2131820549;

        public final static int abc_capital_off = 2131820550;

        public final static int abc_capital_on = 2131820551;

        public final static int abc_menu_alt_shortcut_label = 2131820552;

        public final static int abc_menu_ctrl_shortcut_label = 2131820553;

        public final static int abc_menu_delete_shortcut_label = 2131820554;

        public final static int abc_menu_enter_shortcut_label = 2131820555;

        public final static int abc_menu_function_shortcut_label = 2131820556;

        public final static int abc_menu_meta_shortcut_label = 2131820557;

        public final static int abc_menu_shift_shortcut_label = 2131820558;

        public final static int abc_menu_space_shortcut_label = 2131820559;

        public final static int abc_menu_sym_shortcut_label = 2131820560;

        public final static int abc_prepend_shortcut_label = 2131820561;

        public final static int abc_search_hint = 2131820562;

        public final static int abc_searchview_description_clear = 2131820563;

        public final static int abc_searchview_description_query = 2131820564;

        public final static int abc_searchview_description_search = 2131820565;

        public final static int abc_searchview_description_submit = 2131820566;

        public final static int abc_searchview_description_voice = 2131820567;

        public final static int abc_shareactionprovider_share_with = 2131820568;

        public final static int abc_shareactionprovider_share_with_application = 2131820569;

        public final static int abc_toolbar_collapse_description = 2131820570;

        public final static int app_name = 2131820585;

        public final static int back = 2131820587;

        public final static int btn_next = 2131820590;

        /**
         * Blank static final: it must be assigned exactly once, which the static block at the end
         * of the class does, or the class does not compile.
         */
        public final static int build_id;

        public final static int build_time;

        public final static int cancel = 2131820594;

        public final static int close = 2131820629;

        public final static int delete = 2131820654;

        public final static int goto_sys_setting = 2131820662;

        public final static int insert = 2131820669;

        /**
         * The msg_ names take consecutive values through
         * msg_warning_possive_data_connection_dialog.
         */
        public final static int msg_experience_new_theme = 2131820807;

        public final static int msg_no_relative_activity = 2131820808;

        public final static int msg_no_relative_service = 2131820809;

        public final static int msg_theme_download_tip = 2131820810;

        public final static int msg_theme_share_network_error_toast = 2131820811;

        public final static int msg_theme_start_success = 2131820812;

        public final static int msg_theme_user_tip = 2131820813;

        public final static int msg_warning_first_install_apk = 2131820814;

        public final static int msg_warning_possive_data_connection_dialog = 2131820815;

        public final static int ok = 2131820859;

        public final static int open = 2131820860;

        /**
         * The permission_ names form one consecutive run of values.
         */
        public final static int permission_calendar = 2131820867;

        public final static int permission_camera = 2131820868;

        public final static int permission_contace = 2131820869;

        public final static int permission_location = 2131820870;

        public final static int permission_phone = 2131820871;

        public final static int permission_record_audio = 2131820872;

        public final static int permission_sensors = 2131820873;

        public final static int permission_sms = 2131820874;

        public final static int permission_storage = 2131820875;

        /**
         * Values run consecutively from here through request_permissions_message_in_settings_base.
         */
        public final static int request_animoji_permissions_message_base = 2131820908;

        public final static int request_permission_check_alertwindow_and_location_permission_jump_settings_earthquake = 2131820909;

        public final static int request_permission_check_alertwindow_permission_jump_settings_earthquake = 2131820910;

        public final static int request_permission_check_bg_start_permission_jump_settings_earthquake = 2131820911;

        public final static int request_permission_check_disable_keyguard_and_bg_start_and_location_permission_jump_settings_earthquake = 2131820912;

        public final static int request_permission_check_disable_keyguard_and_bg_start_permission_jump_settings_earthquake = 2131820913;

        public final static int request_permission_check_disable_keyguard_and_location_permission_jump_settings_earthquake = 2131820914;

        public final static int request_permission_check_disable_keyguard_permission_jump_settings_earthquake = 2131820915;

        public final static int request_permission_check_permission_explain_audio = 2131820916;

        public final static int request_permission_check_permission_explain_calendar = 2131820917;

        public final static int request_permission_check_permission_explain_camera = 2131820918;

        public final static int request_permission_check_permission_explain_contact = 2131820919;

        public final static int request_permission_check_permission_explain_location = 2131820920;

        public final static int request_permission_check_permission_explain_phone = 2131820921;

        public final static int request_permission_check_permission_explain_read_sms = 2131820922;

        public final static int request_permission_check_permission_explain_sensors = 2131820923;

        public final static int request_permission_check_permission_explain_storage = 2131820924;

        public final static int request_permission_check_permission_explain_transpen_audio = 2131820925;

        public final static int request_permission_check_permission_in_settings_calendar = 2131820926;

        public final static int request_permission_check_permission_in_settings_camera = 2131820927;

        public final static int request_permission_check_permission_in_settings_contact = 2131820928;

        public final static int request_permission_check_permission_in_settings_location = 2131820929;

        public final static int request_permission_check_permission_in_settings_phone = 2131820930;

        public final static int request_permission_check_permission_in_settings_read_install_package = 2131820931;

        public final static int request_permission_check_permission_in_settings_read_install_package_fail = 2131820932;

        public final static int request_permission_check_permission_in_settings_read_sms = 2131820933;

        public final static int request_permission_check_permission_in_settings_record_audio = 2131820934;

        public final static int request_permission_check_permission_in_settings_sensors = 2131820935;

        public final static int request_permission_check_permission_in_settings_storage = 2131820936;

        public final static int request_permission_check_permission_jump_settings_earthquake = 2131820937;

        public final static int request_permission_check_permission_show_alertwindow_settings_earthquake = 2131820938;

        public final static int request_permission_check_permission_show_settings_earthquake = 2131820939;

        public final static int request_permissions_message_base = 2131820940;

        public final static int request_permissions_message_in_settings_base = 2131820941;

        public final static int search_menu_title = 2131820945;

        public final static int sogou_ime_name = 2131820970;

        public final static int status_bar_notification_info_overflow = 2131820978;

        public final static int sum_off = 2131820979;

        public final static int sum_on = 2131820980;

        public final static int text_waiting = 2131820983;

        public final static int title_first_warning_dialog = 2131820985;

        public final static int title_upgrade_skin_version = 2131820986;

        public final static int upgrade_skin_version_cancel = 2131820996;

        public final static int upgrade_skin_version_dialog_msg = 2131820997;

        public final static int upgrade_skin_version_upgrade_now = 2131820998;

        public final static int voice_permission_request_setting_tip = 2131821000;

        static {
            // Assigned here rather than at the declaration, so these two are not constant
            // expressions and are read from this class at run time instead of being copied into
            // callers; their values fall between btn_next and cancel.
            build_id = 2131820591;
            build_time = 2131820592;
        }
    }

}
