/*
 * Maps string resource names to fixed int identifiers, so code can name a piece of text by
 * constant instead of by a literal number. Each field is a public static final int and thus a
 * compile-time constant, which Java copies into every class that reads it; changing a value here
 * without recompiling those readers leaves them holding the old identifier. The class has no state
 * or methods. Callers pass a field to a platform lookup such as Context.getString to get the text.
 */
package com.app.oneclicklogin;

/**
 * Final and made only of static constants, so nothing can subclass it to add or shadow entries,
 * and an instance would carry no data.
 */
public final class R$string {
  /**
   * Values rise in the order the fields are declared, starting here at 0x7f100001. A new entry
   * needs a number no other field uses, because two names sharing one identifier would resolve to
   * the same text.
   */
  public static final int abc_action_bar_home_description = 0x7f100001;
  
  public static final int abc_action_bar_up_description = 0x7f100002;
  
  public static final int abc_action_menu_overflow_description = 0x7f100003;
  
  public static final int abc_action_mode_done = 0x7f100004;
  
  public static final int abc_activity_chooser_view_see_all = 0x7f100005;
  
  public static final int abc_activitychooserview_choose_application = 0x7f100006;
  
  public static final int abc_capital_off = 0x7f100007;
  
  public static final int abc_capital_on = 0x7f100008;
  
  public static final int abc_menu_alt_shortcut_label = 0x7f100009;
  
  public static final int abc_menu_ctrl_shortcut_label = 0x7f10000a;
  
  public static final int abc_menu_delete_shortcut_label = 0x7f10000b;
  
  public static final int abc_menu_enter_shortcut_label = 0x7f10000c;
  
  public static final int abc_menu_function_shortcut_label = 0x7f10000d;
  
  public static final int abc_menu_meta_shortcut_label = 0x7f10000e;
  
  public static final int abc_menu_shift_shortcut_label = 0x7f10000f;
  
  public static final int abc_menu_space_shortcut_label = 0x7f100010;
  
  public static final int abc_menu_sym_shortcut_label = 0x7f100011;
  
  public static final int abc_prepend_shortcut_label = 0x7f100012;
  
  public static final int abc_search_hint = 0x7f100013;
  
  public static final int abc_searchview_description_clear = 0x7f100014;
  
  public static final int abc_searchview_description_query = 0x7f100015;
  
  public static final int abc_searchview_description_search = 0x7f100016;
  
  public static final int abc_searchview_description_submit = 0x7f100017;
  
  public static final int abc_searchview_description_voice = 0x7f100018;
  
  public static final int abc_shareactionprovider_share_with = 0x7f100019;
  
  public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;
  
  public static final int abc_toolbar_collapse_description = 0x7f10001b;
  
  /**
   * The sequence jumps from 0x7f10001b to 0x7f10002e here, so the identifiers are not contiguous
   * and a field's value cannot be worked out from its position in the list.
   */
  public static final int app_name = 0x7f10002e;
  
  public static final int appbar_scrolling_view_behavior = 0x7f100030;
  
  public static final int authsdk_app_name = 0x7f10004d;
  
  public static final int bottom_sheet_behavior = 0x7f100057;
  
  public static final int cancel = 0x7f10005d;
  
  public static final int character_counter_content_description = 0x7f10005f;
  
  public static final int character_counter_pattern = 0x7f100061;
  
  public static final int custom_toast = 0x7f1000b5;
  
  public static final int fab_transformation_scrim_behavior = 0x7f1000d7;
  
  public static final int fab_transformation_sheet_behavior = 0x7f1000d8;
  
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f100103;
  
  /**
   * These nine hms_ entries use the consecutive identifiers 0x7f100104 through 0x7f10010c, one per
   * field in declaration order.
   */
  public static final int hms_apk_not_installed_hints = 0x7f100104;
  
  public static final int hms_bindfaildlg_message = 0x7f100105;
  
  public static final int hms_bindfaildlg_title = 0x7f100106;
  
  public static final int hms_confirm = 0x7f100107;
  
  public static final int hms_is_spoof = 0x7f100108;
  
  public static final int hms_push_channel = 0x7f100109;
  
  public static final int hms_push_google = 0x7f10010a;
  
  public static final int hms_push_vmall = 0x7f10010b;
  
  public static final int hms_spoof_hints = 0x7f10010c;
  
  public static final int mtrl_chip_close_icon_content_description = 0x7f10014d;
  
  public static final int network_blocking = 0x7f10016f;
  
  public static final int no_install_market = 0x7f100174;
  
  public static final int open_permission = 0x7f100187;
  
  public static final int open_permission_tip = 0x7f100188;
  
  public static final int other_login_way = 0x7f10018d;
  
  public static final int password_toggle_content_description = 0x7f10018e;
  
  /**
   * The four path_password_ entries run without gaps from 0x7f10018f to 0x7f100192.
   */
  public static final int path_password_eye = 0x7f10018f;
  
  public static final int path_password_eye_mask_strike_through = 0x7f100190;
  
  public static final int path_password_eye_mask_visible = 0x7f100191;
  
  public static final int path_password_strike_through = 0x7f100192;
  
  public static final int pay_success = 0x7f100199;
  
  /**
   * Another jump, from 0x7f100199 to 0x7f100207, separates this entry from the one before it.
   */
  public static final int push_cat_body = 0x7f100207;
  
  public static final int push_cat_head = 0x7f100208;
  
  public static final int rationale_ask = 0x7f10020e;
  
  public static final int rationale_ask_again = 0x7f10020f;
  
  public static final int search_menu_title = 0x7f100226;
  
  public static final int status_bar_notification_info_overflow = 0x7f100241;
  
  public static final int switch_msg = 0x7f10024a;
  
  public static final int system_default_channel = 0x7f10024b;
  
  public static final int title_settings_dialog = 0x7f100255;
  
  public static final int to_setting = 0x7f100257;
  
  /**
   * The last two entries, 0x7f1002b1 and 0x7f1002b2, differ by exactly one and hold the highest
   * values in the class.
   */
  public static final int versionchecklib_downloading = 0x7f1002b1;
  
  public static final int versionchecklib_progress = 0x7f1002b2;
}
