/*
 * Holds one named int constant per drawable resource. The only content is public static final
 * fields and a private constructor, so the class is never instantiated. Each value follows
 * Android's resource id layout: the top byte 0x7f marks the app package, every field here shares
 * the type byte 0x08, and the low 16 bits are the entry index. The fields are independent and
 * share no state; readers take a value by name only. Values rise strictly in the order the names
 * sort, with uneven gaps, so ids are not reliably reached by adding an offset to another id.
 */
package com.obrotro.modulesetting;

/**
 * Declared final so no subclass can add to or shadow these names. The $ is an ordinary Java
 * identifier character, so source refers to the class as R$drawable exactly as spelled.
 */
public final class R$drawable {

    /**
     * Lowest value in the class. 0x7f080007 splits into package 0x7f, type 0x08 and entry 0x0007,
     * which is entry 7. Each field is a compile-time constant, so Java copies the number into
     * every class that reads it. Changing a value here leaves already compiled readers holding the
     * old number until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    public static final int abc_btn_check_material_anim = 0x7f08000b;

    /**
     * The suffixes 000 and 015 are part of the names, not offsets. The ids 0x7f08000c and
     * 0x7f08000d are only one apart, so the distance between ids says nothing about the distance
     * between suffixes.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    public static final int abc_btn_radio_material_anim = 0x7f080011;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    /**
     * The suffixes 00001 and 00012 likewise map to consecutive ids, 0x7f080014 and 0x7f080015.
     * Code keyed on the suffix number has to pick the field by name rather than do arithmetic on
     * the ids.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    /**
     * The 16dp, 36dp and 48dp variants take consecutive entries 0x28, 0x29 and 0x2a. The half-star
     * set at 0x2b to 0x2d repeats that order, so each full and half pair of the same size differs
     * by exactly 3 as the values stand.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080028;

    public static final int abc_ic_star_black_36dp = 0x7f080029;

    public static final int abc_ic_star_black_48dp = 0x7f08002a;

    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

    public static final int abc_ic_voice_search_api_material = 0x7f08002e;

    public static final int abc_item_background_holo_dark = 0x7f08002f;

    public static final int abc_item_background_holo_light = 0x7f080030;

    public static final int abc_list_divider_material = 0x7f080031;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

    public static final int abc_list_focused_holo = 0x7f080033;

    public static final int abc_list_longpressed_holo = 0x7f080034;

    public static final int abc_list_pressed_holo_dark = 0x7f080035;

    public static final int abc_list_pressed_holo_light = 0x7f080036;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

    public static final int abc_list_selector_holo_dark = 0x7f08003b;

    public static final int abc_list_selector_holo_light = 0x7f08003c;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

    public static final int abc_ratingbar_indicator_material = 0x7f08003f;

    public static final int abc_ratingbar_material = 0x7f080040;

    public static final int abc_ratingbar_small_material = 0x7f080041;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

    /**
     * The suffixes 000 and 005 sit at 0x7f080043 and 0x7f080044. Again the ids step by 1 while the
     * suffixes step by 5.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

    public static final int abc_seekbar_thumb_material = 0x7f080047;

    public static final int abc_seekbar_tick_mark_material = 0x7f080048;

    public static final int abc_seekbar_track_material = 0x7f080049;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

    public static final int abc_spinner_textfield_background_material = 0x7f08004b;

    public static final int abc_switch_thumb_material = 0x7f08004c;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

    public static final int abc_tab_indicator_material = 0x7f08004e;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

    public static final int abc_text_cursor_material = 0x7f080050;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

    public static final int abc_textfield_search_material = 0x7f08005b;

    /**
     * Entry 0x5c, decimal 92. The next field takes 0x5d, so the abc_ names fill entries 7 through
     * 92 with no break: 86 fields for 86 ids.
     */
    public static final int abc_vector_test = 0x7f08005c;

    public static final int attention = 0x7f08005d;

    public static final int avd_hide_password = 0x7f08005e;

    public static final int avd_show_password = 0x7f08005f;

    public static final int background_border = 0x7f080060;

    public static final int background_cross_size_left = 0x7f080061;

    public static final int background_cross_size_left_selected = 0x7f080062;

    public static final int background_cross_size_right = 0x7f080063;

    /**
     * This entry, 0x64 or decimal 100, is followed by battery_charging0 at 0x67 (103). No field
     * here holds 0x7f080065 or 0x7f080066, so stepping from one id to the next can reach a value
     * with no name in this class.
     */
    public static final int background_cross_size_right_selected = 0x7f080064;

