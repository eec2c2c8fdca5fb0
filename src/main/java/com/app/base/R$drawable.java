/*
 * Defines a fixed table of named int constants, each a drawable resource id in the 0x7f07xxxx
 * range, with no methods, state or logic. The names are listed in alphabetical order and the
 * values rise strictly in that same order, so no two constants share a value. The ids are not
 * contiguous: several stretches of values are skipped, so code must use the names and never
 * compute an id by adding an offset to a neighbouring one. Every field is a public static final
 * int set from a literal, which makes each one a compile-time constant that the Java compiler
 * copies into any class that refers to it.
 */
package com.app.base;

/**
 * Final, so no subclass can add or shadow entries; with no declared constructor Java supplies a
 * public no-argument one, but nothing here needs an instance because every member is static.
 */
public final class R$drawable {
  /**
   * Lowest id in the table, 0x7f070006; no constant in this class equals any value from 0x7f070000
   * through 0x7f070005.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  /**
   * Worked example of reading these values: 0x7f070009 is 2131165193 in decimal (0x7f070000 is
   * 2131165184, plus 9), which is the form an id takes when printed with plain integer formatting
   * in a log.
   */
  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * A name ending in _anim is a separate constant with its own id, 0x7f07000a here against
   * 0x7f070009 for the base name; picking one never selects the other.
   */
  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  public static final int abc_star_black_48dp = 0x7f070045;

  public static final int abc_star_half_black_48dp = 0x7f070046;

  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  public static final int abc_text_cursor_material = 0x7f07004b;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;

  public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  /**
   * Because each field is a compile-time constant, any of them can serve as a case label in a
   * switch over an int id; two equal values would be a duplicate-label compile error, and the
   * strictly rising values here rule that out.
   */
  public static final int abc_vector_test = 0x7f070054;

  /**
   * The sequence runs straight on across a change of prefix, from 0x7f070054 to 0x7f070055, so a
   * prefix group has no range of its own and cannot be recognised by a numeric bound.
   */
  public static final int authsdk_bg_loading_dialog = 0x7f070055;

  public static final int authsdk_checkbox_checked_bg = 0x7f070056;

  public static final int authsdk_checkbox_uncheck_bg = 0x7f070057;

  public static final int authsdk_dialog_login_btn_bg = 0x7f070058;

  public static final int authsdk_dialog_shape_corner = 0x7f070059;

  public static final int authsdk_load_dot_white = 0x7f07005a;

  public static final int authsdk_return_bg = 0x7f07005b;

  public static final int authsdk_waiting_icon = 0x7f07005c;

  public static final int avd_hide_password = 0x7f07005d;

  public static final int avd_show_password = 0x7f07005e;

  public static final int btn_checkbox_checked_mtrl = 0x7f07005f;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070060;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070061;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070062;

  public static final int btn_radio_off_mtrl = 0x7f070063;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070064;

  public static final int btn_radio_on_mtrl = 0x7f070065;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070066;

  public static final int design_fab_background = 0x7f070067;

  public static final int design_ic_visibility = 0x7f070068;

  public static final int design_ic_visibility_off = 0x7f070069;

  public static final int design_password_eye = 0x7f07006a;

  public static final int design_snackbar_background = 0x7f07006b;

