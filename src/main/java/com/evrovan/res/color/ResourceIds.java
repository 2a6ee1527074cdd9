/*
 * Holds named int identifiers for colour resources, gathered in the nested class Color2, so other
 * code can refer to a colour by a Java name instead of a raw number. There is no logic here and
 * nothing changes at run time: every member is a static final int. All but one are compile-time
 * constants, which javac copies into any class that reads them. The one exception,
 * theme_app_common_color, is set by Color2's static initializer, so reading it is a real field
 * access that first runs that initializer. Declaration order follows the names' alphabetical
 * order, and the values rise with it.
 */
package com.evrovan.res.color;

/**
 * Acts only as a namespace around Color2 and declares no members of its own. It has no explicit
 * constructor, so the compiler supplies a public no-argument one: an instance can be created but
 * carries nothing.
 */
public final class ResourceIds {
  /**
   * Being a static nested class, its constants are reached as ResourceIds.Color2.name without any
   * ResourceIds instance, and it is initialized separately from ResourceIds. Values ascend with
   * the names but are not consecutive. For example, accent_material_light is 2131099711 while the
   * next entry, androidx_core_ripple_material_light, is 2131099716, so an id should never be
   * computed from a neighbour by adding or subtracting.
   */
  public static final class Color2 {
    /**
     * Each compile-time constant is inlined, so a caller compiled against 2131099685 keeps that
     * literal in its own class file. Changing a number here therefore reaches such callers only
     * after they are recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099685;

    /**
     * Dark and light variants sit side by side and differ by one, because "dark" sorts before
     * "light": the dark cache hint selector is 2131099685 and this light one is 2131099686.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099686;

    public static final int abc_btn_colored_borderless_text_material = 2131099687;

    public static final int abc_btn_colored_text_material = 2131099688;

    public static final int abc_color_highlight_material = 2131099689;

    public static final int abc_decor_view_status_guard = 2131099690;

    public static final int abc_decor_view_status_guard_light = 2131099691;

    public static final int abc_hint_foreground_material_dark = 2131099692;

    public static final int abc_hint_foreground_material_light = 2131099693;

    public static final int abc_primary_text_disable_only_material_dark = 2131099694;

    public static final int abc_primary_text_disable_only_material_light = 2131099695;

    public static final int abc_primary_text_material_dark = 2131099696;

    public static final int abc_primary_text_material_light = 2131099697;

    /**
     * A bare name sorts before its longer forms, so abc_search_url_text (2131099698) comes before
     * its _normal, _pressed and _selected forms, which follow at 2131099699 to 2131099701.
     */
    public static final int abc_search_url_text = 2131099698;

    public static final int abc_search_url_text_normal = 2131099699;

    public static final int abc_search_url_text_pressed = 2131099700;

    public static final int abc_search_url_text_selected = 2131099701;

    public static final int abc_secondary_text_material_dark = 2131099702;

    public static final int abc_secondary_text_material_light = 2131099703;

    /**
     * The abc_tint_ entries take 2131099704 to 2131099709 with no gap, one value per name in
     * alphabetical order.
     */
    public static final int abc_tint_btn_checkable = 2131099704;

    public static final int abc_tint_default = 2131099705;

    public static final int abc_tint_edittext = 2131099706;

    public static final int abc_tint_seek_thumb = 2131099707;

    public static final int abc_tint_spinner = 2131099708;

    public static final int abc_tint_switch_track = 2131099709;

    /**
     * accent_ follows every abc_ name because the second letters compare 'b' before 'c'. The
     * dark/light pair again takes adjacent values.
     */
    public static final int accent_material_dark = 2131099710;

    public static final int accent_material_light = 2131099711;

    /**
     * This is the first place where the sequence jumps rather than stepping by one: it goes from
     * 2131099711 straight to 2131099716.
     */
    public static final int androidx_core_ripple_material_light = 2131099716;

    public static final int androidx_core_secondary_text_default_material_light = 2131099717;

    public static final int app_color_background = 2131099718;

    public static final int app_color_blue = 2131099719;

    public static final int background_floating_material_dark = 2131099720;

    public static final int background_floating_material_light = 2131099721;

    public static final int background_material_dark = 2131099722;

    public static final int background_material_light = 2131099723;

    /**
     * Simple colour names such as black, red and white are not grouped together; each is placed
     * purely by spelling. black takes 2131099724, and the next entry starts at 2131099726.
     */
    public static final int black = 2131099724;

    public static final int bright_foreground_disabled_material_dark = 2131099726;

    public static final int bright_foreground_disabled_material_light = 2131099727;

    public static final int bright_foreground_inverse_material_dark = 2131099728;

