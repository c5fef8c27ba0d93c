/*
 * Supplies several hundred named int constants from one final class that cannot be instantiated,
 * so other code reads them only as static fields such as R$id.BOTTOM_END. Each value is a literal
 * compile-time constant. Names are sorted in character-code order, and the values rise strictly
 * down the list from 2131361793 to 2131362667, so no two names share a number. There are no
 * methods, no mutable state and no call order to respect; the class only hands out fixed numbers.
 */
package com.obrotro.modulewireless;

/**
 * Being final, and with only a private constructor, the class can neither be subclassed nor
 * instantiated, so its fields are reached only through the class name. The values are distinct
 * constant expressions, so any mix of them can serve as case labels in one switch statement
 * without a duplicate-label compile error. Each value also lies between 2131361793 and 2131362667,
 * so none is zero or negative.
 */
public final class R$id {
   /**
    * Because this is a static final int set from a literal, javac copies the number into every
    * class that reads it. If the value here changes, classes compiled against the old value keep
    * the old number until they are recompiled. In hex, 2131361793 is 0x7F0A0001, since 0x7F0A0000
    * is 127 × 16777216 plus 10 × 65536, which is 2131361792.
    */
   public static final int BOTTOM_END = 2131361793;
   public static final int BOTTOM_START = 2131361794;
   /**
    * Values are not consecutive. BOTTOM_START is 2131361794 and ChartRectBuilder is 2131361796, so
    * 2131361795 belongs to no field here. Stepping by one from one constant to reach the next one
    * gives wrong results; read each field by name.
    */
   public static final int ChartRectBuilder = 2131361796;
   public static final int CircleBuilder = 2131361797;
   public static final int ClockBuilder = 2131361798;
   public static final int DoubleCircleBuilder = 2131361799;
   public static final int ElasticBallBuilder = 2131361800;
   public static final int FixedBehind = 2131361802;
   public static final int FixedFront = 2131361803;
   public static final int InfectionBallBuilder = 2131361804;
   public static final int IntertwineBuilder = 2131361805;
   public static final int LeafBuilder = 2131361806;
   public static final int LinearLayout1 = 2131361807;
   public static final int MatchLayout = 2131361809;
   public static final int MusicPathBuilder = 2131361810;
   public static final int NO_DEBUG = 2131361811;
   public static final int PacManBuilder = 2131361812;
   public static final int RotateCircleBuilder = 2131361813;
   public static final int SHOW_ALL = 2131361815;
   public static final int SHOW_PATH = 2131361816;
   public static final int SHOW_PROGRESS = 2131361817;
   /**
    * Scale is a separate field from the lowercase scale further down (2131362430), because Java
    * names are case-sensitive. Swapping one for the other compiles without error but yields a
    * different number.
    */
   public static final int Scale = 2131361819;
   public static final int SearchPathBuilder = 2131361820;
   public static final int SingleCircleBuilder = 2131361821;
   public static final int SnakeCircleBuilder = 2131361822;
   public static final int StairsPathBuilder = 2131361823;
   public static final int StairsRectBuilder = 2131361824;
   public static final int StarBuilder = 2131361825;
   public static final int TOP_END = 2131361826;
   public static final int TOP_START = 2131361827;
   public static final int TextBuilder = 2131361828;
   public static final int Translate = 2131361829;
   /**
    * This first lowercase name follows every uppercase name because sorting is by character code,
    * and 'T' (0x54) comes before 'a' (0x61). So accelerate (2131361830) sits just after Translate
    * (2131361829), not near the start of the alphabet.
    */
   public static final int accelerate = 2131361830;
   public static final int accessibility_action_clickable_span = 2131361831;
   /**
    * The digit suffix on these names does not predict the value. _0 is 2131361832 and _1 is
    * 2131361833, but _2 is 2131361844, twelve above _0, because _10 through _19 sort between _1
    * and _2. Code that needs the action for index n must map n to the named field rather than add
    * n to _0.
    */
   public static final int accessibility_custom_action_0 = 2131361832;
   public static final int accessibility_custom_action_1 = 2131361833;
   /**
    * In character order "_10" sorts before "_2": the strings first differ at the character after
    * "_1", where the end of "_1" comes before "0". That is why _10 (2131361834) follows _1
    * directly.
    */
   public static final int accessibility_custom_action_10 = 2131361834;
   public static final int accessibility_custom_action_11 = 2131361835;
   public static final int accessibility_custom_action_12 = 2131361836;
   public static final int accessibility_custom_action_13 = 2131361837;
   public static final int accessibility_custom_action_14 = 2131361838;
   public static final int accessibility_custom_action_15 = 2131361839;
   public static final int accessibility_custom_action_16 = 2131361840;
   public static final int accessibility_custom_action_17 = 2131361841;
   public static final int accessibility_custom_action_18 = 2131361842;
   public static final int accessibility_custom_action_19 = 2131361843;
   public static final int accessibility_custom_action_2 = 2131361844;
   /**
    * After _19 (2131361843) comes _2 (2131361844) and only then _20 (2131361845). The same prefix
    * rule that placed _10 after _1 places _20 through _29 after _2.
    */
   public static final int accessibility_custom_action_20 = 2131361845;
   public static final int accessibility_custom_action_21 = 2131361846;
   public static final int accessibility_custom_action_22 = 2131361847;
   public static final int accessibility_custom_action_23 = 2131361848;
   public static final int accessibility_custom_action_24 = 2131361849;
   public static final int accessibility_custom_action_25 = 2131361850;
   public static final int accessibility_custom_action_26 = 2131361851;
   public static final int accessibility_custom_action_27 = 2131361852;
   public static final int accessibility_custom_action_28 = 2131361853;
   public static final int accessibility_custom_action_29 = 2131361854;
   /**
    * _3 is 2131361855, 23 above _0. The offsets between suffix numbers and values keep changing
    * across this group, so no fixed formula turns a suffix into a value.
    */
   public static final int accessibility_custom_action_3 = 2131361855;
   public static final int accessibility_custom_action_30 = 2131361856;
   public static final int accessibility_custom_action_31 = 2131361857;
   /**
    * _4 through _9 take consecutive values 2131361858 to 2131361863 only because no other name
    * sorts between them. This run ends the group, and action0 follows at 2131361864.
    */
   public static final int accessibility_custom_action_4 = 2131361858;
   public static final int accessibility_custom_action_5 = 2131361859;
   public static final int accessibility_custom_action_6 = 2131361860;
   public static final int accessibility_custom_action_7 = 2131361861;
   public static final int accessibility_custom_action_8 = 2131361862;
   public static final int accessibility_custom_action_9 = 2131361863;
   /**
    * action0 comes before action_bar because '0' (0x30) has a lower code than '_' (0x5F). Digits
    * and underscores decide the order throughout the file, not word boundaries.
    */
   public static final int action0 = 2131361864;
   public static final int action_bar = 2131361865;
   public static final int action_bar_activity_content = 2131361866;
   public static final int action_bar_container = 2131361867;
   public static final int action_bar_root = 2131361868;
   public static final int action_bar_spinner = 2131361869;
   public static final int action_bar_subtitle = 2131361870;
   public static final int action_bar_title = 2131361871;
   public static final int action_container = 2131361872;
   public static final int action_context_bar = 2131361873;
   public static final int action_divider = 2131361874;
   public static final int action_image = 2131361875;
   public static final int action_menu_divider = 2131361876;
   public static final int action_menu_presenter = 2131361877;
   public static final int action_mode_bar = 2131361878;
   public static final int action_mode_bar_stub = 2131361879;
   public static final int action_mode_close_button = 2131361880;
   public static final int action_text = 2131361881;
   public static final int actions = 2131361882;
   public static final int activity_chooser_view_content = 2131361883;
   public static final int add = 2131361884;
   public static final int advanced_selfie_scroll = 2131361885;
   public static final int alertTitle = 2131361888;
   public static final int aligned = 2131361889;
   public static final int animateToEnd = 2131361893;
   public static final int animateToStart = 2131361894;
   public static final int any = 2131361895;
   public static final int asConfigured = 2131361896;
   public static final int async = 2131361897;
   public static final int auto = 2131361898;
   public static final int autoComplete = 2131361899;
   public static final int autoCompleteToEnd = 2131361900;
   public static final int autoCompleteToStart = 2131361901;
   public static final int back = 2131361902;
   public static final int barrier = 2131361903;
   public static final int baseline = 2131361904;
   public static final int batteryview = 2131361905;
   public static final int blocking = 2131361908;
   public static final int blur_dialog_bg = 2131361909;
   public static final int bottom = 2131361910;
   public static final int bottom_sheet = 2131361912;
   public static final int bounce = 2131361913;
   public static final int btn_auto = 2131361917;
   public static final int btn_cancel = 2131361919;
   public static final int btn_confirm = 2131361923;
   public static final int btn_name_clear = 2131361932;
   public static final int btn_password_clear = 2131361935;
   public static final int btn_reconnect = 2131361937;
   public static final int btn_reset = 2131361938;
   public static final int btn_scale = 2131361940;
   public static final int btn_update = 2131361944;
   public static final int btn_wlan_state = 2131361946;
   public static final int button = 2131361951;
   public static final int buttonPanel = 2131361952;
   public static final int cancel_action = 2131361955;
   public static final int cancel_button = 2131361956;
   public static final int center = 2131361960;
   public static final int chain = 2131361964;
   public static final int checkbox = 2131361968;
   public static final int checked = 2131361969;
   public static final int chevron = 2131361970;
   public static final int chip = 2131361971;
   /**
    * chip (2131361971), chip1, chip2 and chip3 (2131361974) come before chip_group (2131361975)
    * because each digit code is lower than '_'. The numbered names get adjacent values here only
    * because nothing else sorts between them.
    */
   public static final int chip1 = 2131361972;
   public static final int chip2 = 2131361973;
   public static final int chip3 = 2131361974;
   public static final int chip_group = 2131361975;
   public static final int chronometer = 2131361976;
   public static final int circle_center = 2131361977;
   public static final int circle_progress = 2131361978;
   public static final int circle_progress_view = 2131361979;
   public static final int cl = 2131361981;
   public static final int clear_text = 2131361987;
   public static final int clockwise = 2131361990;
   public static final int confirm_button = 2131361994;
   public static final int container = 2131361996;
   public static final int content = 2131361997;
   public static final int contentPanel = 2131361998;
   public static final int contiguous = 2131362000;
   public static final int coordinator = 2131362001;
   public static final int cos = 2131362002;
   public static final int counterclockwise = 2131362003;
   public static final int custom = 2131362004;
   public static final int customPanel = 2131362005;
   public static final int cut = 2131362006;
   public static final int date_picker_actions = 2131362007;
   public static final int decelerate = 2131362009;
   public static final int decelerateAndComplete = 2131362010;
   public static final int decor_content_parent = 2131362011;
   public static final int default_activity_button = 2131362012;
   public static final int deltaRelative = 2131362013;
   public static final int design_bottom_sheet = 2131362015;
   public static final int design_menu_item_action_area = 2131362016;
   public static final int design_menu_item_action_area_stub = 2131362017;
   public static final int design_menu_item_text = 2131362018;
   public static final int design_navigation_view = 2131362019;
   public static final int dialog_button = 2131362020;
   public static final int disjoint = 2131362026;
   public static final int disposable = 2131362028;
   public static final int dragDown = 2131362030;
   public static final int dragEnd = 2131362031;
   public static final int dragLeft = 2131362032;
   public static final int dragRight = 2131362033;
   public static final int dragStart = 2131362034;
   public static final int dragUp = 2131362035;
   public static final int dropdown_menu = 2131362037;
   public static final int dsb_vertical = 2131362040;
   public static final int dt_total = 2131362044;
   public static final int dt_used = 2131362045;
   /**
    * The lower 16 bits pass 0x00FF in this region. easeIn is 2131362049, which is 0x7F0A0101, so
    * its low part is 257. Across the whole class the upper 16 bits stay 0x7F0A, that is 32522; id
    * >>> 16 gives 32522 for every field here.
    */
   public static final int easeIn = 2131362049;
   public static final int easeInOut = 2131362050;
   public static final int easeOut = 2131362051;
   public static final int edit_query = 2131362053;
   public static final int elastic = 2131362055;
   public static final int empty_view_button = 2131362056;
   public static final int empty_view_detail = 2131362057;
   public static final int empty_view_loading = 2131362058;
   public static final int empty_view_title = 2131362059;
   public static final int end = 2131362060;
   public static final int endToStart = 2131362061;
   public static final int end_padder = 2131362062;
   public static final int et_password = 2131362065;
   public static final int et_ssid = 2131362066;
   public static final int expand_activities_button = 2131362069;
   public static final int expanded_menu = 2131362070;
   public static final int fade = 2131362071;
   public static final int fill = 2131362076;
   public static final int filled = 2131362079;
   public static final int fixed = 2131362082;
   public static final int flip = 2131362083;
   public static final int floating = 2131362087;
   public static final int forever = 2131362088;
   public static final int fragment_container_view_tag = 2131362089;
   public static final int front = 2131362091;
   public static final int ghost_view = 2131362092;
   public static final int ghost_view_holder = 2131362093;
   public static final int glide_custom_view_target_tag = 2131362094;
   public static final int gone = 2131362095;
   public static final int group_divider = 2131362098;
   public static final int group_list_item_accessoryView = 2131362099;
   public static final int group_list_item_detailTextView = 2131362100;
   public static final int group_list_item_holder_after_title = 2131362101;
   public static final int group_list_item_holder_before_accessory = 2131362102;
   public static final int group_list_item_imageView = 2131362103;
   public static final int group_list_item_textView = 2131362104;
   public static final int group_list_item_tips_dot = 2131362105;
   public static final int group_list_item_tips_new = 2131362106;
   public static final int group_list_section_header_textView = 2131362107;
   /**
    * guideline, guideline2 and guideline3 hold 2131362112, 2131362113 and 2131362114. The bare
    * name sorts first because a shorter string that is a prefix of a longer one orders before it.
    */
   public static final int guideline = 2131362112;
   public static final int guideline2 = 2131362113;
   public static final int guideline3 = 2131362114;
   public static final int header_title = 2131362117;
   public static final int home = 2131362119;
   public static final int honorRequest = 2131362121;
   public static final int horizontal = 2131362122;
   public static final int icon = 2131362132;
   public static final int icon_group = 2131362134;
   public static final int ignore = 2131362136;
   public static final int ignoreRequest = 2131362137;
   public static final int image = 2131362138;
   public static final int imageView = 2131362139;
   public static final int incompressible = 2131362144;
   public static final int info = 2131362145;
   public static final int invisible = 2131362148;
   public static final int inward = 2131362149;
   public static final int italic = 2131362150;
   public static final int item_touch_helper_previous_elevation = 2131362151;
   public static final int iv_battery = 2131362153;
   public static final int iv_cross = 2131362156;
   public static final int iv_sdcard = 2131362169;
   public static final int iv_top = 2131362175;
   public static final int jumpToEnd = 2131362181;
   public static final int jumpToStart = 2131362182;
   public static final int labelGroup = 2131362183;
   public static final int labeled = 2131362184;
   public static final int largeLabel = 2131362185;
   public static final int layout = 2131362186;
   public static final int left = 2131362190;
   public static final int leftToRight = 2131362191;
   public static final int left_center = 2131362192;
   /**
    * line1 is 2131362195 and line3 is 2131362196, adjacent even though the suffixes skip 2. Values
    * follow sorted position, not the digits in a name, so a suffix gap gives no size for the value
    * gap.
    */
   public static final int line1 = 2131362195;
   public static final int line3 = 2131362196;
   public static final int linear = 2131362197;
   public static final int linearLayout = 2131362198;
   public static final int linearLayout2 = 2131362199;
   public static final int linearLayout3 = 2131362200;
   /**
    * listMode (2131362206) precedes list_item (2131362207) because uppercase 'M' (0x4D) is below
    * '_' (0x5F). Capitalised camel-case names therefore sort ahead of underscore names that share
    * the same prefix.
    */
   public static final int listMode = 2131362206;
   public static final int list_item = 2131362207;
   public static final int live_video_bar = 2131362209;
   public static final int live_video_snap_thumb = 2131362210;
   public static final int ll_bottom = 2131362212;
   public static final int ll_progress = 2131362229;
   public static final int masked = 2131362239;
   public static final int material_clock_display = 2131362240;
   public static final int material_clock_face = 2131362241;
   public static final int material_clock_hand = 2131362242;
   public static final int material_clock_period_am_button = 2131362243;
   public static final int material_clock_period_pm_button = 2131362244;
   public static final int material_clock_period_toggle = 2131362245;
   public static final int material_hour_text_input = 2131362246;
   public static final int material_hour_tv = 2131362247;
   public static final int material_label = 2131362248;
   public static final int material_minute_text_input = 2131362249;
   public static final int material_minute_tv = 2131362250;
   public static final int material_textinput_timepicker = 2131362251;
   public static final int material_timepicker_cancel_button = 2131362252;
   public static final int material_timepicker_container = 2131362253;
   public static final int material_timepicker_edit_text = 2131362254;
   public static final int material_timepicker_mode_button = 2131362255;
   public static final int material_timepicker_ok_button = 2131362256;
   public static final int material_timepicker_view = 2131362257;
   public static final int material_value_index = 2131362258;
   public static final int media_actions = 2131362259;
   public static final int message = 2131362260;
   public static final int middle = 2131362261;
   public static final int mini = 2131362263;
   public static final int mini_content_protection = 2131362264;
   public static final int month_grid = 2131362268;
   public static final int month_navigation_bar = 2131362269;
   public static final int month_navigation_fragment_toggle = 2131362270;
   public static final int month_navigation_next = 2131362271;
   public static final int month_navigation_previous = 2131362272;
   public static final int month_title = 2131362273;
   public static final int motion_base = 2131362274;
   public static final int mtrl_anchor_parent = 2131362275;
   public static final int mtrl_calendar_day_selector_frame = 2131362276;
   public static final int mtrl_calendar_days_of_week = 2131362277;
   public static final int mtrl_calendar_frame = 2131362278;
   public static final int mtrl_calendar_main_pane = 2131362279;
   public static final int mtrl_calendar_months = 2131362280;
   public static final int mtrl_calendar_selection_frame = 2131362281;
   public static final int mtrl_calendar_text_input_frame = 2131362282;
   public static final int mtrl_calendar_year_selector_frame = 2131362283;
   public static final int mtrl_card_checked_layer_id = 2131362284;
   public static final int mtrl_child_content_container = 2131362285;
   public static final int mtrl_internal_children_alpha_tag = 2131362286;
   public static final int mtrl_motion_snapshot_view = 2131362287;
   public static final int mtrl_picker_fullscreen = 2131362288;
   public static final int mtrl_picker_header = 2131362289;
   public static final int mtrl_picker_header_selection_text = 2131362290;
   public static final int mtrl_picker_header_title_and_selection = 2131362291;
   public static final int mtrl_picker_header_toggle = 2131362292;
   public static final int mtrl_picker_text_input_date = 2131362293;
   public static final int mtrl_picker_text_input_range_end = 2131362294;
   public static final int mtrl_picker_text_input_range_start = 2131362295;
   public static final int mtrl_picker_title_text = 2131362296;
   public static final int mtrl_view_tag_bottom_padding = 2131362297;
   public static final int multiply = 2131362298;
   public static final int name_text = 2131362299;
   public static final int navigation_header_container = 2131362300;
   public static final int none = 2131362305;
   public static final int normal = 2131362306;
   public static final int notification_background = 2131362307;
   public static final int notification_main_column = 2131362308;
   public static final int notification_main_column_container = 2131362309;
   public static final int off = 2131362310;
   public static final int on = 2131362311;
   public static final int outline = 2131362316;
   public static final int outward = 2131362318;
   public static final int packed = 2131362319;
   public static final int palette_button = 2131362320;
   public static final int palette_button_bg = 2131362321;
   public static final int palette_title_view = 2131362322;
   public static final int parallax = 2131362323;
   public static final int parent = 2131362324;
   public static final int parentPanel = 2131362325;
   public static final int parentRelative = 2131362326;
   public static final int parent_matrix = 2131362327;
   public static final int password_toggle = 2131362328;
   public static final int path = 2131362329;
   public static final int pathRelative = 2131362330;
   public static final int percent = 2131362334;
   public static final int pin = 2131362335;
   public static final int player_ll = 2131362337;
   public static final int position = 2131362339;
   public static final int postLayout = 2131362340;
   /**
    * As a worked split, progress is 2131362345. Subtracting 2131361792 (0x7F0A0000) leaves 553,
    * which is 0x229, so progress & 0xFFFF equals 553 and the full value is 0x7F0A0229.
    */
   public static final int progress = 2131362345;
   public static final int progress_circular = 2131362347;
   public static final int progress_horizontal = 2131362348;
   public static final int qliv_photo = 2131362364;
   public static final int qliv_remain = 2131362365;
   public static final int qliv_video = 2131362369;
   public static final int qmui_bottom_sheet_cancel = 2131362370;
   public static final int qmui_bottom_sheet_title = 2131362371;
   public static final int qmui_click_debounce_action = 2131362372;
   public static final int qmui_click_timestamp = 2131362373;
   public static final int qmui_dialog_content_id = 2131362374;
   public static final int qmui_dialog_edit_input = 2131362375;
   public static final int qmui_dialog_edit_right_icon = 2131362376;
   public static final int qmui_dialog_operator_layout_id = 2131362377;
   public static final int qmui_dialog_title_id = 2131362378;
   public static final int qmui_do_not_intercept_keyboard_inset = 2131362379;
   public static final int qmui_popup_close_btn_id = 2131362380;
   public static final int qmui_skin_adapter = 2131362381;
   public static final int qmui_skin_current = 2131362382;
   public static final int qmui_skin_default_attr_provider = 2131362383;
   public static final int qmui_skin_dispatch_interceptor = 2131362384;
   public static final int qmui_skin_skip_for_maker = 2131362385;
   public static final int qmui_skin_value = 2131362386;
   public static final int qmui_tab_segment_item_id = 2131362387;
   public static final int qmui_topbar_item_left_back = 2131362388;
   public static final int qmui_view_can_not_cache_tag = 2131362389;
   public static final int qmui_view_offset_helper = 2131362390;
   public static final int qmui_window_inset_keyboard_area_consumer = 2131362391;
   public static final int radio = 2131362392;
   public static final int reconnect = 2131362395;
   public static final int record_layout_timer = 2131362397;
   public static final int record_timer = 2131362398;
   public static final int recorder_red_point = 2131362399;
   public static final int recorder_timer = 2131362400;
   public static final int rectangles = 2131362401;
   public static final int recycle_view = 2131362402;
   public static final int recycle_view_old = 2131362403;
   public static final int render_fl = 2131362407;
   public static final int render_holder = 2131362408;
   public static final int reverseSawtooth = 2131362410;
   public static final int right = 2131362411;
   public static final int rightToLeft = 2131362412;
   public static final int right_icon = 2131362413;
   public static final int right_side = 2131362415;
   public static final int rl_text_container = 2131362419;
   public static final int rounded = 2131362420;
   public static final int row_index_key = 2131362421;
   public static final int save_non_transition_alpha = 2131362425;
   public static final int save_overlay_view = 2131362426;
   public static final int sawtooth = 2131362427;
   /**
    * This lowercase scale (2131362430) is unrelated to Scale (2131361819). The two sit far apart
    * because uppercase names sort before all lowercase ones.
    */
   public static final int scale = 2131362430;
   public static final int screen = 2131362432;
   public static final int scrollIndicatorDown = 2131362434;
   public static final int scrollIndicatorUp = 2131362435;
   public static final int scrollView = 2131362436;
   public static final int scrollable = 2131362437;
   public static final int sdcard = 2131362438;
   public static final int search_badge = 2131362439;
   public static final int search_bar = 2131362440;
   public static final int search_button = 2131362441;
   public static final int search_close_btn = 2131362442;
   public static final int search_edit_frame = 2131362443;
   public static final int search_go_btn = 2131362444;
   public static final int search_mag_icon = 2131362445;
   public static final int search_plate = 2131362446;
   public static final int search_src_text = 2131362447;
   public static final int search_voice_btn = 2131362448;
   public static final int select_dialog_listview = 2131362454;
   public static final int selected = 2131362456;
   public static final int selection_type = 2131362457;
   public static final int shortcut = 2131362458;
   public static final int sin = 2131362462;
   public static final int slide = 2131362464;
   public static final int smallLabel = 2131362465;
   public static final int snackbar_action = 2131362466;
   public static final int snackbar_text = 2131362467;
   public static final int spacer = 2131362470;
   public static final int special_effects_controller_view_tag = 2131362471;
   public static final int spinner1 = 2131362473;
   public static final int spline = 2131362474;
   public static final int split_action_bar = 2131362475;
   public static final int spread = 2131362476;
   public static final int spreadView = 2131362477;
   public static final int spread_inside = 2131362478;
   public static final int square = 2131362479;
   public static final int src_atop = 2131362480;
   public static final int src_in = 2131362481;
   public static final int src_over = 2131362482;
   public static final int srl_classics_arrow = 2131362483;
   public static final int srl_classics_center = 2131362484;
   public static final int srl_classics_progress = 2131362485;
   public static final int srl_classics_title = 2131362486;
   public static final int srl_classics_update = 2131362487;
   public static final int srl_tag = 2131362488;
   public static final int standard = 2131362489;
   public static final int start = 2131362490;
   public static final int startHorizontal = 2131362491;
   public static final int startToEnd = 2131362492;
   public static final int startVertical = 2131362493;
   public static final int staticLayout = 2131362494;
   public static final int staticPostLayout = 2131362495;
   public static final int status_bar_latest_event_content = 2131362496;
   public static final int step_view = 2131362497;
   public static final int steps_indicator = 2131362498;
   public static final int stop = 2131362499;
   public static final int stream_bps = 2131362500;
   public static final int stretch = 2131362501;
   public static final int submenuarrow = 2131362503;
   public static final int submit_area = 2131362504;
   public static final int surface_cover = 2131362505;
   public static final int surface_view = 2131362507;
   public static final int switcher = 2131362510;
   public static final int tabMode = 2131362512;
   public static final int tag_accessibility_actions = 2131362513;
   public static final int tag_accessibility_clickable_spans = 2131362514;
   public static final int tag_accessibility_heading = 2131362515;
   public static final int tag_accessibility_pane_title = 2131362516;
   public static final int tag_screen_reader_focusable = 2131362517;
   public static final int tag_transition_group = 2131362518;
   public static final int tag_unhandled_key_event_manager = 2131362519;
   public static final int tag_unhandled_key_listeners = 2131362520;
   public static final int test_checkbox_android_button_tint = 2131362522;
   public static final int test_checkbox_app_button_tint = 2131362523;
   public static final int test_radiobutton_android_button_tint = 2131362524;
   public static final int test_radiobutton_app_button_tint = 2131362525;
   /**
    * text is 2131362526 and text2 is 2131362527. The next name, textSpacerNoButtons at 2131362529,
    * shows that gaps also occur inside groups sharing a prefix.
    */
   public static final int text = 2131362526;
   public static final int text2 = 2131362527;
   public static final int textSpacerNoButtons = 2131362529;
   public static final int textSpacerNoTitle = 2131362530;
   public static final int textView = 2131362533;
   public static final int textView1 = 2131362534;
   public static final int textView2 = 2131362535;
   public static final int textView3 = 2131362536;
   public static final int text_input_end_icon = 2131362541;
   public static final int text_input_error_icon = 2131362542;
   public static final int text_input_start_icon = 2131362543;
   /**
    * textinput_counter (2131362544) comes after the text_input_* fields (up to 2131362543) because
    * '_' (0x5F) is below 'i' (0x69). Names that differ only by an underscore can therefore sit in
    * separate blocks.
    */
   public static final int textinput_counter = 2131362544;
   public static final int textinput_error = 2131362545;
   public static final int textinput_helper_text = 2131362546;
   public static final int textinput_placeholder = 2131362547;
   public static final int textinput_prefix_text = 2131362548;
   public static final int textinput_suffix_text = 2131362549;
   public static final int time = 2131362553;
   public static final int title = 2131362555;
   public static final int titleDividerNoCustom = 2131362556;
   public static final int title_template = 2131362557;
   public static final int top = 2131362559;
   public static final int topPanel = 2131362560;
   public static final int topbar = 2131362562;
   public static final int touch_outside = 2131362566;
   public static final int transition_current_scene = 2131362569;
   public static final int transition_layout_save = 2131362570;
   public static final int transition_position = 2131362571;
   public static final int transition_scene_layoutid_cache = 2131362572;
   public static final int transition_transform = 2131362573;
   public static final int triangle = 2131362574;
   public static final int tv_battery_cap = 2131362578;
   public static final int tv_bottom = 2131362579;
   public static final int tv_help = 2131362589;
   public static final int tv_old_list = 2131362596;
   public static final int tv_sdcard_size = 2131362598;
   public static final int tv_spinner = 2131362600;
   public static final int tv_step = 2131362603;
   public static final int tv_temp_max = 2131362608;
   public static final int tv_temp_min = 2131362609;
   public static final int tv_top = 2131362611;
   public static final int tv_update_info = 2131362614;
   public static final int tv_wlan_ssid = 2131362618;
   public static final int type_circle = 2131362626;
   public static final int type_rect = 2131362627;
   public static final int unchecked = 2131362628;
   public static final int uniform = 2131362629;
   public static final int unlabeled = 2131362630;
   public static final int up = 2131362631;
   public static final int usp_title_layout = 2131362634;
   public static final int utvBottomIconView = 2131362636;
   public static final int utvLeftIconView = 2131362637;
   public static final int utvRightIconView = 2131362638;
   public static final int utvTopIconView = 2131362639;
   public static final int vertical = 2131362644;
   public static final int videoView = 2131362645;
   public static final int view_offset_helper = 2131362648;
   public static final int view_tree_lifecycle_owner = 2131362650;
   public static final int view_tree_saved_state_registry_owner = 2131362651;
   public static final int view_tree_view_model_store_owner = 2131362652;
   public static final int visible = 2131362653;
   public static final int visible_removing_fragment_view_tag = 2131362654;
   public static final int withinBounds = 2131362658;
   public static final int wlan_connect_refresh = 2131362659;
   public static final int wrap = 2131362660;
   public static final int wrap_content = 2131362661;
   /**
    * Within the z group, z_custom_text_view, z_loading, z_loading_view and z_text_view (2131362663
    * to 2131362666) come before zero_corner_chip because '_' is below 'e'.
    */
   public static final int z_custom_text_view = 2131362663;
   public static final int z_loading = 2131362664;
   public static final int z_loading_view = 2131362665;
   public static final int z_text_view = 2131362666;
   /**
    * zero_corner_chip holds the largest value, 2131362667. That is 2131361792 + 875, or
    * 0x7F0A036B, so the low 16 bits of every field fall between 0x0001 and 0x036B.
    */
   public static final int zero_corner_chip = 2131362667;

   /**
    * The private constructor is empty and called nowhere in the class, so no instance exists and
    * nothing in the class is set at run time beyond the constants.
    */
   private R$id() {
   }
}