  /**
   * Gap: the previous constant is 0x7f07006b and this one is 0x7f070070, so 0x7f07006c through
   * 0x7f07006f match no name in this class and a reverse lookup built from these fields finds
   * nothing for them.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f070070;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070071;

  public static final int ic_mtrl_chip_close_circle = 0x7f070072;

  /**
   * The jump from 0x7f070072 to 0x7f07008b leaves 24 values, 0x7f070073 through 0x7f07008a, with
   * no constant here.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f07008b;

  public static final int navigation_empty_icon = 0x7f07008c;

  public static final int notification_action_background = 0x7f07008d;

  public static final int notification_bg = 0x7f07008e;

  public static final int notification_bg_low = 0x7f07008f;

  public static final int notification_bg_low_normal = 0x7f070090;

  public static final int notification_bg_low_pressed = 0x7f070091;

  public static final int notification_bg_normal = 0x7f070092;

  public static final int notification_bg_normal_pressed = 0x7f070093;

  public static final int notification_icon_background = 0x7f070094;

  public static final int notification_template_icon_bg = 0x7f070095;

  public static final int notification_template_icon_low_bg = 0x7f070096;

  public static final int notification_tile_bg = 0x7f070097;

  public static final int notify_panel_notification_icon_bg = 0x7f070098;

  /**
   * Two values, 0x7f070099 and 0x7f07009a, are skipped before this entry. Changing a literal in
   * this class does not reach classes already compiled against the old value, because javac
   * inlines static final constants; every referencing class has to be recompiled along with this
   * one.
   */
  public static final int ps_album_bg = 0x7f07009b;

  public static final int ps_anim_progress = 0x7f07009c;

  public static final int ps_audio_placeholder = 0x7f07009d;

  public static final int ps_btn_left_bottom_selector = 0x7f07009e;

  public static final int ps_btn_left_normal = 0x7f07009f;

  public static final int ps_btn_left_select = 0x7f0700a0;

  public static final int ps_btn_right_bottom_selector = 0x7f0700a1;

  public static final int ps_btn_right_normal = 0x7f0700a2;

  public static final int ps_btn_right_select = 0x7f0700a3;

  public static final int ps_btn_selector = 0x7f0700a4;

  public static final int ps_cancel_default_bg = 0x7f0700a5;

  public static final int ps_checkbox_selector = 0x7f0700a6;

  public static final int ps_default_num_oval_normal = 0x7f0700a7;

  public static final int ps_default_num_oval_selected = 0x7f0700a8;

  public static final int ps_default_num_selector = 0x7f0700a9;

  /**
   * Skips 0x7f0700aa and 0x7f0700ab after the previous entry at 0x7f0700a9, so the ids in this
   * prefix group are not one unbroken run either.
   */
  public static final int ps_dialog_loading_bg = 0x7f0700ac;

  public static final int ps_dialog_shadow = 0x7f0700ad;

  public static final int ps_gif_tag = 0x7f0700ae;

  public static final int ps_ic_audio = 0x7f0700af;

  public static final int ps_ic_audio_placeholder = 0x7f0700b0;

  public static final int ps_ic_audio_play = 0x7f0700b1;

  public static final int ps_ic_audio_play_cover = 0x7f0700b2;

  public static final int ps_ic_audio_stop = 0x7f0700b3;

  public static final int ps_ic_back = 0x7f0700b4;

  public static final int ps_ic_black_back = 0x7f0700b5;

  public static final int ps_ic_camera = 0x7f0700b6;

  public static final int ps_ic_default_arrow = 0x7f0700b7;

  public static final int ps_ic_delete = 0x7f0700b8;

  public static final int ps_ic_editor = 0x7f0700b9;

  public static final int ps_ic_fast_play = 0x7f0700ba;

  public static final int ps_ic_grey_arrow = 0x7f0700bb;

  public static final int ps_ic_no_data = 0x7f0700bc;

  public static final int ps_ic_normal = 0x7f0700bd;

  public static final int ps_ic_normal_back = 0x7f0700be;

  public static final int ps_ic_placeholder = 0x7f0700bf;

  public static final int ps_ic_preview_selected = 0x7f0700c0;

  public static final int ps_ic_progress = 0x7f0700c1;

  public static final int ps_ic_seek_bar_thumb = 0x7f0700c2;

  public static final int ps_ic_selected = 0x7f0700c3;

  public static final int ps_ic_shadow_bg = 0x7f0700c4;

  public static final int ps_ic_slow_audio = 0x7f0700c5;

  public static final int ps_ic_trans_1px = 0x7f0700c6;

  public static final int ps_ic_video = 0x7f0700c7;

  public static final int ps_ic_video_play = 0x7f0700c8;

  public static final int ps_image_placeholder = 0x7f0700c9;

