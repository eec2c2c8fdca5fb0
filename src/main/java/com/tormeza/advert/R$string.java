/*
 * Maps each string resource name to the integer ID that Android uses to find its text, so code can
 * fetch wording at run time through calls such as Context.getString or Resources.getString instead
 * of holding literals. Each field is a static final int with a constant initializer, so the class
 * keeps no mutable state and needs no setup or call order. The IDs rise in the same order as the
 * names sort alphabetically, and names that share a prefix land in runs of consecutive numbers.
 */
package com.tormeza.advert;

/**
 * Only static constants are declared here, so no instance is ever needed, and final stops a
 * subclass from adding or hiding IDs under this class.
 */
public final class R$string {

    /**
     * Every value shares the top byte 0x7f, which Android gives to the app's own package, and the
     * second byte 0x10, the type slot for this group; the low 16 bits are the entry index, so
     * 0x7f100001 is entry 1.
     */
    public static final int abc_action_bar_home_description = 0x7f100001;

    /**
     * Lookups go by number alone, so each constant must hold a value that no other resource ID
     * uses; a duplicate would make two names return the same text.
     */
    public static final int abc_action_bar_up_description = 0x7f100002;

    public static final int abc_action_menu_overflow_description = 0x7f100003;

    /**
     * Every value is positive and nonzero; Android treats ID 0 as no resource, so none of these
     * can be confused with it.
     */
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

    /**
     * The abc_ names take entries 0x0001 to 0x001b in one unbroken run: 0x1b is 27, matching the
     * 27 constants from the first one down to this one.
     */
    public static final int abc_toolbar_collapse_description = 0x7f10001b;

    /**
     * Values need to be unique, not consecutive; resolution never counts from one ID to the next,
     * so the step from 0x001b to 0x0023 has no effect on lookups.
     */
    public static final int agree_and_continue = 0x7f100023;

    public static final int agree_privacy_policy = 0x7f100024;

    /**
     * A call such as getString with 0x7f10002e returns the text picked for the device's current
     * configuration, such as its locale; the number itself stays the same across languages.
     */
    public static final int app_name = 0x7f10002e;

    public static final int appbar_scrolling_view_behavior = 0x7f100030;

    public static final int authsdk_app_name = 0x7f10004d;

    public static final int bottom_sheet_behavior = 0x7f100057;

    /**
     * cancel, ps_cancel, tt_appdownloader_label_cancel and tt_mediation_label_cancel are four
     * separate IDs, so editing the text behind one leaves the others untouched.
     */
    public static final int cancel = 0x7f10005d;

    public static final int character_counter_content_description = 0x7f10005f;

    public static final int character_counter_pattern = 0x7f100061;

    /**
     * Likewise confirm, hms_confirm and ps_confirm resolve independently, so code must pass the
     * exact constant whose text it means to show.
     */
    public static final int confirm = 0x7f100091;

    public static final int continue_disagree_privacy_policy = 0x7f100098;

    public static final int custom_slogan = 0x7f1000b4;

    public static final int custom_toast = 0x7f1000b5;

    /**
     * disagree_privacy_policy at 0x00c0 sits apart from agree_privacy_policy at 0x0024 and
     * continue_disagree_privacy_policy at 0x0098, because ordering goes by the whole name, not by
     * any shared word.
     */
    public static final int disagree_privacy_policy = 0x7f1000c0;

    public static final int exit_app = 0x7f1000d1;

    public static final int fab_transformation_scrim_behavior = 0x7f1000d7;

    public static final int fab_transformation_sheet_behavior = 0x7f1000d8;

    public static final int finish = 0x7f1000ec;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f100103;

    /**
     * The nine hms_ constants occupy entries 0x0104 through 0x010c in one consecutive,
     * name-ordered run.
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

    /**
     * Passing an ID that the installed resources lack makes Resources.getString throw
     * Resources.NotFoundException rather than return null.
     */
    public static final int network_blocking = 0x7f10016f;

    public static final int no_install_market = 0x7f100174;

    public static final int no_installed_weixin = 0x7f100175;

    /**
     * The five no_vip_ constants sit in the unbroken range 0x0179 to 0x017d, one per name in
     * alphabetical order.
     */
    public static final int no_vip_crop_count = 0x7f100179;

    public static final int no_vip_format_count = 0x7f10017a;

    public static final int no_vip_merge_count = 0x7f10017b;

    public static final int no_vip_share_count = 0x7f10017c;

    public static final int no_vip_video_to_audio_count = 0x7f10017d;