    public static final int bright_foreground_inverse_material_light = 2131099729;

    public static final int bright_foreground_material_dark = 2131099730;

    public static final int bright_foreground_material_light = 2131099731;

    /**
     * The btn_filled_blue_bg_ and btn_ghost_blue_ entries form disabled, normal and pressed
     * triples with consecutive values, such as 2131099732 to 2131099734 here. The state words sort
     * in that order, so each triple shown starts with disabled.
     */
    public static final int btn_filled_blue_bg_disabled = 2131099732;

    public static final int btn_filled_blue_bg_normal = 2131099733;

    public static final int btn_filled_blue_bg_pressed = 2131099734;

    public static final int btn_ghost_blue_border_disabled = 2131099735;

    public static final int btn_ghost_blue_border_normal = 2131099736;

    public static final int btn_ghost_blue_border_pressed = 2131099737;

    public static final int btn_ghost_blue_text_disabled = 2131099738;

    public static final int btn_ghost_blue_text_normal = 2131099739;

    public static final int btn_ghost_blue_text_pressed = 2131099740;

    /**
     * button_material_ comes after all btn_ names because "bt" sorts before "bu".
     */
    public static final int button_material_dark = 2131099741;

    public static final int button_material_light = 2131099742;

    public static final int cardview_dark_background = 2131099743;

    public static final int cardview_light_background = 2131099744;

    public static final int cardview_shadow_end_color = 2131099745;

    public static final int cardview_shadow_start_color = 2131099746;

    public static final int checkbox_themeable_attribute_color = 2131099749;

    /**
     * comment_ sorts before common_ because the fifth letters, 'e' against 'o', decide it. That is
     * why 2131099753 to 2131099755 come before common_black_bg_color at 2131099756.
     */
    public static final int comment_guide_bg_color = 2131099753;

    public static final int comment_input_limit = 2131099754;

    public static final int comment_input_normal = 2131099755;

    public static final int common_black_bg_color = 2131099756;

    public static final int design_bottom_navigation_shadow_color = 2131099757;

    public static final int design_box_stroke_color = 2131099758;

    /**
     * The design_dark_default_color_ block comes before design_default_color_ because "dark" sorts
     * before "default". Both blocks list the same thirteen suffixes in the same order, so matching
     * entries differ by 13: background is 2131099759 in the dark block and 2131099772 in the
     * default one.
     */
    public static final int design_dark_default_color_background = 2131099759;

    public static final int design_dark_default_color_error = 2131099760;

    public static final int design_dark_default_color_on_background = 2131099761;

    public static final int design_dark_default_color_on_error = 2131099762;

    public static final int design_dark_default_color_on_primary = 2131099763;

    public static final int design_dark_default_color_on_secondary = 2131099764;

    public static final int design_dark_default_color_on_surface = 2131099765;

    public static final int design_dark_default_color_primary = 2131099766;

    public static final int design_dark_default_color_primary_dark = 2131099767;

    public static final int design_dark_default_color_primary_variant = 2131099768;

    public static final int design_dark_default_color_secondary = 2131099769;

    public static final int design_dark_default_color_secondary_variant = 2131099770;

    public static final int design_dark_default_color_surface = 2131099771;

    public static final int design_default_color_background = 2131099772;

    public static final int design_default_color_error = 2131099773;

    public static final int design_default_color_on_background = 2131099774;

    public static final int design_default_color_on_error = 2131099775;

    public static final int design_default_color_on_primary = 2131099776;

    public static final int design_default_color_on_secondary = 2131099777;

    public static final int design_default_color_on_surface = 2131099778;

    public static final int design_default_color_primary = 2131099779;

    public static final int design_default_color_primary_dark = 2131099780;

    public static final int design_default_color_primary_variant = 2131099781;

    public static final int design_default_color_secondary = 2131099782;

    public static final int design_default_color_secondary_variant = 2131099783;

    public static final int design_default_color_surface = 2131099784;

    public static final int design_error = 2131099785;

    /**
     * The fab shadow entries run end, mid, start, and the stroke entries run end_inner, end_outer,
     * top_inner, top_outer. This is the alphabetical order of the suffixes, not any start-to-end
     * order.
     */
    public static final int design_fab_shadow_end_color = 2131099786;

    public static final int design_fab_shadow_mid_color = 2131099787;

    public static final int design_fab_shadow_start_color = 2131099788;

    public static final int design_fab_stroke_end_inner_color = 2131099789;

    public static final int design_fab_stroke_end_outer_color = 2131099790;

    public static final int design_fab_stroke_top_inner_color = 2131099791;

