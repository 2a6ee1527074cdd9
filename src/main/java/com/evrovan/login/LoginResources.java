/*
 * Lets the login pages name their resource ids through one holder, grouped by kind. Each field is
 * the same int as its R field, so either one can be passed wherever a resource id is taken.
 */
package com.evrovan.login;

/**
 * The login module's resources, as its pages read them: ids, strings, colours, layouts and styles
 * of the generated R, grouped by kind.
 */
public final class LoginResources {
    /**
     * No instances: only the nested holders' static fields are used.
     */
    private LoginResources() {
    }

    public static final class Id {
        /**
         * A view id, for finding the view in an inflated layout.
         */
        public static final int login_parent_container = R.id.login_parent_container;
    }

    /**
     * String ids, which a Context's getString turns into text. Renaming or removing a string in
     * the resources breaks the build here, since the matching R field is gone.
     */
    public static final class StringRes {
        public static final int login_frame_bind_failed = R.string.login_frame_bind_failed;
        public static final int login_frame_bind_loading = R.string.login_frame_bind_loading;
        public static final int login_frame_bind_phone_change = R.string.login_frame_bind_phone_change;
        public static final int login_frame_bind_phone_exit_bind = R.string.login_frame_bind_phone_exit_bind;
        public static final int login_frame_bind_phone_has_bind = R.string.login_frame_bind_phone_has_bind;
        public static final int login_frame_failed = R.string.login_frame_failed;
        public static final int login_frame_gain_verify_code_check_failed = R.string.login_frame_gain_verify_code_check_failed;
        public static final int login_frame_gain_verify_code_failed = R.string.login_frame_gain_verify_code_failed;
        public static final int login_frame_login_loading = R.string.login_frame_login_loading;
        public static final int login_frame_logout_loading = R.string.login_frame_logout_loading;
        public static final int login_frame_privacy_hint = R.string.login_frame_privacy_hint;
        /**
         * Each carrier name has a matching _jump_url string id below, three pairs in all.
         */
        public static final int login_frame_privacy_carrier_mobile = R.string.login_frame_privacy_carrier_mobile;
        public static final int login_frame_privacy_carrier_unicom = R.string.login_frame_privacy_carrier_unicom;
        public static final int login_frame_privacy_carrier_telecom = R.string.login_frame_privacy_carrier_telecom;
        public static final int login_frame_privacy_carrier_mobile_jump_url = R.string.login_frame_privacy_carrier_mobile_jump_url;
        public static final int login_frame_privacy_carrier_unicom_jump_url = R.string.login_frame_privacy_carrier_unicom_jump_url;
        public static final int login_frame_privacy_carrier_telecom_jump_url = R.string.login_frame_privacy_carrier_telecom_jump_url;
        public static final int login_frame_retry_again_code = R.string.login_frame_retry_again_code;
        public static final int login_frame_verify_code_get_busy = R.string.login_frame_verify_code_get_busy;
        public static final int login_frame_verify_code_invalid = R.string.login_frame_verify_code_invalid;
        public static final int login_frame_verify_code_too_more = R.string.login_frame_verify_code_too_more;
        public static final int login_input_exactly_phone_number = R.string.login_input_exactly_phone_number;
        public static final int login_need_allow_privacy_toast = R.string.login_need_allow_privacy_toast;
        public static final int login_network_error_toast = R.string.login_network_error_toast;
    }

    public static final class ColorRes {
        /**
         * A colour resource id, not a colour: resolve it through a Context before setting it on a
         * view.
         */
        public static final int theme_app_common_color = R.color.theme_app_common_color;
    }

    public static final class Layout {
        /**
         * Layout ids for inflating, one per page.
         */
        public static final int login_account_bind_page = R.layout.login_account_bind_page;
        public static final int login_main_page = R.layout.login_main_page;
        public static final int login_privacy_page = R.layout.login_privacy_page;
    }

    public static final class StyleRes {
        /**
         * A style resource id, for places that take a theme id.
         */
        public static final int Theme_WENZI_DIALOG2 = R.style.Theme_WENZI_DIALOG2;
    }
}