    public static final int one_key_login_fail_switch = 0x7f100184;

    public static final int open_permission = 0x7f100187;

    public static final int open_permission_tip = 0x7f100188;

    public static final int other_login_way = 0x7f10018d;

    public static final int password_toggle_content_description = 0x7f10018e;

    public static final int path_password_eye = 0x7f10018f;

    public static final int path_password_eye_mask_strike_through = 0x7f100190;

    public static final int path_password_eye_mask_visible = 0x7f100191;

    public static final int path_password_strike_through = 0x7f100192;

    public static final int pay_result_tip = 0x7f100198;

    public static final int pay_success = 0x7f100199;

    /**
     * privacy_policy_title_three sorts before privacy_policy_title_two, and the IDs follow that
     * alphabetical order rather than the number words in the names.
     */
    public static final int privacy_policy_title_three = 0x7f1001b7;

    public static final int privacy_policy_title_two = 0x7f1001b8;

    /**
     * The ps_ constants form the largest unbroken block here: 76 names from 0x01bb to 0x0206,
     * since 0x0206 minus 0x01bb plus one is 76.
     */
    public static final int ps_all_audio = 0x7f1001bb;

    public static final int ps_audio = 0x7f1001bc;

    public static final int ps_audio_empty = 0x7f1001bd;

    public static final int ps_audio_error = 0x7f1001be;

    public static final int ps_camera = 0x7f1001bf;

    public static final int ps_camera_roll = 0x7f1001c0;

    public static final int ps_camera_roll_num = 0x7f1001c1;

    public static final int ps_cancel = 0x7f1001c2;

    /**
     * ps_choose_limit_seconds, ps_choose_max_seconds and ps_choose_min_seconds take 0x01c3, 0x01c4
     * and 0x01c5 because limit, max and min sort in that order.
     */
    public static final int ps_choose_limit_seconds = 0x7f1001c3;

    public static final int ps_choose_max_seconds = 0x7f1001c4;

    public static final int ps_choose_min_seconds = 0x7f1001c5;

    public static final int ps_completed = 0x7f1001c6;

    public static final int ps_confirm = 0x7f1001c7;

    public static final int ps_current_month = 0x7f1001c8;

    public static final int ps_current_week = 0x7f1001c9;

    public static final int ps_data_exception = 0x7f1001ca;

    public static final int ps_data_null = 0x7f1001cb;

    public static final int ps_default_original_image = 0x7f1001cc;

    public static final int ps_done = 0x7f1001cd;

    public static final int ps_done_front_num = 0x7f1001ce;

    public static final int ps_editor = 0x7f1001cf;

    public static final int ps_empty = 0x7f1001d0;

    public static final int ps_empty_audio_title = 0x7f1001d1;

    public static final int ps_empty_title = 0x7f1001d2;

    public static final int ps_error = 0x7f1001d3;

    public static final int ps_gif_tag = 0x7f1001d4;

    public static final int ps_go_setting = 0x7f1001d5;

    public static final int ps_jurisdiction = 0x7f1001d6;

    public static final int ps_know = 0x7f1001d7;

    public static final int ps_long_chart = 0x7f1001d8;

    public static final int ps_message_audio_max_num = 0x7f1001d9;

    public static final int ps_message_max_num = 0x7f1001da;

    public static final int ps_message_video_max_num = 0x7f1001db;

    public static final int ps_min_audio_num = 0x7f1001dc;

    public static final int ps_min_img_num = 0x7f1001dd;

    public static final int ps_min_video_num = 0x7f1001de;

    public static final int ps_not_crop_data = 0x7f1001df;

    public static final int ps_original_image = 0x7f1001e0;

    public static final int ps_pause_audio = 0x7f1001e1;

    public static final int ps_photograph = 0x7f1001e2;

    public static final int ps_play_audio = 0x7f1001e3;

    public static final int ps_please = 0x7f1001e4;

    public static final int ps_please_select = 0x7f1001e5;

    public static final int ps_preview = 0x7f1001e6;

    public static final int ps_preview_image_num = 0x7f1001e7;

    /**
     * Compile-time constants may serve as switch case labels and as annotation arguments, which a
     * value read at run time could not.
     */
    public static final int ps_preview_num = 0x7f1001e8;

    public static final int ps_prompt = 0x7f1001e9;

    public static final int ps_prompt_audio_content = 0x7f1001ea;

    public static final int ps_prompt_image_content = 0x7f1001eb;

    public static final int ps_prompt_video_content = 0x7f1001ec;

