/*
 * Holds drawable resource identifiers as public static final int constants, one per name, with no
 * methods. Most values are set in their declarations and rise by one from each name to the next in
 * sorted order, with a few gaps such as between abc_vector_test and background_dialog. Three
 * fields, fab_bg_mini, fab_bg_normal and ic_show_all, are blank finals that get their values in
 * the static initializer at the end instead.
 */
package com.elvodex.swipeconflict;

/**
 * Every member is static and the class declares no constructor, so Java supplies a public
 * no-argument one; callers read the ids as plain ints.
 */
public final class DrawableIds {
  /** abc_ab_share_pack_mtrl_alpha resource. **/
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

  /** abc_action_bar_item_background_material resource. **/
  public static final int abc_action_bar_item_background_material = 2131165191;

  /** abc_btn_borderless_material resource. **/
  public static final int abc_btn_borderless_material = 2131165192;

  /** abc_btn_check_material resource. **/
  public static final int abc_btn_check_material = 2131165193;

  /** abc_btn_check_to_on_mtrl_000 resource. **/
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;

  /** abc_btn_check_to_on_mtrl_015 resource. **/
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;

  /** abc_btn_colored_material resource. **/
  public static final int abc_btn_colored_material = 2131165196;

  /** abc_btn_default_mtrl_shape resource. **/
  public static final int abc_btn_default_mtrl_shape = 2131165197;

  /** abc_btn_radio_material resource. **/
  public static final int abc_btn_radio_material = 2131165198;

  /** abc_btn_radio_to_on_mtrl_000 resource. **/
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;

  /** abc_btn_radio_to_on_mtrl_015 resource. **/
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;

  /** abc_btn_switch_to_on_mtrl_00001 resource. **/
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;

  /** abc_btn_switch_to_on_mtrl_00012 resource. **/
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;

  /** abc_cab_background_internal_bg resource. **/
  public static final int abc_cab_background_internal_bg = 2131165203;

  /** abc_cab_background_top_material resource. **/
  public static final int abc_cab_background_top_material = 2131165204;

  /** abc_cab_background_top_mtrl_alpha resource. **/
  public static final int abc_cab_background_top_mtrl_alpha = 2131165205;

  /** abc_control_background_material resource. **/
  public static final int abc_control_background_material = 2131165206;

  /** abc_dialog_material_background resource. **/
  public static final int abc_dialog_material_background = 2131165207;

  /** abc_edit_text_material resource. **/
  public static final int abc_edit_text_material = 2131165208;

  /** abc_ic_ab_back_material resource. **/
  public static final int abc_ic_ab_back_material = 2131165209;

  /** abc_ic_arrow_drop_right_black_24dp resource. **/
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;

  /** abc_ic_clear_material resource. **/
  public static final int abc_ic_clear_material = 2131165211;

  /** abc_ic_commit_search_api_mtrl_alpha resource. **/
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;

  /** abc_ic_go_search_api_material resource. **/
  public static final int abc_ic_go_search_api_material = 2131165213;

  /** abc_ic_menu_copy_mtrl_am_alpha resource. **/
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;

  /** abc_ic_menu_cut_mtrl_alpha resource. **/
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;

  /** abc_ic_menu_overflow_material resource. **/
  public static final int abc_ic_menu_overflow_material = 2131165216;

  /** abc_ic_menu_paste_mtrl_am_alpha resource. **/
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;

  /** abc_ic_menu_selectall_mtrl_alpha resource. **/
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;

  /** abc_ic_menu_share_mtrl_alpha resource. **/
  public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;

  /** abc_ic_search_api_material resource. **/
  public static final int abc_ic_search_api_material = 2131165220;

  /** abc_ic_star_black_16dp resource. **/
  public static final int abc_ic_star_black_16dp = 2131165221;

  /** abc_ic_star_black_36dp resource. **/
  public static final int abc_ic_star_black_36dp = 2131165222;

  /** abc_ic_star_black_48dp resource. **/
  public static final int abc_ic_star_black_48dp = 2131165223;

  /** abc_ic_star_half_black_16dp resource. **/
  public static final int abc_ic_star_half_black_16dp = 2131165224;