    /**
     * The five charging levels run from 0x7f080067 to 0x7f08006b in suffix order, so
     * battery_charging0 plus k equals the field for level k when k is 0 to 4. For example,
     * 0x7f080067 + 3 = 0x7f08006a, the value of battery_charging3. At k = 5 the sum is 0x7f08006c,
     * which is battery_four instead.
     */
    public static final int battery_charging0 = 0x7f080067;

    public static final int battery_charging1 = 0x7f080068;

    public static final int battery_charging2 = 0x7f080069;

    public static final int battery_charging3 = 0x7f08006a;

    public static final int battery_charging4 = 0x7f08006b;

    /**
     * These word-named levels sort by spelling, not meaning: four is 0x6c, none 0x6d, one 0x6e,
     * three 0x6f and two 0x70. Ordered by id they read one, three, two, so mapping a level to an
     * id has to name each field.
     */
    public static final int battery_four = 0x7f08006c;

    public static final int battery_none = 0x7f08006d;

    public static final int battery_one = 0x7f08006e;

    public static final int battery_three = 0x7f08006f;

    public static final int battery_two = 0x7f080070;

    /**
     * Entry 0x78 (120) follows battery_two at 0x70 (112), a gap of 8. The bg_ entries after it are
     * spaced unevenly too: bg_dialog is 0x79, bg_pdf 0x7f and bg_progress 0x87.
     */
    public static final int bg_cross = 0x7f080078;

    public static final int bg_dialog = 0x7f080079;

    public static final int bg_pdf = 0x7f08007f;

    public static final int bg_progress = 0x7f080087;

    public static final int bg_update_dialog = 0x7f08008c;

    public static final int bg_upgrade_head = 0x7f08008d;

    public static final int bg_zoom_view = 0x7f08008e;

    public static final int bg_zoom_view_item = 0x7f08008f;

    public static final int bg_zoom_view_item_selected = 0x7f080090;

    public static final int bird = 0x7f080091;

    public static final int blackcold_5 = 0x7f080092;

    /**
     * The trailing digit is part of the name and does not follow id order. blackhot_2 is
     * 0x7f080093, while whitehot_1 near the end of the class is 0x7f080258, so ordering by id puts
     * blackhot_2 far ahead of whitehot_1.
     */
    public static final int blackhot_2 = 0x7f080093;

    public static final int blackred_6 = 0x7f080094;

    public static final int bottom_dialog_fragment_background = 0x7f080095;

    public static final int btn_auto_locked = 0x7f080098;

    public static final int btn_auto_unlocked = 0x7f080099;

    public static final int btn_checkbox_checked_mtrl = 0x7f08009b;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08009c;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f08009d;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009e;

    /**
     * close, press and unpress take 0xa7, 0xa8 and 0xa9 purely because of spelling order. Their
     * ids say nothing about which state comes first in use.
     */
    public static final int btn_info_close = 0x7f0800a7;

    public static final int btn_info_press = 0x7f0800a8;

    public static final int btn_info_unpress = 0x7f0800a9;

    public static final int btn_measure = 0x7f0800ac;

    public static final int btn_measure_selected = 0x7f0800ad;

    public static final int btn_minus = 0x7f0800ae;

    public static final int btn_para = 0x7f0800b3;

    public static final int btn_para_selected = 0x7f0800b4;

    public static final int btn_plus = 0x7f0800b5;

    public static final int btn_profession_mode_environment_param_distance = 0x7f0800b6;

    public static final int btn_profession_mode_environment_param_emissivity = 0x7f0800b7;

    public static final int btn_profession_mode_environment_param_press = 0x7f0800b8;

    public static final int btn_profession_mode_environment_param_temperature = 0x7f0800b9;

    public static final int btn_profession_mode_environment_param_unpress = 0x7f0800ba;

    public static final int btn_profession_mode_image_mode_imix_press = 0x7f0800bb;

    public static final int btn_profession_mode_image_mode_imix_unpress = 0x7f0800bc;

    public static final int btn_profession_mode_image_mode_inf_press = 0x7f0800bd;

    public static final int btn_profession_mode_image_mode_inf_unpress = 0x7f0800be;

    public static final int btn_profession_mode_image_mode_magnifer = 0x7f0800bf;

    public static final int btn_profession_mode_image_mode_mix_press = 0x7f0800c0;

    public static final int btn_profession_mode_image_mode_mix_registration_press = 0x7f0800c1;