    public static final int ps_quit_audio = 0x7f1001ed;

    public static final int ps_record_video = 0x7f1001ee;

    public static final int ps_rule = 0x7f1001ef;

    public static final int ps_save_audio_error = 0x7f1001f0;

    public static final int ps_save_image_error = 0x7f1001f1;

    public static final int ps_save_success = 0x7f1001f2;

    public static final int ps_save_video_error = 0x7f1001f3;

    /**
     * ps_select alone comes at 0x01f4, ahead of the longer ps_select_ names, because a shorter
     * name that is a prefix of another sorts first.
     */
    public static final int ps_select = 0x7f1001f4;

    public static final int ps_select_audio_max_second = 0x7f1001f5;

    public static final int ps_select_audio_min_second = 0x7f1001f6;

    public static final int ps_select_max_size = 0x7f1001f7;

    public static final int ps_select_min_size = 0x7f1001f8;

    public static final int ps_select_no_support = 0x7f1001f9;

    public static final int ps_select_video_max_second = 0x7f1001fa;

    public static final int ps_select_video_min_second = 0x7f1001fb;

    public static final int ps_send = 0x7f1001fc;

    public static final int ps_send_num = 0x7f1001fd;

    public static final int ps_stop_audio = 0x7f1001fe;

    public static final int ps_take_picture = 0x7f1001ff;

    public static final int ps_tape = 0x7f100200;

    public static final int ps_use_camera = 0x7f100201;

    public static final int ps_use_sound = 0x7f100202;

    public static final int ps_video_error = 0x7f100203;

    public static final int ps_video_toast = 0x7f100204;

    public static final int ps_warning = 0x7f100205;

    public static final int ps_webp_tag = 0x7f100206;

    /**
     * push_cat_body sorts before push_cat_head, so it gets the lower entry, 0x0207 against 0x0208.
     */
    public static final int push_cat_body = 0x7f100207;

    public static final int push_cat_head = 0x7f100208;

    /**
     * A constant's name is only a Java identifier, so short names such as qq are as valid as long
     * ones; only the value reaches the resource lookup.
     */
    public static final int qq = 0x7f100209;

    public static final int rationale_ask = 0x7f10020e;

    public static final int rationale_ask_again = 0x7f10020f;

    public static final int request_one_key_login = 0x7f10021d;

    public static final int search_menu_title = 0x7f100226;

    public static final int show_info = 0x7f100236;

    /**
     * simple_privacy_policy precedes simple_privacy_policy_three and simple_privacy_policy_two by
     * the same prefix rule, so entries 0x0237 to 0x0239 follow that order.
     */
    public static final int simple_privacy_policy = 0x7f100237;

    public static final int simple_privacy_policy_three = 0x7f100238;

    public static final int simple_privacy_policy_two = 0x7f100239;

    public static final int simple_user_policy = 0x7f10023a;

    public static final int status_bar_notification_info_overflow = 0x7f100241;

    public static final int switch_msg = 0x7f10024a;

    public static final int system_default_channel = 0x7f10024b;

    public static final int title_settings_dialog = 0x7f100255;

    public static final int to_detail_policy = 0x7f100256;

    public static final int to_setting = 0x7f100257;

    /**
     * The tt_ constants run without a break from 0x0259 to 0x0295, 61 entries in all: 49
     * tt_appdownloader_ names through 0x0289, then 12 tt_mediation_ names.
     */
    public static final int tt_appdownloader_button_cancel_download = 0x7f100259;

    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f10025a;

    public static final int tt_appdownloader_button_start_now = 0x7f10025b;

    public static final int tt_appdownloader_download_percent = 0x7f10025c;

    public static final int tt_appdownloader_download_remaining = 0x7f10025d;

    public static final int tt_appdownloader_download_unknown_title = 0x7f10025e;

    public static final int tt_appdownloader_duration_hours = 0x7f10025f;

    public static final int tt_appdownloader_duration_minutes = 0x7f100260;

    public static final int tt_appdownloader_duration_seconds = 0x7f100261;

    public static final int tt_appdownloader_jump_unknown_source = 0x7f100262;

    public static final int tt_appdownloader_label_cancel = 0x7f100263;

    public static final int tt_appdownloader_label_cancel_directly = 0x7f100264;

    public static final int tt_appdownloader_label_ok = 0x7f100265;

    public static final int tt_appdownloader_label_reserve_wifi = 0x7f100266;

    public static final int tt_appdownloader_notification_download = 0x7f100267;

    public static final int tt_appdownloader_notification_download_complete_open = 0x7f100268;

    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f100269;

    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f10026a;