    public static final int design_fab_stroke_top_outer_color = 2131099792;

    public static final int design_icon_tint = 2131099793;

    public static final int design_snackbar_background_color = 2131099794;

    public static final int dim_foreground_disabled_material_dark = 2131099795;

    public static final int dim_foreground_disabled_material_light = 2131099796;

    public static final int dim_foreground_material_dark = 2131099797;

    public static final int dim_foreground_material_light = 2131099798;

    public static final int error_color_material_dark = 2131099799;

    public static final int error_color_material_light = 2131099800;

    public static final int foreground_material_dark = 2131099802;

    public static final int foreground_material_light = 2131099803;

    public static final int highlighted_text_material_dark = 2131099805;

    public static final int highlighted_text_material_light = 2131099806;

    /**
     * Shade numbers here are compared as text, not as numbers. So material_grey_300 (2131099870)
     * precedes material_grey_50 (2131099871), which precedes material_grey_600 (2131099872), since
     * '1' < '3' < '5' < '6' at the first differing character.
     */
    public static final int material_blue_grey_800 = 2131099862;

    public static final int material_blue_grey_900 = 2131099863;

    public static final int material_blue_grey_950 = 2131099864;

    public static final int material_deep_teal_200 = 2131099866;

    public static final int material_deep_teal_500 = 2131099867;

    public static final int material_grey_100 = 2131099869;

    public static final int material_grey_300 = 2131099870;

    public static final int material_grey_50 = 2131099871;

    public static final int material_grey_600 = 2131099872;

    public static final int material_grey_800 = 2131099873;

    public static final int material_grey_850 = 2131099874;

    public static final int material_grey_900 = 2131099875;

    /**
     * material_on_ groups background, primary and surface in that order, each with disabled,
     * emphasis_high_type and emphasis_medium. That gives three runs of three consecutive values,
     * from 2131099876 to 2131099884.
     */
    public static final int material_on_background_disabled = 2131099876;

    public static final int material_on_background_emphasis_high_type = 2131099877;

    public static final int material_on_background_emphasis_medium = 2131099878;

    public static final int material_on_primary_disabled = 2131099879;

    public static final int material_on_primary_emphasis_high_type = 2131099880;

    public static final int material_on_primary_emphasis_medium = 2131099881;

    public static final int material_on_surface_disabled = 2131099882;

    public static final int material_on_surface_emphasis_high_type = 2131099883;

    public static final int material_on_surface_emphasis_medium = 2131099884;

    /**
     * This single entry falls between the material_ and mtrl_ names because 'e' lies between 'a'
     * and 't' in the second letter.
     */
    public static final int meme_app_common_title_color = 2131099901;

    /**
     * The mtrl_ entries run from 2131099903 to 2131099953 with a few jumps. For example,
     * mtrl_error is 2131099922 and the next entry, mtrl_fab_ripple_color, is 2131099925.
     */
    public static final int mtrl_btn_bg_color_selector = 2131099903;

    public static final int mtrl_btn_ripple_color = 2131099904;

    public static final int mtrl_btn_stroke_color_selector = 2131099905;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099906;

    public static final int mtrl_btn_text_btn_ripple_color = 2131099907;

    public static final int mtrl_btn_text_color_disabled = 2131099908;

    public static final int mtrl_btn_text_color_selector = 2131099909;

    public static final int mtrl_btn_transparent_bg_color = 2131099910;

    public static final int mtrl_calendar_item_stroke_color = 2131099911;

    public static final int mtrl_calendar_selected_range = 2131099912;

    public static final int mtrl_card_view_foreground = 2131099913;

    public static final int mtrl_card_view_ripple = 2131099914;

    public static final int mtrl_chip_background_color = 2131099915;

    public static final int mtrl_chip_close_icon_tint = 2131099916;

    public static final int mtrl_chip_surface_color = 2131099917;

    public static final int mtrl_chip_text_color = 2131099918;

    public static final int mtrl_choice_chip_background_color = 2131099919;

    public static final int mtrl_choice_chip_ripple_color = 2131099920;

    public static final int mtrl_choice_chip_text_color = 2131099921;

    public static final int mtrl_error = 2131099922;

    public static final int mtrl_fab_ripple_color = 2131099925;

    public static final int mtrl_filled_background_color = 2131099926;

    public static final int mtrl_filled_icon_tint = 2131099927;

    public static final int mtrl_filled_stroke_color = 2131099928;

    public static final int mtrl_indicator_text_color = 2131099929;

    public static final int mtrl_navigation_item_background_color = 2131099934;

    public static final int mtrl_navigation_item_icon_tint = 2131099935;

    public static final int mtrl_navigation_item_text_color = 2131099936;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099937;