    public static final int btn_profession_mode_image_mode_mix_registration_unpress = 0x7f0800c2;

    public static final int btn_profession_mode_image_mode_mix_unpress = 0x7f0800c3;

    public static final int btn_profession_mode_image_mode_pip_press = 0x7f0800c4;

    public static final int btn_profession_mode_image_mode_pip_unpress = 0x7f0800c5;

    public static final int btn_profession_mode_image_mode_press = 0x7f0800c6;

    public static final int btn_profession_mode_image_mode_unpress = 0x7f0800c7;

    public static final int btn_profession_mode_image_mode_white_press = 0x7f0800c8;

    public static final int btn_profession_mode_image_mode_white_unpress = 0x7f0800c9;

    /**
     * off is 0x7f0800d6 and on is 0x7f0800d7; off comes first only because off sorts before on.
     * Adding 1 to the off id gives the on id for these two values, but that does not hold for
     * every pair in the class.
     */
    public static final int btn_profession_mode_temperature_bar_off = 0x7f0800d6;

    public static final int btn_profession_mode_temperature_bar_on = 0x7f0800d7;

    public static final int btn_pseudo_color = 0x7f0800d8;

    public static final int btn_pseudo_color_selected = 0x7f0800d9;

    public static final int btn_radio_off_mtrl = 0x7f0800da;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800db;

    public static final int btn_radio_on_mtrl = 0x7f0800dc;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800dd;

    public static final int btn_save = 0x7f0800e2;

    public static final int btn_save_selected = 0x7f0800e3;

    public static final int btn_settings_arrow_press = 0x7f0800e4;

    public static final int btn_settings_arrow_unpress = 0x7f0800e5;

    public static final int btn_settings_list_choice_background_press = 0x7f0800e6;

    public static final int btn_settings_list_choice_background_unpress = 0x7f0800e7;

    public static final int btn_share_press = 0x7f0800e8;

    public static final int btn_share_unpress = 0x7f0800e9;

    public static final int btn_trash = 0x7f0800ec;

    public static final int btn_trash_selected = 0x7f0800ed;

    public static final int button_bg = 0x7f0800f5;

    public static final int camera_mode_index_icon_point = 0x7f0800f7;

    public static final int coldwhite_4 = 0x7f080100;

    public static final int complted = 0x7f080101;

    public static final int connect_button_background = 0x7f080102;

    /**
     * cross is 0x7f080105, one below cross_0 at 0x7f080106. The unsuffixed name is therefore not
     * index 0 of the numbered series, and counting from it would be off by one.
     */
    public static final int cross = 0x7f080105;

    /**
     * cross_0 through cross_6 occupy 0x7f080106 to 0x7f08010c in step with their suffixes, so
     * cross_0 plus k equals cross_k for k from 0 to 6. For k = 4, 0x7f080106 + 4 = 0x7f08010a, the
     * value of cross_4.
     */
    public static final int cross_0 = 0x7f080106;

    public static final int cross_1 = 0x7f080107;

    public static final int cross_2 = 0x7f080108;

    public static final int cross_3 = 0x7f080109;

    public static final int cross_4 = 0x7f08010a;

    public static final int cross_5 = 0x7f08010b;

    public static final int cross_6 = 0x7f08010c;

    public static final int default_icon = 0x7f080111;

    public static final int design_bottom_navigation_item_background = 0x7f080117;

    public static final int design_fab_background = 0x7f080118;

    public static final int design_ic_visibility = 0x7f080119;

    public static final int design_ic_visibility_off = 0x7f08011a;

    public static final int design_password_eye = 0x7f08011b;

    public static final int design_snackbar_background = 0x7f08011c;

    public static final int dialog_amy_bg = 0x7f08011f;

    public static final int dialog_amy_bg_camera_url = 0x7f080120;

    public static final int dialog_background = 0x7f080121;

    public static final int dialog_bg = 0x7f080122;

    public static final int dialog_inner_bg = 0x7f080123;

    public static final int dot_unselect = 0x7f080126;

    public static final int dsb_bitmap = 0x7f080128;

    public static final int edit_text_background = 0x7f080129;

    public static final int edittext_alarm_back = 0x7f08012a;

    public static final int edittext_data_line_back = 0x7f08012b;

    public static final int et_line_border = 0x7f08012c;

    public static final int greenhot_9 = 0x7f080131;

    public static final int home_palette_default = 0x7f080139;

    public static final int home_shutterfresh_default = 0x7f08013d;