  public static final int ps_item_select_bg = 0x7f0700ca;

  public static final int ps_layer_progress = 0x7f0700cb;

  public static final int ps_num_oval = 0x7f0700cc;

  public static final int ps_orange_oval = 0x7f0700cd;

  public static final int ps_original_checkbox = 0x7f0700ce;

  /**
   * Distinct fields with distinct ids even where names differ only in a suffix, as with _normal at
   * 0x7f0700cf and _selected at 0x7f0700d0; code that switches between two states has to name both
   * constants.
   */
  public static final int ps_original_wechat_normal = 0x7f0700cf;

  public static final int ps_original_wechat_selected = 0x7f0700d0;

  public static final int ps_preview_checkbox_selector = 0x7f0700d1;

  public static final int ps_preview_gallery_bg = 0x7f0700d2;

  public static final int ps_preview_gallery_frame = 0x7f0700d3;

  public static final int ps_seek_bar_thumb_normal = 0x7f0700d4;

  public static final int ps_seek_bar_thumb_pressed = 0x7f0700d5;

  public static final int ps_select_complete_bg = 0x7f0700d6;

  public static final int ps_select_complete_normal_bg = 0x7f0700d7;

  public static final int ps_transparent_space = 0x7f0700d8;

  public static final int ps_view_normal = 0x7f0700d9;

  public static final int ps_view_press = 0x7f0700da;

  public static final int push_pure_close = 0x7f0700db;

  /**
   * Eight values, 0x7f0700dc through 0x7f0700e3, lie between the previous constant and this one.
   */
  public static final int stat_sys_third_app_notify = 0x7f0700e4;

  /**
   * Another gap of two, 0x7f0700e5 and 0x7f0700e6, so adjacent lines in this table are not
   * guaranteed to differ by one.
   */
  public static final int tooltip_frame_dark = 0x7f0700e7;

  public static final int tooltip_frame_light = 0x7f0700e8;

  /**
   * Eighteen values, 0x7f0700e9 through 0x7f0700fa, are skipped before this entry; from here to
   * the end of the class the 21 constants run without gaps from 0x7f0700fb to 0x7f07010f, but that
   * run is a property of the current values and not a rule the code enforces.
   */
  public static final int ucrop_crop = 0x7f0700fb;

  public static final int ucrop_gallery_bg = 0x7f0700fc;

  public static final int ucrop_gallery_current = 0x7f0700fd;

  public static final int ucrop_ic_angle = 0x7f0700fe;

  public static final int ucrop_ic_crop = 0x7f0700ff;

  public static final int ucrop_ic_crop_unselected = 0x7f070100;

  public static final int ucrop_ic_cross = 0x7f070101;

  public static final int ucrop_ic_done = 0x7f070102;

  public static final int ucrop_ic_next = 0x7f070103;

  public static final int ucrop_ic_reset = 0x7f070104;

  public static final int ucrop_ic_rotate = 0x7f070105;

  public static final int ucrop_ic_rotate_unselected = 0x7f070106;

  public static final int ucrop_ic_scale = 0x7f070107;

  public static final int ucrop_ic_scale_unselected = 0x7f070108;

  /**
   * The names ucrop_rotate and ucrop_ic_rotate are separate constants, 0x7f070109 and 0x7f070105;
   * similar names do not mean shared or related ids.
   */
  public static final int ucrop_rotate = 0x7f070109;

  public static final int ucrop_scale = 0x7f07010a;

  public static final int ucrop_shadow_upside = 0x7f07010b;

  public static final int ucrop_vector_ic_crop = 0x7f07010c;

  public static final int ucrop_vector_loader = 0x7f07010d;

  public static final int ucrop_vector_loader_animated = 0x7f07010e;

  /**
   * Highest id in the table, 0x7f07010f, which is 2131165455 in decimal; a range check from
   * 0x7f070006 to this value accepts every id here but also accepts each skipped value, so testing
   * whether an id belongs to this table needs an exact match against the fields.
   */
  public static final int ucrop_wrapper_controls_shape = 0x7f07010f;
}