    public static final int mtrl_outlined_icon_tint = 2131099939;

    public static final int mtrl_outlined_stroke_color = 2131099940;

    public static final int mtrl_popupmenu_overlay_color = 2131099941;

    public static final int mtrl_scrim_color = 2131099942;

    public static final int mtrl_tabs_colored_ripple_color = 2131099943;

    public static final int mtrl_tabs_icon_color_selector = 2131099944;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131099945;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131099946;

    public static final int mtrl_tabs_ripple_color = 2131099947;

    public static final int mtrl_text_btn_text_color_selector = 2131099948;

    public static final int mtrl_textinput_default_box_stroke_color = 2131099949;

    public static final int mtrl_textinput_disabled_color = 2131099950;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131099951;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131099952;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099953;

    public static final int navigation_bar_default_color = 2131099954;

    public static final int new_dialog_main_button_blue = 2131099955;

    public static final int notification_action_color_filter = 2131099956;

    public static final int notification_icon_bg_color = 2131099957;

    /**
     * primary_dark_material_ comes before primary_material_ because 'd' sorts before 'm'. Each
     * pair again differs by one between dark and light.
     */
    public static final int primary_dark_material_dark = 2131099961;

    public static final int primary_dark_material_light = 2131099962;

    public static final int primary_material_dark = 2131099963;

    public static final int primary_material_light = 2131099964;

    public static final int primary_text_default_material_dark = 2131099965;

    public static final int primary_text_default_material_light = 2131099966;

    public static final int primary_text_disabled_material_dark = 2131099967;

    public static final int primary_text_disabled_material_light = 2131099968;

    /**
     * From here to the top bar text colour, 43 entries sharing one prefix take every value from
     * 2131099969 to 2131100011 without a gap.
     */
    public static final int qmui_btn_blue_bg = 2131099969;

    public static final int qmui_btn_blue_border = 2131099970;

    public static final int qmui_btn_blue_text = 2131099971;

    /**
     * Numeric tokens in these names also sort as text: _10_, _15_, _25_, _50_, _60_, _75_. Within
     * each number, pure_black comes before white, and the 50 group also has a _blue entry that
     * sorts first, at 2131099978.
     */
    public static final int qmui_config_color_10_pure_black = 2131099972;

    public static final int qmui_config_color_10_white = 2131099973;

    public static final int qmui_config_color_15_pure_black = 2131099974;

    public static final int qmui_config_color_15_white = 2131099975;

    public static final int qmui_config_color_25_pure_black = 2131099976;

    public static final int qmui_config_color_25_white = 2131099977;

    public static final int qmui_config_color_50_blue = 2131099978;

    public static final int qmui_config_color_50_pure_black = 2131099979;

    public static final int qmui_config_color_50_white = 2131099980;

    public static final int qmui_config_color_60_pure_black = 2131099981;

    public static final int qmui_config_color_75_pure_black = 2131099982;

    public static final int qmui_config_color_75_white = 2131099983;

    public static final int qmui_config_color_background = 2131099984;

    public static final int qmui_config_color_background_pressed = 2131099985;

    public static final int qmui_config_color_black = 2131099986;

    public static final int qmui_config_color_blue = 2131099987;

    /**
     * gray_1 to gray_9 take 2131099988 to 2131099996. With single digits, text order and numeric
     * order agree, unlike the material_grey_ shades.
     */
    public static final int qmui_config_color_gray_1 = 2131099988;

    public static final int qmui_config_color_gray_2 = 2131099989;

    public static final int qmui_config_color_gray_3 = 2131099990;

    public static final int qmui_config_color_gray_4 = 2131099991;

    public static final int qmui_config_color_gray_5 = 2131099992;

    public static final int qmui_config_color_gray_6 = 2131099993;

    public static final int qmui_config_color_gray_7 = 2131099994;

    public static final int qmui_config_color_gray_8 = 2131099995;

    public static final int qmui_config_color_gray_9 = 2131099996;

    public static final int qmui_config_color_link = 2131099997;

    public static final int qmui_config_color_pressed = 2131099998;

    public static final int qmui_config_color_pure_black = 2131099999;

    public static final int qmui_config_color_red = 2131100000;

    public static final int qmui_config_color_separator = 2131100001;

    public static final int qmui_config_color_separator_darken = 2131100002;

    public static final int qmui_config_color_transparent = 2131100003;

    public static final int qmui_config_color_white = 2131100004;

    public static final int qmui_drawable_color_list_pressed = 2131100005;

    public static final int qmui_drawable_color_list_separator = 2131100006;

    public static final int qmui_s_link_color = 2131100007;