    public static final int home_stroke_default = 0x7f08013e;

    public static final int home_stroke_open = 0x7f08013f;

    /**
     * Entry 0x15b (347) follows home_stroke_open at 0x13f (319), a gap of 28. It is the widest
     * jump between neighbouring fields in the class.
     */
    public static final int ic_arrow_down_24dp = 0x7f08015b;

    public static final int ic_cancel = 0x7f08015e;

    public static final int ic_clock_black_24dp = 0x7f08015f;

    public static final int ic_delete = 0x7f080160;

    public static final int ic_download = 0x7f080161;

    public static final int ic_keyboard_black_24dp = 0x7f080167;

    public static final int ic_loc = 0x7f08016c;

    public static final int ic_mtrl_checked_circle = 0x7f08016e;

    public static final int ic_mtrl_chip_checked_black = 0x7f08016f;

    public static final int ic_mtrl_chip_checked_circle = 0x7f080170;

    public static final int ic_mtrl_chip_close_circle = 0x7f080171;

    public static final int ic_seekbar_line_blue = 0x7f080175;

    public static final int ic_seekbar_line_white = 0x7f080176;

    public static final int ic_seekbar_thumb_press = 0x7f080177;

    public static final int ic_seekbar_thumb_unpress = 0x7f080178;

    public static final int ic_select = 0x7f080179;

    public static final int ic_share = 0x7f08017a;

    public static final int ic_storage_photo = 0x7f08017b;

    public static final int ic_storage_remainder = 0x7f08017c;

    public static final int ic_storage_video = 0x7f08017d;

    public static final int ic_unselect = 0x7f08017f;

    /**
     * Names compare character by character. ic_unselect at 0x17f precedes this field because the
     * underscore sorts below e. icefire_12 (0x185) precedes icefire_8 (0x186) because the
     * character 1 sorts below 8, so the numeric suffix plays no part in the ordering.
     */
    public static final int icefire_12 = 0x7f080185;

    public static final int icefire_8 = 0x7f080186;

    public static final int icon_clear = 0x7f080187;

    public static final int info_bg = 0x7f08018b;

    public static final int iron_3 = 0x7f08018d;

    public static final int item_back = 0x7f08018e;

    public static final int lib_update_app_close = 0x7f080190;

    public static final int line_table = 0x7f080191;

    public static final int listview_bg = 0x7f080192;

    public static final int listview_divider_line = 0x7f080193;

    public static final int loading_background = 0x7f080194;

    public static final int login_line_back = 0x7f080195;

    /**
     * The ten material_ entries run 0x196 to 0x19f without a gap. The arrow fields among them are
     * ordered left, next, previous, right by spelling, not by direction.
     */
    public static final int material_cursor_drawable = 0x7f080196;

    public static final int material_ic_calendar_black_24dp = 0x7f080197;

    public static final int material_ic_clear_black_24dp = 0x7f080198;

    public static final int material_ic_edit_black_24dp = 0x7f080199;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08019a;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08019b;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08019c;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08019d;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08019e;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08019f;

    /**
     * Entry 0x1a8 follows 0x19f, a gap of 9. The next neighbours, 0x1aa to 0x1ac, then 0x1ae, show
     * that runs of consecutive ids are often short.
     */
    public static final int module_upgrade_bg_button = 0x7f0801a8;

    public static final int modulewireless_sdcard_btn_bg = 0x7f0801aa;

    public static final int modulewireless_wlan_result_bg = 0x7f0801ab;

    public static final int modulewireless_wlan_result_button_bg = 0x7f0801ac;

    public static final int mtrl_dialog_background = 0x7f0801ae;

    public static final int mtrl_dropdown_arrow = 0x7f0801af;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0801b0;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0801b1;

    public static final int mtrl_ic_cancel = 0x7f0801b2;

    public static final int mtrl_ic_error = 0x7f0801b3;

    public static final int mtrl_popupmenu_background = 0x7f0801b4;

    public static final int mtrl_popupmenu_background_dark = 0x7f0801b5;

    public static final int mtrl_tabs_default_indicator = 0x7f0801b6;

    public static final int navigation_empty_icon = 0x7f0801b7;

    public static final int notification_action_background = 0x7f0801b9;

    public static final int notification_bg = 0x7f0801ba;

    public static final int notification_bg_low = 0x7f0801bb;

    public static final int notification_bg_low_normal = 0x7f0801bc;

    public static final int notification_bg_low_pressed = 0x7f0801bd;

