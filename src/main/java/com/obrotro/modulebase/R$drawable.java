/*
 * Maps drawable resource names to the int IDs that the Android resource system uses to find each
 * drawable. Every member is a public static final int field with a literal value, so callers read
 * the constants directly. No method computes anything and no state changes at run time. Callers
 * pass a value such as background_border (2131230816) to platform calls that take a drawable
 * resource ID, for example View.setBackgroundResource or ImageView.setImageResource.
 */
package com.obrotro.modulebase;

public final class R$drawable {
    /**
     * The private constructor keeps the class from being instantiated, because the class holds
     * only static constants. Since the class is also final, it cannot be subclassed, and the
     * constructor is never run.
     */
    private R$drawable(){}

    /**
     * Each field is static final and set from an int literal, so it is a compile-time constant.
     * Java copies such values into every class that reads them. If a value here changes, code
     * compiled against the old value keeps the old number until it is recompiled. The same rule
     * lets these fields serve as case labels in a switch, which non-constant ints cannot do.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    /**
     * Values go up one step at a time while the names sort next to each other, as from 2131230727
     * above to 2131230728 here. The run does not last through the file, so a neighbour's ID cannot
     * be relied on to be exactly one away.
     */
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The two suffixed names here take 2131230740 and 2131230741 even though their suffixes, 00001
     * and 00012, are far apart. The numbers follow the sort order of the names, not the digits
     * inside them.
     */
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
    /**
     * The next field, avd_hide_password, holds 2131230814, so 2131230813 has no field in this
     * class. Gaps like this appear many times below. A loop that walks the range from the first
     * value to the last would hit numbers that match no constant here.
     */
    public static final int abc_vector_test = 2131230812;
    public static final int avd_hide_password = 2131230814;
    public static final int avd_show_password = 2131230815;
    public static final int background_border = 2131230816;
    public static final int background_cross_size_left = 2131230817;
    public static final int background_cross_size_left_selected = 2131230818;
    public static final int background_cross_size_right = 2131230819;
    public static final int background_cross_size_right_selected = 2131230820;
    /**
     * This value jumps from 2131230820 on the line above to 2131230840. The sort order of the
     * names still holds across the gap, but the distance between two fields does not show how many
     * names lie between them.
     */
    public static final int bg_cross = 2131230840;
    public static final int bg_pdf = 2131230847;
    public static final int bg_progress = 2131230855;
    public static final int bg_zoom_view = 2131230862;
    public static final int bg_zoom_view_item = 2131230863;
    public static final int bg_zoom_view_item_selected = 2131230864;
    /**
     * The four fields from bird through blackred_6 take 2131230865 to 2131230868 in name order.
     * The number at the end of a name does not affect its value: blackhot_2 gets 2131230867 and
     * blackred_6 gets 2131230868 because "blackhot" sorts before "blackred".
     */
    public static final int bird = 2131230865;
    public static final int blackcold_5 = 2131230866;
    public static final int blackhot_2 = 2131230867;
    public static final int blackred_6 = 2131230868;
    /**
     * A pair such as btn_auto_locked (2131230872) and btn_auto_unlocked (2131230873) is two
     * separate resources with separate IDs. Code that swaps a view's image between two states must
     * pass one ID or the other. It cannot derive one from the other.
     */
    public static final int btn_auto_locked = 2131230872;
    public static final int btn_auto_unlocked = 2131230873;
    public static final int btn_checkbox_checked_mtrl = 2131230875;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230876;
    public static final int btn_checkbox_unchecked_mtrl = 2131230877;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230878;
    public static final int btn_info_close = 2131230887;
    public static final int btn_info_press = 2131230888;
    public static final int btn_info_unpress = 2131230889;
    /**
     * A plain name and its _selected partner are distinct constants: btn_measure is 2131230892 and
     * btn_measure_selected is 2131230893. Using one where the other is meant compiles without
     * complaint, because both are plain ints, and only shows up as a different image on screen.
     */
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
     * The _off/_on pair here sits at 2131230934 and 2131230935, after a gap from 2131230921 on the
     * line above. Both values are still ordinary ints with no type tying them to this class. The
     * compiler will accept either of them, or any other int, wherever an ID is expected.
     */
    public static final int btn_profession_mode_temperature_bar_off = 2131230934;
    public static final int btn_profession_mode_temperature_bar_on = 2131230935;
    public static final int btn_pseudo_color = 2131230936;
    public static final int btn_pseudo_color_selected = 2131230937;
    public static final int btn_radio_off_mtrl = 2131230938;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230939;
    public static final int btn_radio_on_mtrl = 2131230940;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230941;
    /**
     * btn_save (2131230946) and btn_save_selected (2131230947) are different IDs from
     * selector_btn_save (2131231249) further down. Three unrelated numbers carry names built
     * around the same word, so a call must name the exact field it needs.
     */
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
    public static final int coldwhite_4 = 2131230976;
    public static final int connect_button_background = 2131230978;
    public static final int cross = 2131230981;
    /**
     * cross_0 through cross_6 hold the consecutive values 2131230982 to 2131230988, one per suffix
     * digit. cross_0 plus 3 gives cross_3 (2131230985), but only because no other name sorts
     * between them. Adding a drawable whose name falls in that range would shift the later values
     * when the class is regenerated.
     */
    public static final int cross_0 = 2131230982;
    public static final int cross_1 = 2131230983;
    public static final int cross_2 = 2131230984;
    public static final int cross_3 = 2131230985;
    public static final int cross_4 = 2131230986;
    public static final int cross_5 = 2131230987;
    public static final int cross_6 = 2131230988;
    public static final int design_bottom_navigation_item_background = 2131230999;
    public static final int design_fab_background = 2131231000;
    public static final int design_ic_visibility = 2131231001;
    public static final int design_ic_visibility_off = 2131231002;
    public static final int design_password_eye = 2131231003;
    public static final int design_snackbar_background = 2131231004;
    /**
     * Names that share a prefix keep one block only as long as the sort order allows.
     * dialog_amy_bg (2131231007) and dialog_amy_bg_camera_url (2131231008) sit together because
     * the longer name sorts right after the shorter one.
     */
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
    public static final int greenhot_9 = 2131231025;
    public static final int home_palette_default = 2131231033;
    public static final int home_shutterfresh_default = 2131231037;
    public static final int home_stroke_default = 2131231038;
    public static final int home_stroke_open = 2131231039;
    /**
     * The ic_ names jump from 2131231039 on the line above to 2131231070 here. A resource name
     * with no field in this class has no constant to refer to, so code cannot reach it through
     * this class.
     */
    public static final int ic_cancel = 2131231070;
    public static final int ic_clock_black_24dp = 2131231071;
    public static final int ic_delete = 2131231072;
    public static final int ic_download = 2131231073;
    public static final int ic_keyboard_black_24dp = 2131231079;
    public static final int ic_loc = 2131231084;
    public static final int ic_mtrl_checked_circle = 2131231086;
    public static final int ic_mtrl_chip_checked_black = 2131231087;
    public static final int ic_mtrl_chip_checked_circle = 2131231088;
    public static final int ic_mtrl_chip_close_circle = 2131231089;
    public static final int ic_seekbar_line_blue = 2131231093;
    public static final int ic_seekbar_line_white = 2131231094;
    public static final int ic_seekbar_thumb_press = 2131231095;
    public static final int ic_seekbar_thumb_unpress = 2131231096;
    public static final int ic_select = 2131231097;
    public static final int ic_share = 2131231098;
    public static final int ic_unselect = 2131231103;
    /**
     * icefire_12 (2131231109) comes before icefire_8 (2131231110) because names sort as text. The
     * character '1' sorts before '8', so digit suffixes here do not follow numeric order.
     */
    public static final int icefire_12 = 2131231109;
    public static final int icefire_8 = 2131231110;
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
    /**
     * The block from mtrl_dialog_background (2131231150) to navigation_empty_icon (2131231159) is
     * again one step per name. It follows a gap from 2131231135 on the line above.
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
    public static final int pictures_load_lint = 2131231181;
    public static final int popupwindow_trim_strip_triangle = 2131231184;
    /**
     * The long run of names sharing this prefix, 2131231187 up to 2131231219 on the rainbow_7 line
     * minus one, has no gaps. The run only shows that those names sort next to each other; the
     * class gives no other link between them.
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
    public static final int seekbar_bg = 2131231229;
    /**
     * selector_bg_zoom_view_item (2131231231) is its own resource, separate from bg_zoom_view_item
     * (2131230863) and bg_zoom_view_item_selected (2131230864). Nothing in this class links the
     * three values to one another.
     */
    public static final int selector_bg_zoom_view_item = 2131231231;
    public static final int selector_btn_info = 2131231234;
    public static final int selector_btn_measure = 2131231236;
    public static final int selector_btn_para = 2131231238;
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
    /**
     * The five selector_btn_temp_ names run from 2131231254 to 2131231258 without a gap. The plain
     * temp_ drawables below have their own values, such as temp_circle at 2131231289.
     */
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
     * Each temp_ shape and its _selected twin take neighbouring values, for example temp_circle
     * 2131231289 and temp_circle_selected 2131231290. Going from the plain to the selected ID adds
     * one here, but that holds only while nothing sorts between the two names.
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
    /**
     * tenmark_close is 2131231299 and tenmark_open is 2131231302. The two values leave 2131231300
     * and 2131231301 with no field here, even though the names differ only in the last word.
     */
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
     * whitehot_1 holds the largest value in the class, 2131231320. That is below
     * Integer.MAX_VALUE, 2147483647, so every ID here fits in a signed int as a positive number.
     * Because the values rise all the way down the listing, no two fields share an ID.
     */
    public static final int whitehot_1 = 2131231320;
}