  /** abc_ic_star_half_black_36dp resource. **/
  public static final int abc_ic_star_half_black_36dp = 2131165225;

  /** abc_ic_star_half_black_48dp resource. **/
  public static final int abc_ic_star_half_black_48dp = 2131165226;

  /** abc_ic_voice_search_api_material resource. **/
  public static final int abc_ic_voice_search_api_material = 2131165227;

  /** abc_item_background_holo_dark resource. **/
  public static final int abc_item_background_holo_dark = 2131165228;

  /** abc_item_background_holo_light resource. **/
  public static final int abc_item_background_holo_light = 2131165229;

  /** abc_list_divider_material resource. **/
  public static final int abc_list_divider_material = 2131165230;

  /** abc_list_divider_mtrl_alpha resource. **/
  public static final int abc_list_divider_mtrl_alpha = 2131165231;

  /** abc_list_focused_holo resource. **/
  public static final int abc_list_focused_holo = 2131165232;

  /** abc_list_longpressed_holo resource. **/
  public static final int abc_list_longpressed_holo = 2131165233;

  /** abc_list_pressed_holo_dark resource. **/
  public static final int abc_list_pressed_holo_dark = 2131165234;

  /** abc_list_pressed_holo_light resource. **/
  public static final int abc_list_pressed_holo_light = 2131165235;

  /** abc_list_selector_background_transition_holo_dark resource. **/
  public static final int abc_list_selector_background_transition_holo_dark = 2131165236;

  /** abc_list_selector_background_transition_holo_light resource. **/
  public static final int abc_list_selector_background_transition_holo_light = 2131165237;

  /** abc_list_selector_disabled_holo_dark resource. **/
  public static final int abc_list_selector_disabled_holo_dark = 2131165238;

  /** abc_list_selector_disabled_holo_light resource. **/
  public static final int abc_list_selector_disabled_holo_light = 2131165239;

  /** abc_list_selector_holo_dark resource. **/
  public static final int abc_list_selector_holo_dark = 2131165240;

  /** abc_list_selector_holo_light resource. **/
  public static final int abc_list_selector_holo_light = 2131165241;

  /** abc_menu_hardkey_panel_mtrl_mult resource. **/
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;

  /** abc_popup_background_mtrl_mult resource. **/
  public static final int abc_popup_background_mtrl_mult = 2131165243;

  /** abc_ratingbar_indicator_material resource. **/
  public static final int abc_ratingbar_indicator_material = 2131165244;

  /** abc_ratingbar_material resource. **/
  public static final int abc_ratingbar_material = 2131165245;

  /** abc_ratingbar_small_material resource. **/
  public static final int abc_ratingbar_small_material = 2131165246;

  /** abc_scrubber_control_off_mtrl_alpha resource. **/
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;

  /** abc_scrubber_control_to_pressed_mtrl_000 resource. **/
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;

  /** abc_scrubber_control_to_pressed_mtrl_005 resource. **/
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;

  /** abc_scrubber_primary_mtrl_alpha resource. **/
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;

  /** abc_scrubber_track_mtrl_alpha resource. **/
  public static final int abc_scrubber_track_mtrl_alpha = 2131165251;

  /** abc_seekbar_thumb_material resource. **/
  public static final int abc_seekbar_thumb_material = 2131165252;

  /** abc_seekbar_tick_mark_material resource. **/
  public static final int abc_seekbar_tick_mark_material = 2131165253;

  /** abc_seekbar_track_material resource. **/
  public static final int abc_seekbar_track_material = 2131165254;

  /** abc_spinner_mtrl_am_alpha resource. **/
  public static final int abc_spinner_mtrl_am_alpha = 2131165255;

  /** abc_spinner_textfield_background_material resource. **/
  public static final int abc_spinner_textfield_background_material = 2131165256;

  /** abc_switch_thumb_material resource. **/
  public static final int abc_switch_thumb_material = 2131165257;

  /** abc_switch_track_mtrl_alpha resource. **/
  public static final int abc_switch_track_mtrl_alpha = 2131165258;