    public static final int notification_bg_normal = 0x7f0801be;

    public static final int notification_bg_normal_pressed = 0x7f0801bf;

    public static final int notification_icon_background = 0x7f0801c0;

    public static final int notification_template_icon_bg = 0x7f0801c1;

    public static final int notification_template_icon_low_bg = 0x7f0801c2;

    public static final int notification_tile_bg = 0x7f0801c3;

    public static final int notify_panel_notification_icon_bg = 0x7f0801c4;

    public static final int pictures_load_lint = 0x7f0801cd;

    public static final int popupwindow_trim_strip_triangle = 0x7f0801d0;

    public static final int preference_list_divider_material = 0x7f0801d1;

    public static final int progressbar_bg = 0x7f0801d2;

    /**
     * Each field is a constant expression, so it can serve as a case label in a switch. Duplicate
     * labels would not compile, and no two fields here share a value because the values rise
     * strictly.
     */
    public static final int qmui_divider = 0x7f0801d3;

    public static final int qmui_divider_bottom_bitmap = 0x7f0801d4;

    public static final int qmui_divider_top_bitmap = 0x7f0801d5;

    public static final int qmui_icon_checkbox_checked = 0x7f0801d6;

    public static final int qmui_icon_checkbox_normal = 0x7f0801d7;

    public static final int qmui_icon_checkmark = 0x7f0801d8;

    public static final int qmui_icon_chevron = 0x7f0801d9;

    public static final int qmui_icon_notify_done = 0x7f0801da;

    public static final int qmui_icon_notify_error = 0x7f0801db;

    public static final int qmui_icon_notify_info = 0x7f0801dc;

    public static final int qmui_icon_popup_close = 0x7f0801dd;

    public static final int qmui_icon_popup_close_with_bg = 0x7f0801de;

    public static final int qmui_icon_pull_down = 0x7f0801df;

    public static final int qmui_icon_quick_action_more_arrow_left = 0x7f0801e0;

    public static final int qmui_icon_quick_action_more_arrow_right = 0x7f0801e1;

    public static final int qmui_icon_scroll_bar = 0x7f0801e2;

    /**
     * checked at 0x1e3 precedes normal at 0x1e4 only by spelling, so the lower id is not a default
     * state.
     */
    public static final int qmui_icon_switch_checked = 0x7f0801e3;

    public static final int qmui_icon_switch_normal = 0x7f0801e4;

    public static final int qmui_icon_tip_new = 0x7f0801e5;

    public static final int qmui_icon_topbar_back = 0x7f0801e6;

    public static final int qmui_popup_arrow_down = 0x7f0801e7;

    public static final int qmui_popup_bg = 0x7f0801e8;

    public static final int qmui_s_checkbox = 0x7f0801e9;

    public static final int qmui_s_icon_switch = 0x7f0801ea;

    public static final int qmui_s_list_item_bg_1 = 0x7f0801eb;

    public static final int qmui_s_list_item_bg_2 = 0x7f0801ec;

    public static final int qmui_s_switch_thumb = 0x7f0801ed;

    public static final int qmui_s_switch_track = 0x7f0801ee;

    public static final int qmui_switch_thumb = 0x7f0801ef;

    public static final int qmui_switch_thumb_checked = 0x7f0801f0;

    public static final int qmui_switch_track = 0x7f0801f1;

    public static final int qmui_switch_track_checked = 0x7f0801f2;

    public static final int qmui_tips_point = 0x7f0801f3;

    public static final int rainbow_7 = 0x7f0801f4;

    /**
     * The five entries from sd_less to sd_zero take 0x1f8 to 0x1fc in the order less, none,
     * normal, warning, zero. Sorted by id, zero comes last, not first.
     */
    public static final int sd_less = 0x7f0801f8;

    public static final int sd_none = 0x7f0801f9;

    public static final int sd_normal = 0x7f0801fa;

    public static final int sd_warning = 0x7f0801fb;

    public static final int sd_zero = 0x7f0801fc;

    public static final int seekbar_bg = 0x7f0801fd;

    public static final int selector_bg_zoom_view_item = 0x7f0801ff;

    public static final int selector_btn_dialog_negative_background = 0x7f080200;

    /**
     * The selector ids step unevenly: 0x200, 0x202, 0x204 and 0x206, then 0x209. Neighbouring
     * selector names are not one apart.
     */
    public static final int selector_btn_info = 0x7f080202;

    public static final int selector_btn_measure = 0x7f080204;