    public static final int qmui_s_list_item_text_color = 2131100008;

    public static final int qmui_s_switch_text_color = 2131100009;

    public static final int qmui_s_transparent = 2131100010;

    public static final int qmui_topbar_text_color = 2131100011;

    /**
     * red (2131100013) follows the prefixed block after a step of two, not one.
     */
    public static final int red = 2131100013;

    public static final int ripple_material_dark = 2131100014;

    public static final int ripple_material_light = 2131100015;

    /**
     * The secondary_text_ entries start at 2131100048, 33 above ripple_material_light's
     * 2131100015.
     */
    public static final int secondary_text_default_material_dark = 2131100048;

    public static final int secondary_text_default_material_light = 2131100049;

    public static final int secondary_text_disabled_material_dark = 2131100050;

    public static final int secondary_text_disabled_material_light = 2131100051;

    public static final int setting_second_title_text_color = 2131100052;

    /**
     * These seven dialog colours are ordered by the words after the shared prefix: background,
     * content, divideline, reset_default_text, right_btn, title, window_background. They take
     * 2131100053 to 2131100059.
     */
    public static final int sogou_dialog_background_color = 2131100053;

    public static final int sogou_dialog_content_color = 2131100054;

    public static final int sogou_dialog_divideline_color = 2131100055;

    public static final int sogou_dialog_reset_default_text_color = 2131100056;

    public static final int sogou_dialog_right_btn_color = 2131100057;

    public static final int sogou_dialog_title_color = 2131100058;

    public static final int sogou_dialog_window_background_color = 2131100059;

    /**
     * The switch_thumb_ names sort as disabled, then the bare material_ form, then normal, because
     * 'd' < 'm' < 'n' after the shared prefix.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100060;

    public static final int switch_thumb_disabled_material_light = 2131100061;

    public static final int switch_thumb_material_dark = 2131100062;

    public static final int switch_thumb_material_light = 2131100063;

    public static final int switch_thumb_normal_material_dark = 2131100064;

    public static final int switch_thumb_normal_material_light = 2131100065;

    /**
     * The test_ entries are ordinary constants; Color2 treats them no differently from the rest.
     */
    public static final int test_mtrl_calendar_day = 2131100067;

    public static final int test_mtrl_calendar_day_selected = 2131100068;

    public static final int text_hint_color = 2131100070;

    /**
     * This entry is still a compile-time constant. The next declared field,
     * theme_app_common_color, is not, so only that one is read from Color2 at run time.
     */
    public static final int theme_app_common_bg_color = 2131100071;

    // Assigned in the static initializer, so it is not a compile-time constant.
    public static final int theme_app_common_color;

    /**
     * theme_common_btn_color_black (2131100073) sorts after both theme_app_ names because "app"
     * precedes "common".
     */
    public static final int theme_common_btn_color_black = 2131100073;

    /**
     * The suffixes a1, a3, a5, b9 and c6 sort by letter first and then by digit, which gives
     * 2131100074 to 2131100078 in that order.
     */
    public static final int theme_common_color_a1 = 2131100074;

    public static final int theme_common_color_a3 = 2131100075;

    public static final int theme_common_color_a5 = 2131100076;

    public static final int theme_common_color_b9 = 2131100077;

    public static final int theme_common_color_c6 = 2131100078;

    public static final int theme_default_place_bg_color = 2131100079;

    public static final int tooltip_background_dark = 2131100080;

    public static final int tooltip_background_light = 2131100081;

    /**
     * translucent (2131100082) and transparent (2131100083) differ at the fifth letter, 'l'
     * against 'p', which sets their order.
     */
    public static final int translucent = 2131100082;

    public static final int transparent = 2131100083;

    /**
     * white (2131100085) comes after transparent (2131100083) with a step of two.
     */
    public static final int white = 2131100085;

    /**
     * The 87 is part of the name and says nothing about the value: 2131100086 is simply one above
     * white. The entry sorts before white_three because '8' precedes 't'.
     */
    public static final int white_alpha_87 = 2131100086;

    /**
     * This is the last declared constant and the largest value, 2131100087. That is still well
     * below Integer.MAX_VALUE (2147483647), so every value here is a positive int.
     */
    public static final int white_three = 2131100087;

    static {
      // This is the only assignment of the blank final theme_app_common_color, and Java requires
      // exactly one during class initialization. The value 2131100072 keeps the ascending sequence
      // intact between 2131100071 and 2131100073. Because the field is not a constant expression,
      // it cannot be a switch case label or an annotation argument, and the first read of it from
      // another class triggers this initializer.
      theme_app_common_color = 2131100072;
    }
  }
}
