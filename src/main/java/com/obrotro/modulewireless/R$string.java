/*
 * Holds one fixed int constant for each named string entry and nothing else: there are no methods,
 * no state that changes, and no order in which anything must be called. Callers only read the
 * static fields by name. Every value is a literal, so each field is a compile-time constant that
 * javac copies into any class referring to it. Editing a number here therefore has no effect on
 * callers that are already compiled until they are rebuilt. Reading a field also does not trigger
 * initialization of this class.
 */
package com.obrotro.modulewireless;

public final class R$string {
    /**
     * Fields are sorted by name in character-code order, so the names that begin with an
     * upper-case letter, from Fusion through Retrieve_image, come before every lower-case name.
     * The values rise in step with that order, starting here at 2131820544 and going up by one to
     * Fusion_ratio at 2131820545. A reader can use that pairing to find a name from a value, but
     * the steps are not always one.
     */
    public static final int Fusion = 2131820544;
    public static final int Fusion_ratio = 2131820545;
    public static final int IR = 2131820546;
    public static final int Image_calibrated = 2131820547;
    public static final int Only_one_type_of_file_can_be_shared = 2131820548;
    public static final int Plug_in = 2131820549;
    public static final int Press_again_to_exit_the_program = 2131820550;
    public static final int Reset = 2131820551;
    public static final int Retrieve_image = 2131820552;
    /**
     * The values are not contiguous. Retrieve_image is 2131820552 and this field is 2131820554, so
     * 2131820553 belongs to no name in this class. Code must not derive one id from another by
     * adding an offset or index; each field has to be referenced by its own name.
     */
    public static final int abc_action_bar_home_description = 2131820554;
    public static final int abc_action_bar_up_description = 2131820555;
    public static final int abc_action_menu_overflow_description = 2131820556;
    public static final int abc_action_mode_done = 2131820557;
    public static final int abc_activity_chooser_view_see_all = 2131820558;
    public static final int abc_activitychooserview_choose_application = 2131820559;
    public static final int abc_capital_off = 2131820560;
    public static final int abc_capital_on = 2131820561;
    public static final int abc_menu_alt_shortcut_label = 2131820562;
    public static final int abc_menu_ctrl_shortcut_label = 2131820563;
    public static final int abc_menu_delete_shortcut_label = 2131820564;
    public static final int abc_menu_enter_shortcut_label = 2131820565;
    public static final int abc_menu_function_shortcut_label = 2131820566;
    public static final int abc_menu_meta_shortcut_label = 2131820567;
    public static final int abc_menu_shift_shortcut_label = 2131820568;
    public static final int abc_menu_space_shortcut_label = 2131820569;
    public static final int abc_menu_sym_shortcut_label = 2131820570;
    public static final int abc_prepend_shortcut_label = 2131820571;
    public static final int abc_search_hint = 2131820572;
    public static final int abc_searchview_description_clear = 2131820573;
    public static final int abc_searchview_description_query = 2131820574;
    public static final int abc_searchview_description_search = 2131820575;
    public static final int abc_searchview_description_submit = 2131820576;
    public static final int abc_searchview_description_voice = 2131820577;
    public static final int abc_shareactionprovider_share_with = 2131820578;
    public static final int abc_shareactionprovider_share_with_application = 2131820579;
    public static final int abc_toolbar_collapse_description = 2131820580;
    /**
     * The abc_ group ends just above at 2131820580, and agree takes the next value, 2131820581.
     * From here on, unprefixed names and the other prefixed groups are interleaved purely by
     * alphabet. For example, material_ and mtrl_ sit among magnifier, manual_focus,
     * modification_time and mute_video.
     */
    public static final int agree = 2131820581;
    /**
     * This is another skipped value: agree is 2131820581 and app_name is 2131820583, so no name
     * here has 2131820582.
     */
    public static final int app_name = 2131820583;
    public static final int appbar_scrolling_view_behavior = 2131820585;
    public static final int auto_focus = 2131820586;
    public static final int auto_value = 2131820587;
    public static final int battery_state_unknown = 2131820589;
    public static final int bird = 2131820590;
    public static final int black_hot = 2131820591;
    public static final int blackcold = 2131820592;
    public static final int blackred = 2131820593;
    public static final int bottom_sheet_behavior = 2131820594;
    public static final int bottomsheet_action_expand_halfway = 2131820595;
    public static final int cabinet_version = 2131820596;
    public static final int calibrate = 2131820597;
    public static final int camera = 2131820598;
    public static final int camera_about = 2131820599;
    public static final int camera_calibration = 2131820600;
    public static final int camera_feedback = 2131820601;
    public static final int camera_help = 2131820602;
    public static final int camera_initialization = 2131820603;
    public static final int camera_save_position = 2131820604;
    public static final int camera_set = 2131820605;
    public static final int camera_show = 2131820606;
    /**
     * Every value in this class is distinct, and every field is a constant variable. Both are
     * needed for these fields to appear together as case labels in a switch over an id without a
     * duplicate-label error. If two fields ever shared a value, such a switch would stop
     * compiling.
     */
    public static final int cancel = 2131820607;
    public static final int cancle_update = 2131820608;
    public static final int character_counter_content_description = 2131820609;
    public static final int character_counter_overflowed_content_description = 2131820610;
    public static final int character_counter_pattern = 2131820611;
    public static final int check_number = 2131820612;
    public static final int check_update_failure = 2131820613;
    public static final int chip_text = 2131820614;
    public static final int clear_text_end_icon_content_description = 2131820615;
    public static final int close = 2131820616;
    public static final int cloud_platform_get_files_again = 2131820617;
    public static final int coldwhite = 2131820618;
    public static final int compass = 2131820619;
    public static final int confirm = 2131820620;
    public static final int confirm_reset = 2131820621;
    public static final int connect_fail_info = 2131820622;
    public static final int connect_help = 2131820623;
    public static final int connect_help_detail = 2131820624;
    public static final int connect_help_detail_2 = 2131820625;
    public static final int connect_help_detail_highlight = 2131820626;
    public static final int connect_help_info = 2131820627;
    public static final int connect_info = 2131820628;
    public static final int connect_now = 2131820629;
    /**
     * The step from connect_now at 2131820629 to cross at 2131820636 is seven. A table sized or
     * indexed by the distance from the first id would therefore hold empty slots here and at each
     * other jump.
     */
    public static final int cross = 2131820636;
    public static final int delete_all = 2131820637;
    public static final int delete_failed = 2131820638;
    public static final int delete_pic = 2131820639;
    public static final int delete_size_vedio_photo = 2131820640;
    public static final int delete_success = 2131820641;
    public static final int delete_this_photo = 2131820642;
    public static final int deleting = 2131820643;
    public static final int detect_connect_device = 2131820644;
    public static final int device = 2131820645;
    public static final int device_connect = 2131820646;
    public static final int device_info = 2131820647;
    public static final int device_list = 2131820648;
    public static final int device_list_old = 2131820649;
    public static final int device_searching = 2131820650;
    public static final int device_sn = 2131820651;
    public static final int diagonal_flip = 2131820652;
    public static final int dialog_sure_to_initialization = 2131820653;
    public static final int disagree = 2131820654;
    public static final int disconnect = 2131820655;
    public static final int disconnect_info = 2131820656;
    public static final int display_env_info = 2131820657;
    public static final int display_setting = 2131820658;
    public static final int double_click = 2131820659;
    public static final int double_mode = 2131820660;
    public static final int download = 2131820661;
    public static final int download_complete = 2131820662;
    public static final int download_firm = 2131820663;
    public static final int download_size_video_photo = 2131820664;
    public static final int draw_prompt = 2131820665;
    public static final int error_icon_content_description = 2131820668;
    public static final int error_psw = 2131820669;
    public static final int exposed_dropdown_menu_content_description = 2131820671;
    public static final int fab_transformation_scrim_behavior = 2131820672;
    public static final int fab_transformation_sheet_behavior = 2131820673;
    public static final int failed_to_get_location = 2131820674;
    public static final int failed_to_get_location_info = 2131820675;
    public static final int file_name = 2131820676;
    public static final int file_size = 2131820677;
    public static final int fireice = 2131820678;
    public static final int flip_horizontal = 2131820679;
    public static final int flip_vertical = 2131820680;
    public static final int fusion_registration = 2131820681;
    public static final int gallery = 2131820682;
    public static final int got_it = 2131820683;
    public static final int gprs_prompt = 2131820684;
    public static final int gray = 2131820685;
    public static final int greenhot = 2131820686;
    public static final int greenred = 2131820687;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820688;
    public static final int home_no_device = 2131820689;
    public static final int home_no_device_connect = 2131820690;
    public static final int home_no_device_wifi = 2131820691;
    public static final int hotspot = 2131820692;
    public static final int hotspot_info = 2131820693;
    /**
     * Renaming or deleting a field breaks every caller that names it at compile time. Changing
     * only its number breaks nothing at compile time, and callers built earlier keep the old
     * inlined value.
     */
    public static final int icon_content_description = 2131820695;
    public static final int ignore_this_version = 2131820696;
    public static final int image_flip = 2131820697;
    public static final int image_info = 2131820698;
    public static final int image_info_camera = 2131820699;
    public static final int image_info_filepath = 2131820700;
    public static final int image_info_gps = 2131820701;
    public static final int image_rotation = 2131820702;
    public static final int image_vedio_num = 2131820703;
    public static final int imix = 2131820704;
    public static final int info_set_complete = 2131820705;
    public static final int input_password = 2131820706;
    public static final int insert_phone = 2131820707;
    public static final int install_firm = 2131820708;
    public static final int installing = 2131820709;
    public static final int ir_pip = 2131820710;
    public static final int iron = 2131820711;
    public static final int item_view_role_description = 2131820712;
    public static final int kernel_version = 2131820713;
    public static final int last_connect_time = 2131820715;
    public static final int latest_version = 2131820716;
    public static final int latitude = 2131820717;
    public static final int lava = 2131820718;
    public static final int left_right_slide = 2131820719;
    public static final int local = 2131820722;
    public static final int long_press_to_move = 2131820723;
    public static final int longitude = 2131820724;
    public static final int low_battery = 2131820725;
    public static final int magnifier = 2131820726;
    public static final int manual_focus = 2131820727;
    /**
     * The material_ names run from 2131820728 to 2131820742 with no gap, fifteen fields for
     * fifteen values, and then give way to modification_time at 2131820743.
     */
    public static final int material_clock_display_divider = 2131820728;
    public static final int material_clock_toggle_content_description = 2131820729;
    public static final int material_hour_selection = 2131820730;
    public static final int material_hour_suffix = 2131820731;
    public static final int material_minute_selection = 2131820732;
    public static final int material_minute_suffix = 2131820733;
    public static final int material_slider_range_end = 2131820734;
    public static final int material_slider_range_start = 2131820735;
    public static final int material_timepicker_am = 2131820736;
    public static final int material_timepicker_clock_mode_description = 2131820737;
    public static final int material_timepicker_hour = 2131820738;
    public static final int material_timepicker_minute = 2131820739;
    public static final int material_timepicker_pm = 2131820740;
    public static final int material_timepicker_select_time = 2131820741;
    public static final int material_timepicker_text_input_mode_description = 2131820742;
    public static final int modification_time = 2131820743;
    /**
     * The mtrl_ names fill 2131820744 through 2131820778 with no gap: thirty-five fields for
     * thirty-five values. They sort after modification_time because 'o' precedes 't'.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820744;
    public static final int mtrl_chip_close_icon_content_description = 2131820745;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820746;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820747;
    public static final int mtrl_picker_a11y_next_month = 2131820748;
    public static final int mtrl_picker_a11y_prev_month = 2131820749;
    public static final int mtrl_picker_announce_current_selection = 2131820750;
    public static final int mtrl_picker_cancel = 2131820751;
    public static final int mtrl_picker_confirm = 2131820752;
    public static final int mtrl_picker_date_header_selected = 2131820753;
    public static final int mtrl_picker_date_header_title = 2131820754;
    public static final int mtrl_picker_date_header_unselected = 2131820755;
    public static final int mtrl_picker_day_of_week_column_header = 2131820756;
    public static final int mtrl_picker_invalid_format = 2131820757;
    public static final int mtrl_picker_invalid_format_example = 2131820758;
    public static final int mtrl_picker_invalid_format_use = 2131820759;
    public static final int mtrl_picker_invalid_range = 2131820760;
    public static final int mtrl_picker_navigate_to_year_description = 2131820761;
    public static final int mtrl_picker_out_of_range = 2131820762;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820763;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820764;
    public static final int mtrl_picker_range_header_selected = 2131820765;
    public static final int mtrl_picker_range_header_title = 2131820766;
    public static final int mtrl_picker_range_header_unselected = 2131820767;
    public static final int mtrl_picker_save = 2131820768;
    public static final int mtrl_picker_text_input_date_hint = 2131820769;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820770;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820771;
    public static final int mtrl_picker_text_input_day_abbr = 2131820772;
    public static final int mtrl_picker_text_input_month_abbr = 2131820773;
    public static final int mtrl_picker_text_input_year_abbr = 2131820774;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820775;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820776;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820777;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820778;
    public static final int mute_video = 2131820779;
    public static final int network_disconnect = 2131820780;
    public static final int new_version = 2131820781;
    public static final int new_version_download = 2131820782;
    public static final int new_version_size = 2131820783;
    public static final int new_version_wireless = 2131820784;
    public static final int no_device = 2131820785;
    public static final int no_flip = 2131820787;
    public static final int no_permission = 2131820789;
    public static final int not_found_update_file = 2131820793;
    public static final int p2_info1 = 2131820794;
    public static final int p2_info2 = 2131820795;
    public static final int p2_info3 = 2131820796;
    public static final int password_toggle_content_description = 2131820797;
    public static final int path_password_eye = 2131820798;
    public static final int path_password_eye_mask_strike_through = 2131820799;
    public static final int path_password_eye_mask_visible = 2131820800;
    public static final int path_password_strike_through = 2131820801;
    public static final int permission_info_gallery = 2131820803;
    public static final int permission_info_location = 2131820804;
    public static final int photo = 2131820805;
    /**
     * photo is 2131820805 and picture_loading is 2131820814, a jump of nine, so no name here has
     * any of the eight values between them.
     */
    public static final int picture_loading = 2131820814;
    public static final int pinch_to_zoom_image = 2131820816;
    public static final int pip = 2131820817;
    public static final int please_photo = 2131820818;
    public static final int plug_in_detected = 2131820819;
    public static final int plug_in_not_detected = 2131820820;
    public static final int prgress_downloading = 2131820823;
    public static final int product_module = 2131820824;
    public static final int product_sn = 2131820825;
    public static final int prompt_information = 2131820826;
    public static final int pseudo_color = 2131820827;
    public static final int puor = 2131820828;
    /**
     * The two qmui_ fields take 2131820829 and 2131820830, which places them after puor and before
     * rainbow purely by name order.
     */
    public static final int qmui_cancel = 2131820829;
    public static final int qmui_tool_fixellipsize = 2131820830;
    public static final int rainbow = 2131820831;
    public static final int rdgy = 2131820832;
    public static final int record_image_mode_info = 2131820833;
    public static final int recording_time_is_to_short = 2131820835;
    public static final int refresh = 2131820836;
    public static final int remain = 2131820839;
    public static final int response_is_null = 2131820840;
    public static final int restart_waiting = 2131820841;
    public static final int return_default_page = 2131820842;
    public static final int save = 2131820843;
    public static final int save_gps_info = 2131820844;
    public static final int search_menu_title = 2131820845;
    public static final int select = 2131820846;
    public static final int set_config_fail = 2131820847;
    public static final int set_temp_unit_info = 2131820848;
    public static final int shadeblue = 2131820849;
    public static final int shadegreen = 2131820850;
    public static final int shadered = 2131820851;
    public static final int share = 2131820852;
    public static final int share_size_vedio_photo = 2131820853;
    public static final int share_this_photo = 2131820854;
    public static final int sky = 2131820855;
    public static final int special = 2131820859;
    public static final int speed = 2131820860;
    /**
     * The srl_ names fill 2131820861 through 2131820877 with no gap, seventeen fields for
     * seventeen values. The footer entries come before the header entries because 'f' precedes
     * 'h'.
     */
    public static final int srl_component_falsify = 2131820861;
    public static final int srl_content_empty = 2131820862;
    public static final int srl_footer_failed = 2131820863;
    public static final int srl_footer_finish = 2131820864;
    public static final int srl_footer_loading = 2131820865;
    public static final int srl_footer_nothing = 2131820866;
    public static final int srl_footer_pulling = 2131820867;
    public static final int srl_footer_refreshing = 2131820868;
    public static final int srl_footer_release = 2131820869;
    public static final int srl_header_failed = 2131820870;
    public static final int srl_header_finish = 2131820871;
    public static final int srl_header_loading = 2131820872;
    public static final int srl_header_pulling = 2131820873;
    public static final int srl_header_refreshing = 2131820874;
    public static final int srl_header_release = 2131820875;
    public static final int srl_header_secondary = 2131820876;
    public static final int srl_header_update = 2131820877;
    public static final int start_play = 2131820878;
    public static final int status_bar_notification_info_overflow = 2131820879;
    public static final int storage_manage = 2131820880;
    public static final int sunnrise = 2131820882;
    public static final int sunset = 2131820883;
    public static final int system_settings_wlan_connected = 2131820884;
    public static final int system_settings_wlan_connecting = 2131820885;
    public static final int system_settings_wlan_disconnect = 2131820886;
    public static final int system_settings_wlan_obtaining_ip = 2131820887;
    public static final int time = 2131820888;
    public static final int time_out = 2131820889;
    public static final int top_menu_viewmode = 2131820890;
    public static final int total = 2131820891;
    public static final int transferring = 2131820892;
    public static final int transport_firm = 2131820893;
    public static final int unzip_file = 2131820894;
    public static final int up_down_slide = 2131820895;
    public static final int update = 2131820896;
    public static final int update_check = 2131820897;
    public static final int update_complete = 2131820898;
    public static final int upgrade_failed = 2131820899;
    public static final int used = 2131820903;
    /**
     * The five user_xieyi_ fields use 2131820904 through 2131820908 without a break. used is one
     * below at 2131820903, and video follows at 2131820912.
     */
    public static final int user_xieyi_and = 2131820904;
    public static final int user_xieyi_dialog = 2131820905;
    public static final int user_xieyi_disclaimer = 2131820906;
    public static final int user_xieyi_notice = 2131820907;
    public static final int user_xieyi_private = 2131820908;
    public static final int video = 2131820912;
    public static final int video_duration = 2131820913;
    public static final int video_mode = 2131820914;
    public static final int video_mode_info = 2131820915;
    public static final int video_setting = 2131820916;
    public static final int video_with_osd = 2131820917;
    public static final int video_without_osd = 2131820918;
    public static final int visible = 2131820919;
    public static final int warnblue = 2131820920;
    public static final int warngreen = 2131820921;
    public static final int warnred = 2131820922;
    public static final int watermark = 2131820923;
    public static final int white_hot = 2131820926;
    public static final int wifi_connect = 2131820927;
    public static final int wifi_name = 2131820928;
    public static final int wifi_name_info = 2131820929;
    public static final int wifi_password = 2131820930;
    public static final int wifi_psw_info = 2131820931;
    public static final int wifi_setting = 2131820932;
    public static final int wireless_module = 2131820934;
    public static final int wirless_update_info = 2131820935;
    /**
     * At 2131820936, wlan_connect holds the largest value in this class, and Fusion at 2131820544
     * holds the smallest. The whole range sits below the first value in the xml constants class,
     * 2132017152, so an id from this class never equals one from that class.
     */
    public static final int wlan_connect = 2131820936;

    /**
     * Because this private constructor is the only one declared, no code outside the class can
     * create an instance. Together with final, this leaves the type as a namespace for the
     * constants above.
     */
    private R$string() {
    }
}