  /** abc_tab_indicator_material resource. **/
  public static final int abc_tab_indicator_material = 2131165259;

  /** abc_tab_indicator_mtrl_alpha resource. **/
  public static final int abc_tab_indicator_mtrl_alpha = 2131165260;

  /** abc_text_cursor_material resource. **/
  public static final int abc_text_cursor_material = 2131165261;

  /** abc_text_select_handle_left_mtrl_dark resource. **/
  public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;

  /** abc_text_select_handle_left_mtrl_light resource. **/
  public static final int abc_text_select_handle_left_mtrl_light = 2131165263;

  /** abc_text_select_handle_middle_mtrl_dark resource. **/
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;

  /** abc_text_select_handle_middle_mtrl_light resource. **/
  public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;

  /** abc_text_select_handle_right_mtrl_dark resource. **/
  public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;

  /** abc_text_select_handle_right_mtrl_light resource. **/
  public static final int abc_text_select_handle_right_mtrl_light = 2131165267;

  /** abc_textfield_activated_mtrl_alpha resource. **/
  public static final int abc_textfield_activated_mtrl_alpha = 2131165268;

  /** abc_textfield_default_mtrl_alpha resource. **/
  public static final int abc_textfield_default_mtrl_alpha = 2131165269;

  /** abc_textfield_search_activated_mtrl_alpha resource. **/
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;

  /** abc_textfield_search_default_mtrl_alpha resource. **/
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;

  /** abc_textfield_search_material resource. **/
  public static final int abc_textfield_search_material = 2131165272;

  /** abc_vector_test resource. **/
  public static final int abc_vector_test = 2131165273;

  /** background_dialog resource. **/
  public static final int background_dialog = 2131165277;

  /** fab_bg_mini resource. **/
  public static final int fab_bg_mini;

  /** fab_bg_normal resource. **/
  public static final int fab_bg_normal;

  /** fab_label_background resource. **/
  public static final int fab_label_background = 2131165377;

  /** ic_show_all resource. **/
  public static final int ic_show_all;

  /** notification_action_background resource. **/
  public static final int notification_action_background = 2131165595;

  /** notification_bg resource. **/
  public static final int notification_bg = 2131165596;

  /** notification_bg_low resource. **/
  public static final int notification_bg_low = 2131165597;

  /** notification_bg_low_normal resource. **/
  public static final int notification_bg_low_normal = 2131165598;

  /** notification_bg_low_pressed resource. **/
  public static final int notification_bg_low_pressed = 2131165599;

  /** notification_bg_normal resource. **/
  public static final int notification_bg_normal = 2131165600;

  /** notification_bg_normal_pressed resource. **/
  public static final int notification_bg_normal_pressed = 2131165601;

  /** notification_icon_background resource. **/
  public static final int notification_icon_background = 2131165602;

  /** notification_template_icon_bg resource. **/
  public static final int notification_template_icon_bg = 2131165603;

  /** notification_template_icon_low_bg resource. **/
  public static final int notification_template_icon_low_bg = 2131165604;

  /** notification_tile_bg resource. **/
  public static final int notification_tile_bg = 2131165605;

  /** notify_panel_notification_icon_bg resource. **/
  public static final int notify_panel_notification_icon_bg = 2131165606;

  /** tooltip_frame_dark resource. **/
  public static final int tooltip_frame_dark = 2131165610;

  /** tooltip_frame_light resource. **/
  public static final int tooltip_frame_light = 2131165611;

  static {
    // Java requires each blank static final to be assigned exactly once here before class
    // initialization ends. Because these fields have no initializer in their declarations, they
    // are not compile-time constants, so other classes read them from this class at run time
    // instead of having the values inlined into their own code, as happens for the other fields.
    fab_bg_mini = 2131165375;
    // fab_bg_normal follows fab_bg_mini by one, 2131165375 + 1 = 2131165376, and
    // fab_label_background continues that run at 2131165377 in its declaration above.
    fab_bg_normal = 2131165376;
    // None of these assignments reads another field, so their order here has no effect on the
    // resulting values.
    ic_show_all = 2131165490;
  }
}
