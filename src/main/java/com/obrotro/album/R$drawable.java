/*
 * Maps each name to a fixed int identifier, all held as public static final fields of a final
 * class that cannot be instantiated. Every value shares the top 16 bits 0x7f08, and the fields
 * appear in strictly ascending numeric order with no value repeated. Most fields get their value
 * from a literal in the declaration, while six are blank finals assigned in the static initializer
 * at the end, which changes how other classes see them. Callers only read the fields, so there is
 * no state to update and no order of calls to keep beyond ordinary class initialization.
 */
package com.obrotro.album;

public final class R$drawable {
  /**
   * Each value splits into a fixed upper half and a varying lower half: 0x7f080007 is 0x7f08 in
   * the top 16 bits and 0x0007 in the bottom 16, and every entry in this class keeps the same top
   * half. Because this field is initialized with a literal, it is a compile-time constant, and its
   * value is copied into the bytecode of any class that reads it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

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
   * Values are not contiguous. Adding one to 0x7f08005c gives 0x7f08005d, which no field holds,
   * because the next field jumps to 0x7f08005e. Code therefore cannot derive one id from another
   * by arithmetic and must name the field it wants.
   */
  public static final int abc_vector_test = 0x7f08005c;

  public static final int avd_hide_password = 0x7f08005e;

  public static final int avd_show_password = 0x7f08005f;

  /**
   * bg_check_box at 0x7f080071 is followed numerically by 0x72 and 0x73. Those two are assigned in
   * the static block rather than here, so declaration order still matches numeric order even
   * though the values are written elsewhere.
   */
  public static final int bg_check_box = 0x7f080071;

  /**
   * Blank final with no initializer. Java requires it to be definitely assigned exactly once in a
   * static initializer, so deleting its assignment below makes the class fail to compile. It is
   * not a constant expression, so it cannot be used as a switch case label, unlike the
   * literal-initialized fields.
   */
  public static final int bg_checkbox_choose;

  public static final int bg_checkbox_no;

  /**
   * The numbering jumps from 0x73 to 0x7a here, another gap that leaves several values unused
   * between neighbouring fields.
   */
  public static final int bg_empty_photo = 0x7f08007a;

  public static final int btn_checkbox_checked_mtrl = 0x7f08009b;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08009c;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08009d;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009e;

  public static final int btn_radio_off_mtrl = 0x7f0800da;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800db;

  public static final int btn_radio_on_mtrl = 0x7f0800dc;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800dd;

  public static final int design_bottom_navigation_item_background = 0x7f080117;

  public static final int design_fab_background = 0x7f080118;

  public static final int design_ic_visibility = 0x7f080119;

  public static final int design_ic_visibility_off = 0x7f08011a;

  public static final int design_password_eye = 0x7f08011b;

  public static final int design_snackbar_background = 0x7f08011c;

  /**
   * These four fields take consecutive values, 0x7f080156 through 0x7f080159. ic_cancel then skips
   * ahead to 0x7f08015e.
   */
  public static final int ic_album = 0x7f080156;

  public static final int ic_album_delete = 0x7f080157;

  public static final int ic_album_play = 0x7f080158;

  public static final int ic_album_share = 0x7f080159;

  public static final int ic_cancel = 0x7f08015e;

  /**
   * Like the two blank finals above, ic_delete and ic_download get 0x7f080160 and 0x7f080161 in
   * the static block. Other classes read them when their code runs instead of having them inlined
   * at compile time, so a changed value there reaches callers without recompiling them.
   */
  public static final int ic_delete;

  public static final int ic_download;

  public static final int ic_mtrl_checked_circle = 0x7f08016e;

  public static final int ic_mtrl_chip_checked_black = 0x7f08016f;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080170;

  public static final int ic_mtrl_chip_close_circle = 0x7f080171;

  /**
   * ic_share and ic_upload are also blank finals, set to 0x7f08017a and 0x7f080180. With these
   * values the six deferred fields keep the overall ascending order: 0x17a falls after 0x171 above
   * it, and 0x180 falls before 0x1a0 below it.
   */
  public static final int ic_share;

  public static final int ic_upload;

  /**
   * This group of six fields takes consecutive values from 0x7f0801a0 to 0x7f0801a5, in
   * declaration order.
   */
  public static final int module_album_tab_bg_press_left = 0x7f0801a0;

  public static final int module_album_tab_bg_press_right = 0x7f0801a1;

  public static final int module_album_tab_bg_unpress_left = 0x7f0801a2;

  public static final int module_album_tab_bg_unpress_right = 0x7f0801a3;

  public static final int module_album_top_tab_background_left = 0x7f0801a4;

  public static final int module_album_top_tab_background_right = 0x7f0801a5;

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

  /**
   * Values rise by exactly one per field from 0x7f0801d3 through 0x7f0801f3 across this run of 33
   * fields, with no gaps inside the run.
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

  /**
   * test_custom_background jumps to 0x7f080247, the widest gap in the class, and the last two
   * fields follow at 0x7f08024d and 0x7f08024e.
   */
  public static final int test_custom_background = 0x7f080247;

  public static final int tooltip_frame_dark = 0x7f08024d;

  public static final int tooltip_frame_light = 0x7f08024e;

  static {
    // Runs once, when the class is initialized, and assigns each of the six blank finals exactly
    // once. The assignments do not depend on one another, so their order inside this block does
    // not matter. Each value still slots into the ascending sequence at the position where its
    // field is declared, as described above.
    bg_checkbox_choose = 0x7f080072;
    bg_checkbox_no = 0x7f080073;
    ic_delete = 0x7f080160;
    ic_download = 0x7f080161;
    ic_share = 0x7f08017a;
    ic_upload = 0x7f080180;
  }

  /**
   * Private and empty, so no code outside the class can create an instance. Together with the
   * final class, this leaves the static fields as the only way to use it.
   */
  private R$drawable() {}
}