    public static final int tt_appdownloader_notification_download_continue = 0x7f10026b;

    public static final int tt_appdownloader_notification_download_delete = 0x7f10026c;

    public static final int tt_appdownloader_notification_download_failed = 0x7f10026d;

    public static final int tt_appdownloader_notification_download_install = 0x7f10026e;

    public static final int tt_appdownloader_notification_download_open = 0x7f10026f;

    public static final int tt_appdownloader_notification_download_pause = 0x7f100270;

    public static final int tt_appdownloader_notification_download_restart = 0x7f100271;

    public static final int tt_appdownloader_notification_download_resume = 0x7f100272;

    public static final int tt_appdownloader_notification_download_space_failed = 0x7f100273;

    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f100274;

    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f100275;

    public static final int tt_appdownloader_notification_downloading = 0x7f100276;

    public static final int tt_appdownloader_notification_install_finished_open = 0x7f100277;

    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f100278;

    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f100279;

    public static final int tt_appdownloader_notification_no_internet_error = 0x7f10027a;

    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f10027b;

    public static final int tt_appdownloader_notification_paused_in_background = 0x7f10027c;

    public static final int tt_appdownloader_notification_pausing = 0x7f10027d;

    public static final int tt_appdownloader_notification_prepare = 0x7f10027e;

    public static final int tt_appdownloader_notification_request_btn_no = 0x7f10027f;

    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f100280;

    public static final int tt_appdownloader_notification_request_message = 0x7f100281;

    public static final int tt_appdownloader_notification_request_title = 0x7f100282;

    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f100283;

    /**
     * tt_appdownloader_resume_in_wifi follows the long tt_appdownloader_notification_ run because
     * r sorts after n, which gives it 0x0284.
     */
    public static final int tt_appdownloader_resume_in_wifi = 0x7f100284;

    public static final int tt_appdownloader_tip = 0x7f100285;

    public static final int tt_appdownloader_wifi_recommended_body = 0x7f100286;

    public static final int tt_appdownloader_wifi_recommended_title = 0x7f100287;

    public static final int tt_appdownloader_wifi_required_body = 0x7f100288;

    public static final int tt_appdownloader_wifi_required_title = 0x7f100289;

    /**
     * tt_mediation_format_adapter_name continues straight on from 0x0289, so the two tt_ subgroups
     * share one sorted sequence rather than separate ranges.
     */
    public static final int tt_mediation_format_adapter_name = 0x7f10028a;

    public static final int tt_mediation_format_error_msg = 0x7f10028b;

    public static final int tt_mediation_format_no_ad_error_msg = 0x7f10028c;

    public static final int tt_mediation_format_setting_error_msg = 0x7f10028d;

    public static final int tt_mediation_format_show_success_msg = 0x7f10028e;

    public static final int tt_mediation_format_success_msg = 0x7f10028f;

    public static final int tt_mediation_label_cancel = 0x7f100290;

    public static final int tt_mediation_label_ok = 0x7f100291;

    public static final int tt_mediation_permission_denied = 0x7f100292;

    public static final int tt_mediation_request_permission_descript_external_storage = 0x7f100293;

    public static final int tt_mediation_request_permission_descript_location = 0x7f100294;

    public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f100295;

    /**
     * The ten constants from 0x0298 to 0x02a1 form the last ten-entry unbroken run of the class.
     */
    public static final int ucrop_crop = 0x7f100298;

    public static final int ucrop_error_input_data_is_absent = 0x7f100299;

    public static final int ucrop_gif_tag = 0x7f10029a;

    public static final int ucrop_label_edit_photo = 0x7f10029b;

    public static final int ucrop_label_original = 0x7f10029c;

    public static final int ucrop_menu_crop = 0x7f10029d;

    public static final int ucrop_mutate_exception_hint = 0x7f10029e;

    public static final int ucrop_not_crop = 0x7f10029f;

    public static final int ucrop_rotate = 0x7f1002a0;

    public static final int ucrop_scale = 0x7f1002a1;

    /**
     * Since every field is a compile-time constant, javac copies its value into each class that
     * reads it, so a changed number here reaches only the classes compiled again against this one.
     */
    public static final int versionchecklib_downloading = 0x7f1002b1;

    public static final int versionchecklib_progress = 0x7f1002b2;

    /**
     * The largest entry index here is 0x02bf, or 703; the index is 16 bits wide, so this type slot
     * has room for 65,536 entries.
     */
    public static final int weixin = 0x7f1002bf;
}
