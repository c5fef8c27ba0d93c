/*
 * Holds one int constant per drawable name. Other code passes these ids, rather than the names, to
 * Android resource calls such as Resources.getDrawable or ImageView.setImageResource. Nothing here
 * runs; other code reads the values directly as R$drawable.name. Each field is a static final int
 * with a literal initializer, so it is a compile-time constant that the Java compiler copies into
 * every class that reads it. Changing a value here without rebuilding those classes leaves them
 * holding the old number. The values strictly increase down the list, so no two fields share an
 * id.
 */
package com.obrotro.preview;

/**
 * Every member is static, and the class is final, so it cannot be subclassed. Because each field
 * is a compile-time constant, code can use these ids as case labels in a switch on a drawable id.
 * That would stop compiling if a field lost its final modifier or its literal value.
 */
public final class R$drawable {
    /**
     * Fields are ordered by name as plain text, and the ids rise in that same order, starting here
     * at 2131230727. Code must not assume the ids are dense or derive one from another.
     * abc_vector_test is 2131230812, but the next field, avd_hide_password, is 2131230814, so
     * adding 1 to an id can give a value that no field here holds.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * A name that extends another sorts right after it. abc_btn_check_material is 2131230730, and
     * this longer name takes the next value, 2131230731. That adjacency comes only from the text
     * ordering, so code should name both constants rather than add 1.
     */
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    /**
     * The three star sizes are three unrelated constants, 2131230760, 2131230761 and 2131230762.
     * The size in the name picks nothing at run time; each size is requested through its own
     * field.
     */
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * The value here skips 2131230813, which follows abc_vector_test. No field in this class holds
     * that value, so a range check between the first and last id does not prove a value belongs to
     * a field.
     */
    public static final int avd_hide_password = 2131230814;
    public static final int avd_show_password = 2131230815;
    /**
     * The four background_cross_size_* fields run from 2131230817 to 2131230820. Each selected
     * variant is its own drawable id, and callers must reference it by name even though here it
     * happens to sit one above its base.
     */
    public static final int background_border = 2131230816;
    public static final int background_cross_size_left = 2131230817;
    public static final int background_cross_size_left_selected = 2131230818;
    public static final int background_cross_size_right = 2131230819;
    public static final int background_cross_size_right_selected = 2131230820;
    /**
     * The step from 2131230820 on the previous field to 2131230837 here shows that the gaps can be
     * large. A loop stepping through a range of ids would meet many values that belong to no
     * field.
     */
    public static final int bg_connect1 = 2131230837;
    public static final int bg_connect1_wifi = 2131230838;
    public static final int bg_connect2 = 2131230839;
    public static final int bg_cross = 2131230840;
    public static final int bg_pdf = 2131230847;
    public static final int bg_progress = 2131230855;
    public static final int bg_zoom_view = 2131230862;
    public static final int bg_zoom_view_item = 2131230863;
    public static final int bg_zoom_view_item_selected = 2131230864;
    public static final int bird = 2131230865;
    /**
     * Names ending in a number, such as blackcold_5, blackhot_2, iron_3 and whitehot_1, get their
     * id from where the name falls alphabetically, not from the number. blackhot_2 is 2131230867
     * while whitehot_1 is 2131231320, so the trailing digit cannot be used to order these ids or
     * look them up.
     */
    public static final int blackcold_5 = 2131230866;
    public static final int blackhot_2 = 2131230867;
    public static final int blackred_6 = 2131230868;
    public static final int bottom_dialog_fragment_background = 2131230869;
    public static final int btn_auto_locked = 2131230872;
    public static final int btn_auto_unlocked = 2131230873;
    public static final int btn_checkbox_checked_mtrl = 2131230875;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230876;
    public static final int btn_checkbox_unchecked_mtrl = 2131230877;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230878;
    public static final int btn_info_close = 2131230887;
    public static final int btn_info_press = 2131230888;
    public static final int btn_info_unpress = 2131230889;
    public static final int btn_measure = 2131230892;
    public static final int btn_measure_selected = 2131230893;
    public static final int btn_minus = 2131230894;
    public static final int btn_para = 2131230899;
    public static final int btn_para_selected = 2131230900;
    public static final int btn_plus = 2131230901;
    public static final int btn_profession_mode_environment_param_distance = 2131230902;
    public static final int btn_profession_mode_environment_param_emissivity = 2131230903;
    public static final int btn_profession_mode_environment_param_press = 2131230904;
    public static final int btn_profession_mode_environment_param_temperature = 2131230905;
    public static final int btn_profession_mode_environment_param_unpress = 2131230906;
    public static final int btn_profession_mode_image_mode_imix_press = 2131230907;
    public static final int btn_profession_mode_image_mode_imix_unpress = 2131230908;
    public static final int btn_profession_mode_image_mode_inf_press = 2131230909;
    public static final int btn_profession_mode_image_mode_inf_unpress = 2131230910;
    public static final int btn_profession_mode_image_mode_magnifer = 2131230911;
    public static final int btn_profession_mode_image_mode_mix_press = 2131230912;
    /**
     * Order follows the whole name, so the mix_registration pair falls inside the mix pair.
     * mix_press is 2131230912, mix_registration_press is 2131230913, mix_registration_unpress is
     * 2131230914, and mix_unpress is 2131230915. A press drawable's unpress partner is therefore
     * not always one value away.
     */
    public static final int btn_profession_mode_image_mode_mix_registration_press = 2131230913;
    public static final int btn_profession_mode_image_mode_mix_registration_unpress = 2131230914;
    public static final int btn_profession_mode_image_mode_mix_unpress = 2131230915;
    public static final int btn_profession_mode_image_mode_pip_press = 2131230916;
    public static final int btn_profession_mode_image_mode_pip_unpress = 2131230917;
    public static final int btn_profession_mode_image_mode_press = 2131230918;
    public static final int btn_profession_mode_image_mode_unpress = 2131230919;
    public static final int btn_profession_mode_image_mode_white_press = 2131230920;
    public static final int btn_profession_mode_image_mode_white_unpress = 2131230921;
    /**
     * After white_unpress at 2131230921 the values jump to 2131230934. The off and on pair here
     * then takes two consecutive values, again only because the names sort next to each other.
     */
    public static final int btn_profession_mode_temperature_bar_off = 2131230934;
    public static final int btn_profession_mode_temperature_bar_on = 2131230935;
    public static final int btn_pseudo_color = 2131230936;
    public static final int btn_pseudo_color_selected = 2131230937;
    public static final int btn_radio_off_mtrl = 2131230938;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230939;
    public static final int btn_radio_on_mtrl = 2131230940;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230941;
    public static final int btn_save = 2131230946;
    public static final int btn_save_selected = 2131230947;
    public static final int btn_settings_arrow_press = 2131230948;
    public static final int btn_settings_arrow_unpress = 2131230949;
    public static final int btn_share_press = 2131230952;
    public static final int btn_share_unpress = 2131230953;
    public static final int btn_trash = 2131230956;
    public static final int btn_trash_selected = 2131230957;
    public static final int button_bg = 2131230965;
    public static final int camera_mode_index_icon_point = 2131230967;
    public static final int circle = 2131230972;
    public static final int coldwhite_4 = 2131230976;
    public static final int connect_button_background = 2131230978;
    public static final int cross = 2131230981;
    /**
     * cross_0 through cross_6 take the consecutive values 2131230982 to 2131230988. The next name,
     * cross_round_menu_core_close, continues without a gap at 2131230989, so no gap in the values
     * marks where the numbered run ends. Indexing these by number needs the seven constants listed
     * explicitly, for example in an int array.
     */
    public static final int cross_0 = 2131230982;
    public static final int cross_1 = 2131230983;
    public static final int cross_2 = 2131230984;
    public static final int cross_3 = 2131230985;
    public static final int cross_4 = 2131230986;
    public static final int cross_5 = 2131230987;
    public static final int cross_6 = 2131230988;
    public static final int cross_round_menu_core_close = 2131230989;
    public static final int cross_round_menu_core_open = 2131230990;
    public static final int def_icon = 2131230991;
    public static final int default_core_menu_drawable = 2131230992;
    public static final int default_round_menu_drawable = 2131230994;
    public static final int design_bottom_navigation_item_background = 2131230999;
    public static final int design_fab_background = 2131231000;
    public static final int design_ic_visibility = 2131231001;
    public static final int design_ic_visibility_off = 2131231002;
    public static final int design_password_eye = 2131231003;
    public static final int design_snackbar_background = 2131231004;
    public static final int dialog_amy_bg = 2131231007;
    public static final int dialog_amy_bg_camera_url = 2131231008;
    public static final int dialog_background = 2131231009;
    public static final int dialog_bg = 2131231010;
    public static final int dialog_inner_bg = 2131231011;
    public static final int dot_unselect = 2131231014;
    public static final int dsb_bitmap = 2131231016;
    public static final int edittext_alarm_back = 2131231018;
    public static final int edittext_data_line_back = 2131231019;
    public static final int et_line_border = 2131231020;
    public static final int float_logo_state1 = 2131231022;
    public static final int float_logo_state2 = 2131231023;
    public static final int greenhot_9 = 2131231025;
    public static final int help = 2131231026;
    public static final int home_logo = 2131231032;
    public static final int home_palette_default = 2131231033;
    public static final int home_shutterfresh_default = 2131231037;
    public static final int home_stroke_default = 2131231038;
    public static final int home_stroke_open = 2131231039;
    public static final int hotspot = 2131231042;
    /**
     * The ic_ names with two-digit numbers sort as text and run from ic_01d at 2131231043 to
     * ic_13n at 2131231058. ic_50d follows at 2131231060, so stepping by 1 from ic_13n gives
     * 2131231059, a value no field here holds.
     */
    public static final int ic_01d = 2131231043;
    public static final int ic_01n = 2131231044;
    public static final int ic_02d = 2131231045;
    public static final int ic_02n = 2131231046;
    public static final int ic_03d = 2131231047;
    public static final int ic_03n = 2131231048;
    public static final int ic_04d = 2131231049;
    public static final int ic_04n = 2131231050;
    public static final int ic_09d = 2131231051;
    public static final int ic_09n = 2131231052;
    public static final int ic_10d = 2131231053;
    public static final int ic_10n = 2131231054;
    public static final int ic_11d = 2131231055;
    public static final int ic_11n = 2131231056;
    public static final int ic_13d = 2131231057;
    public static final int ic_13n = 2131231058;
    public static final int ic_50d = 2131231060;
    public static final int ic_50n = 2131231061;
    public static final int ic_apparent = 2131231066;
    public static final int ic_cancel = 2131231070;
    public static final int ic_clock_black_24dp = 2131231071;
    public static final int ic_delete = 2131231072;
    public static final int ic_download = 2131231073;
    public static final int ic_go = 2131231074;
    public static final int ic_humidity = 2131231075;
    public static final int ic_intelrect_selected = 2131231077;
    public static final int ic_intelrect_unselected = 2131231078;
    public static final int ic_keyboard_black_24dp = 2131231079;
    public static final int ic_launcher_background = 2131231080;
    public static final int ic_launcher_foreground = 2131231081;
    public static final int ic_loc = 2131231084;
    public static final int ic_mtrl_checked_circle = 2131231086;
    public static final int ic_mtrl_chip_checked_black = 2131231087;
    public static final int ic_mtrl_chip_checked_circle = 2131231088;
    public static final int ic_mtrl_chip_close_circle = 2131231089;
    public static final int ic_pressure = 2131231092;
    public static final int ic_seekbar_line_blue = 2131231093;
    public static final int ic_seekbar_line_white = 2131231094;
    public static final int ic_seekbar_thumb_press = 2131231095;
    public static final int ic_seekbar_thumb_unpress = 2131231096;
    public static final int ic_select = 2131231097;
    public static final int ic_share = 2131231098;
    public static final int ic_unselect = 2131231103;
    public static final int ic_wind = 2131231107;
    /**
     * Text ordering puts icefire_12 (2131231109) before icefire_8 (2131231110), because the
     * character 1 sorts before 8. A numeric suffix therefore says nothing about how two ids
     * compare.
     */
    public static final int icefire_12 = 2131231109;
    public static final int icefire_8 = 2131231110;
    public static final int icon_location = 2131231112;
    public static final int icon_locattion_detail = 2131231113;
    public static final int info_bg = 2131231115;
    public static final int iron_3 = 2131231117;
    public static final int item_back = 2131231118;
    public static final int lib_update_app_close = 2131231120;
    public static final int line_table = 2131231121;
    public static final int listview_bg = 2131231122;
    public static final int loading_background = 2131231124;
    public static final int login_line_back = 2131231125;
    public static final int material_cursor_drawable = 2131231126;
    public static final int material_ic_calendar_black_24dp = 2131231127;
    public static final int material_ic_clear_black_24dp = 2131231128;
    public static final int material_ic_edit_black_24dp = 2131231129;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231130;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231131;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231132;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231133;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231134;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231135;
    public static final int moduleuvcp2_home_bg = 2131231145;
    public static final int move = 2131231149;
    /**
     * The mtrl_ fields run from 2131231150 to 2131231158, and navigation_empty_icon takes
     * 2131231159. The notification_ run then starts at 2131231161, leaving 2131231160 without a
     * field.
     */
    public static final int mtrl_dialog_background = 2131231150;
    public static final int mtrl_dropdown_arrow = 2131231151;
    public static final int mtrl_ic_arrow_drop_down = 2131231152;
    public static final int mtrl_ic_arrow_drop_up = 2131231153;
    public static final int mtrl_ic_cancel = 2131231154;
    public static final int mtrl_ic_error = 2131231155;
    public static final int mtrl_popupmenu_background = 2131231156;
    public static final int mtrl_popupmenu_background_dark = 2131231157;
    public static final int mtrl_tabs_default_indicator = 2131231158;
    public static final int navigation_empty_icon = 2131231159;
    public static final int notification_action_background = 2131231161;
    public static final int notification_bg = 2131231162;
    public static final int notification_bg_low = 2131231163;
    public static final int notification_bg_low_normal = 2131231164;
    public static final int notification_bg_low_pressed = 2131231165;
    public static final int notification_bg_normal = 2131231166;
    public static final int notification_bg_normal_pressed = 2131231167;
    public static final int notification_icon_background = 2131231168;
    public static final int notification_template_icon_bg = 2131231169;
    public static final int notification_template_icon_low_bg = 2131231170;
    public static final int notification_tile_bg = 2131231171;
    public static final int notify_panel_notification_icon_bg = 2131231172;
    public static final int peizhun = 2131231178;
    public static final int pictures_load_lint = 2131231181;
    public static final int popupwindow_trim_strip_triangle = 2131231184;
    /**
     * The qmui_ fields form one unbroken run, 2131231187 through 2131231219. rainbow_7 and right
     * continue it at 2131231220 and 2131231221, so the end of the qmui_ names is not marked by any
     * gap in the values.
     */
    public static final int qmui_divider = 2131231187;
    public static final int qmui_divider_bottom_bitmap = 2131231188;
    public static final int qmui_divider_top_bitmap = 2131231189;
    public static final int qmui_icon_checkbox_checked = 2131231190;
    public static final int qmui_icon_checkbox_normal = 2131231191;
    public static final int qmui_icon_checkmark = 2131231192;
    public static final int qmui_icon_chevron = 2131231193;
    public static final int qmui_icon_notify_done = 2131231194;
    public static final int qmui_icon_notify_error = 2131231195;
    public static final int qmui_icon_notify_info = 2131231196;
    public static final int qmui_icon_popup_close = 2131231197;
    public static final int qmui_icon_popup_close_with_bg = 2131231198;
    public static final int qmui_icon_pull_down = 2131231199;
    public static final int qmui_icon_quick_action_more_arrow_left = 2131231200;
    public static final int qmui_icon_quick_action_more_arrow_right = 2131231201;
    public static final int qmui_icon_scroll_bar = 2131231202;
    public static final int qmui_icon_switch_checked = 2131231203;
    public static final int qmui_icon_switch_normal = 2131231204;
    public static final int qmui_icon_tip_new = 2131231205;
    public static final int qmui_icon_topbar_back = 2131231206;
    public static final int qmui_popup_arrow_down = 2131231207;
    public static final int qmui_popup_bg = 2131231208;
    public static final int qmui_s_checkbox = 2131231209;
    public static final int qmui_s_icon_switch = 2131231210;
    public static final int qmui_s_list_item_bg_1 = 2131231211;
    public static final int qmui_s_list_item_bg_2 = 2131231212;
    public static final int qmui_s_switch_thumb = 2131231213;
    public static final int qmui_s_switch_track = 2131231214;
    public static final int qmui_switch_thumb = 2131231215;
    public static final int qmui_switch_thumb_checked = 2131231216;
    public static final int qmui_switch_track = 2131231217;
    public static final int qmui_switch_track_checked = 2131231218;
    public static final int qmui_tips_point = 2131231219;
    public static final int rainbow_7 = 2131231220;
    public static final int right = 2131231221;
    public static final int seekbar_bg = 2131231229;
    public static final int selector_bg_zoom_view_item = 2131231231;
    public static final int selector_btn_info = 2131231234;
    /**
     * Each selector_ field is its own drawable id, distinct from the base and _selected fields
     * that share its stem. For example, selector_btn_measure is 2131231236 while btn_measure and
     * btn_measure_selected are 2131230892 and 2131230893. Code holding one of these cannot treat
     * it as equal to either of the others.
     */
    public static final int selector_btn_measure = 2131231236;
    public static final int selector_btn_para = 2131231238;
    public static final int selector_btn_peizhun = 2131231239;
    public static final int selector_btn_profession_mode_image_mode_imix = 2131231241;
    public static final int selector_btn_profession_mode_image_mode_inf = 2131231242;
    public static final int selector_btn_profession_mode_image_mode_mix = 2131231243;
    public static final int selector_btn_profession_mode_image_mode_mix_registration = 2131231244;
    public static final int selector_btn_profession_mode_image_mode_pip = 2131231245;
    public static final int selector_btn_profession_mode_image_mode_white = 2131231246;
    public static final int selector_btn_profession_mode_temperature_bar = 2131231247;
    public static final int selector_btn_pseudo_color = 2131231248;
    public static final int selector_btn_save = 2131231249;
    public static final int selector_btn_settings_arrow = 2131231250;
    public static final int selector_btn_settings_switch_background = 2131231251;
    public static final int selector_btn_share = 2131231253;
    public static final int selector_btn_temp_circle = 2131231254;
    public static final int selector_btn_temp_line = 2131231255;
    public static final int selector_btn_temp_point = 2131231256;
    public static final int selector_btn_temp_polygon = 2131231257;
    public static final int selector_btn_temp_rect = 2131231258;
    public static final int selector_btn_trash = 2131231260;
    public static final int selector_btn_warm_wide = 2131231263;
    public static final int selector_cross_size_left = 2131231264;
    public static final int selector_cross_size_right = 2131231265;
    public static final int selector_qmui_icon_switch = 2131231270;
    public static final int selector_seekbar_thumb = 2131231271;
    public static final int shape_corner_all = 2131231273;
    public static final int shape_corner_dialog = 2131231274;
    public static final int shape_popupwindow_background = 2131231279;
    public static final int shape_popupwindow_trim_strip_line = 2131231280;
    public static final int shape_switch_off = 2131231281;
    public static final int shape_switch_on = 2131231282;
    public static final int splash_bg = 2131231288;
    /**
     * From temp_circle at 2131231289 to temp_rect_selected at 2131231298, base names and their
     * selected variants alternate, so in this run each selected id is its base plus one. That
     * holds only because the names sort next to each other. tenmark_close (2131231299) and
     * tenmark_open (2131231302) are three apart.
     */
    public static final int temp_circle = 2131231289;
    public static final int temp_circle_selected = 2131231290;
    public static final int temp_line = 2131231291;
    public static final int temp_line_selected = 2131231292;
    public static final int temp_point = 2131231293;
    public static final int temp_point_selected = 2131231294;
    public static final int temp_polygon = 2131231295;
    public static final int temp_polygon_selected = 2131231296;
    public static final int temp_rect = 2131231297;
    public static final int temp_rect_selected = 2131231298;
    public static final int tenmark_close = 2131231299;
    public static final int tenmark_open = 2131231302;
    public static final int test_custom_background = 2131231303;
    public static final int thumb = 2131231304;
    public static final int thumb_normal = 2131231307;
    public static final int thumb_press = 2131231308;
    public static final int tooltip_frame_dark = 2131231309;
    public static final int tooltip_frame_light = 2131231310;
    public static final int utils_toast_bg = 2131231317;
    /**
     * w_01d (2131231319) has no link in value to ic_01d (2131231043). A shared suffix gives no way
     * to move from one id to the other.
     */
    public static final int w_01d = 2131231319;
    public static final int whitehot_1 = 2131231320;
    public static final int xuan = 2131231321;
    /**
     * zoom holds 2131231322, the largest value here. Every value is positive and none is 0, so a 0
     * kept in an int variable never collides with a drawable constant from this class.
     */
    public static final int zoom = 2131231322;

    /**
     * Private and empty, so no instance can be created outside the class; the constants are
     * reached through the class name only.
     */
    private R$drawable() {
    }
}