    public static final int selector_btn_para = 0x7f080206;

    public static final int selector_btn_profession_mode_image_mode_imix = 0x7f080209;

    public static final int selector_btn_profession_mode_image_mode_inf = 0x7f08020a;

    public static final int selector_btn_profession_mode_image_mode_mix = 0x7f08020b;

    public static final int selector_btn_profession_mode_image_mode_mix_registration = 0x7f08020c;

    public static final int selector_btn_profession_mode_image_mode_pip = 0x7f08020d;

    public static final int selector_btn_profession_mode_image_mode_white = 0x7f08020e;

    public static final int selector_btn_profession_mode_temperature_bar = 0x7f08020f;

    public static final int selector_btn_pseudo_color = 0x7f080210;

    public static final int selector_btn_save = 0x7f080211;

    public static final int selector_btn_settings_arrow = 0x7f080212;

    public static final int selector_btn_settings_switch_background = 0x7f080213;

    public static final int selector_btn_settings_switch_button = 0x7f080214;

    public static final int selector_btn_share = 0x7f080215;

    public static final int selector_btn_temp_circle = 0x7f080216;

    public static final int selector_btn_temp_line = 0x7f080217;

    public static final int selector_btn_temp_point = 0x7f080218;

    public static final int selector_btn_temp_polygon = 0x7f080219;

    public static final int selector_btn_temp_rect = 0x7f08021a;

    public static final int selector_btn_trash = 0x7f08021c;

    public static final int selector_btn_warm_wide = 0x7f08021f;

    public static final int selector_cross_size_left = 0x7f080220;

    public static final int selector_cross_size_right = 0x7f080221;

    public static final int selector_listchoice_indicator_single = 0x7f080222;

    public static final int selector_qmui_icon_switch = 0x7f080226;

    public static final int selector_seekbar_thumb = 0x7f080227;

    public static final int shape_corner_all = 0x7f080229;

    public static final int shape_corner_dialog = 0x7f08022a;

    public static final int shape_corner_dialog_negative_press = 0x7f08022b;

    public static final int shape_corner_dialog_negative_unpress = 0x7f08022c;

    public static final int shape_corner_down = 0x7f08022d;

    public static final int shape_corner_up = 0x7f08022e;

    public static final int shape_popupwindow_background = 0x7f08022f;

    public static final int shape_popupwindow_trim_strip_line = 0x7f080230;

    public static final int shape_switch_off = 0x7f080231;

    public static final int shape_switch_on = 0x7f080232;

    public static final int splash_bg = 0x7f080238;

    public static final int temp_circle = 0x7f080239;

    public static final int temp_circle_selected = 0x7f08023a;

    public static final int temp_line = 0x7f08023b;

    public static final int temp_line_selected = 0x7f08023c;

    public static final int temp_point = 0x7f08023d;

    public static final int temp_point_selected = 0x7f08023e;

    public static final int temp_polygon = 0x7f08023f;

    public static final int temp_polygon_selected = 0x7f080240;

    public static final int temp_rect = 0x7f080241;

    public static final int temp_rect_selected = 0x7f080242;

    /**
     * close is 0x7f080243 and open is 0x7f080246, 3 apart. Taking open as close plus 1 gives
     * 0x7f080244, which no field here holds.
     */
    public static final int tenmark_close = 0x7f080243;

    public static final int tenmark_open = 0x7f080246;

    public static final int test_custom_background = 0x7f080247;

    /**
     * thumb, thumb_gray, thumb_green, thumb_normal and thumb_press fill 0x248 to 0x24c in spelling
     * order, one id apart.
     */
    public static final int thumb = 0x7f080248;

    public static final int thumb_gray = 0x7f080249;

    public static final int thumb_green = 0x7f08024a;

    public static final int thumb_normal = 0x7f08024b;

    public static final int thumb_press = 0x7f08024c;

    public static final int tooltip_frame_dark = 0x7f08024d;

    public static final int tooltip_frame_light = 0x7f08024e;

    public static final int utils_toast_bg = 0x7f080255;

    /**
     * Highest value in the class: 0x7f080258 is decimal 2131231320, with entry 0x258 = 600. Every
     * value is below 0x80000000, so the ints stay positive, and comparing them as signed ints
     * matches their hex order.
     */
    public static final int whitehot_1 = 0x7f080258;

    /**
     * Private and empty, so no instance can be made from outside. Fields are reached through the
     * class name alone.
     */
    private R$drawable() {
    }
}
