/*
 * Holds a flat table of named int constants, one per name, with no methods, no changing state and
 * no call order to respect. Every value is a compile-time constant, so the Java compiler copies
 * the number into any class that names a field rather than reading it here at run time. The 709
 * values share the upper half 0x7f11, and their lower half counts up from 0x0000 to 0x02c4 in the
 * character order of the field names, with no gaps and no repeats. A value therefore follows from
 * a field's position in that sorted list.
 */
package com.tormeza.recorder;

/**
 * Declared final and holding only static fields, so it cannot be subclassed and carries no
 * per-instance data; the implicit public constructor exists, but an instance adds nothing because
 * every member is reached through the class name. Since its only members are constant variables,
 * naming one of them elsewhere does not by itself cause this class to be loaded or initialized at
 * run time.
 */
public final class R$string {
  /**
   * Opens the sequence at low half 0x0000 because no other name sorts ahead of it, so its value is
   * exactly 0x7f110000, or 2131820544 in decimal. Every later field equals this base plus its
   * zero-based position in name order.
   */
  public static final int aac_format=0x7f110000;

  /**
   * Starts a block of 27 names sharing the abc_ prefix, running from 0x7f110001 to 0x7f11001b. The
   * gap 0x1b - 0x01 = 26, plus one, gives 27, which matches the number of fields in the block, so
   * no value inside it is skipped.
   */
  public static final int abc_action_bar_home_description=0x7f110001;

  public static final int abc_action_bar_up_description=0x7f110002;

  public static final int abc_action_menu_overflow_description=0x7f110003;

  public static final int abc_action_mode_done=0x7f110004;

  public static final int abc_activity_chooser_view_see_all=0x7f110005;

  public static final int abc_activitychooserview_choose_application=0x7f110006;

  public static final int abc_capital_off=0x7f110007;

  public static final int abc_capital_on=0x7f110008;

  public static final int abc_menu_alt_shortcut_label=0x7f110009;

  public static final int abc_menu_ctrl_shortcut_label=0x7f11000a;

  public static final int abc_menu_delete_shortcut_label=0x7f11000b;

  public static final int abc_menu_enter_shortcut_label=0x7f11000c;

  public static final int abc_menu_function_shortcut_label=0x7f11000d;

  public static final int abc_menu_meta_shortcut_label=0x7f11000e;

  public static final int abc_menu_shift_shortcut_label=0x7f11000f;

  public static final int abc_menu_space_shortcut_label=0x7f110010;

  public static final int abc_menu_sym_shortcut_label=0x7f110011;

  /**
   * Sorts after every abc_menu_ name because 'p' follows 'm'. It therefore takes the next slot,
   * 0x12, instead of sitting beside the other shortcut-label fields.
   */
  public static final int abc_prepend_shortcut_label=0x7f110012;

  /**
   * The underscore (0x5F) orders before 'v', so abc_search_hint takes 0x13, ahead of the five
   * abc_searchview_ names at 0x14 through 0x18.
   */
  public static final int abc_search_hint=0x7f110013;

  public static final int abc_searchview_description_clear=0x7f110014;

  public static final int abc_searchview_description_query=0x7f110015;

  public static final int abc_searchview_description_search=0x7f110016;

  public static final int abc_searchview_description_submit=0x7f110017;

  public static final int abc_searchview_description_voice=0x7f110018;

  public static final int abc_shareactionprovider_share_with=0x7f110019;

  public static final int abc_shareactionprovider_share_with_application=0x7f11001a;

  public static final int abc_toolbar_collapse_description=0x7f11001b;

  /**
   * First name after the abc_ block. Its low half 0x1c is 28, so exactly 28 names sort before it:
   * aac_format plus the 27 abc_ names.
   */
  public static final int about_me=0x7f11001c;

  public static final int account_bind=0x7f11001d;

  public static final int account_relation=0x7f11001e;

  public static final int activate_now=0x7f11001f;

  public static final int add_file_folder=0x7f110020;

  public static final int advanced_setting=0x7f110021;

  public static final int again_convert=0x7f110022;

  public static final int agree_and_continue=0x7f110023;

  public static final int agree_privacy_policy=0x7f110024;

  public static final int alipay=0x7f110025;

  public static final int all_tool=0x7f110026;

  /**
   * Sorts ahead of the already_ names because the underscore after "alread" (0x5F) is lower than
   * 'y' (0x79). The ordering compares character codes one position at a time, not whole words.
   */
  public static final int alread_upload=0x7f110027;

  public static final int already_pause=0x7f110028;

  public static final int already_selected=0x7f110029;

  public static final int already_transcribe=0x7f11002a;

  public static final int amount_payable=0x7f11002b;

  public static final int anchor_list_empty=0x7f11002c;

  public static final int app_list=0x7f11002d;

  /**
   * Low half 0x2e is 46, so 46 names precede it. Keeping the position rule after adding a name
   * that sorts before this one would make this constant 0x7f11002f. Any class compiled against
   * 0x7f11002e would keep the old inlined number until it is recompiled.
   */
  public static final int app_name=0x7f11002e;

  public static final int app_service_contact=0x7f11002f;

  /**
   * '_' sorts before 'b', and 'b' before 'l'. That gives the order: the app_ names up to 0x2f,
   * then appbar_scrolling_view_behavior at 0x30, then application_logoff at 0x31.
   */
  public static final int appbar_scrolling_view_behavior=0x7f110030;

  public static final int application_logoff=0x7f110031;

  /**
   * Begins 24 consecutive audio_ names that end with audio_translate at 0x49; 0x49 - 0x32 = 23,
   * plus one, equals 24.
   */
  public static final int audio_compose_fail=0x7f110032;

  public static final int audio_compose_finish_tip=0x7f110033;

  public static final int audio_compose_ing=0x7f110034;

  public static final int audio_compose_need_open_vip=0x7f110035;

  public static final int audio_contact_finish=0x7f110036;

  public static final int audio_convert_finish=0x7f110037;

  public static final int audio_crop=0x7f110038;

  public static final int audio_denoise=0x7f110039;

  public static final int audio_denoise_open_vip=0x7f11003a;

  public static final int audio_division=0x7f11003b;

  public static final int audio_extract=0x7f11003c;

  public static final int audio_extract_finish=0x7f11003d;

  public static final int audio_file_converting=0x7f11003e;

  public static final int audio_file_no_save_confirm_cancel=0x7f11003f;

  public static final int audio_file_no_save_confirm_edit=0x7f110040;

  public static final int audio_file_save_path=0x7f110041;

  public static final int audio_file_transformationing=0x7f110042;

  public static final int audio_format=0x7f110043;

  public static final int audio_identifying=0x7f110044;

  public static final int audio_merge=0x7f110045;

  public static final int audio_no_convert_to_text=0x7f110046;

  public static final int audio_real_time_transcribe=0x7f110047;

  public static final int audio_to_text=0x7f110048;

  public static final int audio_translate=0x7f110049;

  public static final int audition=0x7f11004a;

  public static final int audition_before_100_word=0x7f11004b;

  /**
   * Placed after the audio_ and audition names because its third character 'i' follows 'd'. Its
   * value 0x4c differs from every audio_ field, so the two spellings never point at the same
   * entry.
   */
  public static final int auido_merge=0x7f11004c;

  public static final int authsdk_app_name=0x7f11004d;

  public static final int avatar=0x7f11004e;

  public static final int back_confirm_save_text=0x7f11004f;

  public static final int background_music=0x7f110050;

  public static final int banner_adapter_null_error=0x7f110051;

  public static final int batch_management=0x7f110052;

  public static final int bind=0x7f110053;

  public static final int bind_phone=0x7f110054;

  public static final int bind_phone_success=0x7f110055;

  public static final int bind_success=0x7f110056;

  /**
   * bottom_sheet_behavior (0x57) precedes bottomsheet_action_expand_halfway (0x58) because '_' is
   * lower than 's' at the seventh character.
   */
  public static final int bottom_sheet_behavior=0x7f110057;

  public static final int bottomsheet_action_expand_halfway=0x7f110058;

  public static final int boy=0x7f110059;

  public static final int buy_convert_card=0x7f11005a;

  public static final int buy_text_dubbing=0x7f11005b;

  public static final int call_recording=0x7f11005c;

  /**
   * With value 0x5d, 93 names come before it in character order, counting from aac_format at zero.
   */
  public static final int cancel=0x7f11005d;

  public static final int change_anchor=0x7f11005e;

  public static final int character_counter_content_description=0x7f11005f;

  public static final int character_counter_overflowed_content_description=0x7f110060;

  public static final int character_counter_pattern=0x7f110061;

  public static final int check_update=0x7f110062;

  public static final int chinese_mandarin=0x7f110063;

  public static final int chip_text=0x7f110064;

  public static final int clear=0x7f110065;

  public static final int clear_text_end_icon_content_description=0x7f110066;

  public static final int click_audition=0x7f110067;

  public static final int click_login_agree_user_protocol=0x7f110068;

  public static final int click_me_contact_wechat_service=0x7f110069;

  public static final int click_play=0x7f11006a;

  public static final int close=0x7f11006b;

  public static final int close_loop_play=0x7f11006c;

  public static final int cloub_size=0x7f11006d;

  public static final int commit_convert_ing=0x7f11006e;

  /**
   * Begins 33 common_permission_ names running to 0x8f. The gap 0x8f - 0x6f = 0x20 = 32, plus one,
   * gives 33, so the block is contiguous.
   */
  public static final int common_permission_activity_recognition=0x7f11006f;

  public static final int common_permission_alarm=0x7f110070;

  public static final int common_permission_alert=0x7f110071;

  public static final int common_permission_bluetooth=0x7f110072;

  public static final int common_permission_calendar=0x7f110073;

  public static final int common_permission_call_log=0x7f110074;

  public static final int common_permission_camera=0x7f110075;

  public static final int common_permission_contacts=0x7f110076;

  /**
   * The numbered fail_ suffixes order by their digit characters, so fail_1 through fail_4 take
   * 0x78 through 0x7b. A name ending fail_10 would sort between fail_1 and fail_2, because fail_1
   * is its prefix; under the position rule that would move fail_2 onward up by one.
   */
  public static final int common_permission_denied=0x7f110077;

  public static final int common_permission_fail_1=0x7f110078;

  public static final int common_permission_fail_2=0x7f110079;

  public static final int common_permission_fail_3=0x7f11007a;

  public static final int common_permission_fail_4=0x7f11007b;

  public static final int common_permission_goto=0x7f11007c;

  public static final int common_permission_granted=0x7f11007d;

  public static final int common_permission_hint=0x7f11007e;

  public static final int common_permission_ignore_battery=0x7f11007f;

  public static final int common_permission_install=0x7f110080;

  public static final int common_permission_location=0x7f110081;

  public static final int common_permission_location_background=0x7f110082;

  public static final int common_permission_manage_storage=0x7f110083;

  public static final int common_permission_message=0x7f110084;

  public static final int common_permission_microphone=0x7f110085;

  public static final int common_permission_not_disturb=0x7f110086;

  public static final int common_permission_notification=0x7f110087;

  public static final int common_permission_notification_listener=0x7f110088;

  public static final int common_permission_phone=0x7f110089;

  public static final int common_permission_sensors=0x7f11008a;

  public static final int common_permission_setting=0x7f11008b;

  public static final int common_permission_sms=0x7f11008c;

  public static final int common_permission_storage=0x7f11008d;

  public static final int common_permission_task=0x7f11008e;

  public static final int common_permission_window=0x7f11008f;

  /**
   * First name after the common_permission_ block. Its low half 0x90 is 144: the 33 block entries
   * plus the 111 names sorted before the block.
   */
  public static final int concating=0x7f110090;

  /**
   * Each field is a constant variable with a unique value, so any set of them can serve together
   * as case labels in one switch without a duplicate-label compile error. Comparing them with ==
   * against an int is exact.
   */
  public static final int confirm=0x7f110091;

  public static final int confirm_clear_text=0x7f110092;

  public static final int confirm_delete=0x7f110093;

  public static final int confirm_delete_folder=0x7f110094;

  /**
   * Follows confirm_delete_folder (0x94) because the fifth characters compare 'r' after 'i'. It
   * takes 0x95 before contain_dialect at 0x96.
   */
  public static final int confrim_unbind_third_auth=0x7f110095;

  public static final int contain_dialect=0x7f110096;

  public static final int contain_foreign_language=0x7f110097;

  public static final int continue_disagree_privacy_policy=0x7f110098;

  public static final int continue_tts=0x7f110099;

  public static final int conversion_fail=0x7f11009a;

  public static final int conversion_finish=0x7f11009b;

  public static final int conversioning=0x7f11009c;

  /**
   * conversioning (0x9c) precedes convert_record (0x9d) because "conversi" and "convert" first
   * differ at 's' versus 't'.
   */
  public static final int convert_record=0x7f11009d;

  public static final int convert_text=0x7f11009e;

  public static final int convert_text_pattern=0x7f11009f;

  public static final int convert_text_share_txt_word=0x7f1100a0;

  public static final int converting=0x7f1100a1;

  public static final int copy=0x7f1100a2;

  public static final int copy_file_fail=0x7f1100a3;

  public static final int copy_group_success=0x7f1100a4;

  public static final int copy_success=0x7f1100a5;

  public static final int count_number_char=0x7f1100a6;

  public static final int create_convert_task_suceess=0x7f1100a7;

  public static final int create_file_folder=0x7f1100a8;

  public static final int create_folder=0x7f1100a9;

  public static final int create_word_fail=0x7f1100aa;

  public static final int crop=0x7f1100ab;

  public static final int crop_audio_duration_must_two_seconds=0x7f1100ac;

  public static final int crop_finish=0x7f1100ad;

  public static final int crop_format_import=0x7f1100ae;

  public static final int croping=0x7f1100af;

  public static final int cruel_refusal=0x7f1100b0;

  public static final int current_audio_already_convert=0x7f1100b1;

  public static final int current_network_difference_load_fail=0x7f1100b2;

  public static final int cursor_place_insert_interval_time=0x7f1100b3;

  public static final int custom_slogan=0x7f1100b4;

  /**
   * custom_toast (0xb5) comes before customer_service_email (0xb6) because '_' (0x5F) is lower
   * than 'e' (0x65) at the seventh character.
   */
  public static final int custom_toast=0x7f1100b5;

  public static final int customer_service_email=0x7f1100b6;

  public static final int customer_service_qq=0x7f1100b7;

  public static final int days_remaining=0x7f1100b8;

  public static final int delete=0x7f1100b9;

  public static final int delete_retrieval=0x7f1100ba;

  public static final int denoise_after=0x7f1100bb;

  public static final int denoise_front=0x7f1100bc;

  /**
   * Ordered after denoise_front (0xbc) because "denoise_" and "denoisei" differ at '_' versus 'i'.
   */
  public static final int denoiseing=0x7f1100bd;

  public static final int dialect=0x7f1100be;

  public static final int disagree_and_exit=0x7f1100bf;

  public static final int disagree_privacy_policy=0x7f1100c0;

  public static final int distinguish_speakers=0x7f1100c1;

  public static final int download_file=0x7f1100c2;

  public static final int download_file_to_local=0x7f1100c3;

  public static final int download_url_no_null=0x7f1100c4;

  public static final int duration_clon=0x7f1100c5;

  public static final int duration_zero_open_vip=0x7f1100c6;

  public static final int edit=0x7f1100c7;

  public static final int edit_data=0x7f1100c8;

  public static final int edit_phone=0x7f1100c9;

  public static final int edit_phone_success=0x7f1100ca;

  public static final int edit_success=0x7f1100cb;

  public static final int email=0x7f1100cc;

  public static final int empty=0x7f1100cd;

  public static final int english=0x7f1100ce;

  public static final int error_icon_content_description=0x7f1100cf;

  public static final int example_audio=0x7f1100d0;

  public static final int exit_app=0x7f1100d1;

  public static final int export_txt=0x7f1100d2;

  public static final int export_word=0x7f1100d3;

  public static final int exposed_dropdown_menu_content_description=0x7f1100d4;

  public static final int external_audio=0x7f1100d5;

  public static final int extract_audio_text=0x7f1100d6;

  public static final int fab_transformation_scrim_behavior=0x7f1100d7;

  public static final int fab_transformation_sheet_behavior=0x7f1100d8;

  public static final int file_already_transcribe=0x7f1100d9;

  public static final int file_already_upload_cloub=0x7f1100da;

  public static final int file_cloud_storage=0x7f1100db;

  public static final int file_duration_error=0x7f1100dc;

  public static final int file_empty=0x7f1100dd;

  public static final int file_folder_empty=0x7f1100de;

  public static final int file_folder_name_already_exists=0x7f1100df;

  public static final int file_library=0x7f1100e0;

  public static final int file_library_audio=0x7f1100e1;

  public static final int file_library_empty=0x7f1100e2;

  public static final int file_move_success=0x7f1100e3;

  public static final int file_name_already_exists=0x7f1100e4;

  public static final int file_name_edit_success=0x7f1100e5;

  public static final int file_no_exists=0x7f1100e6;

  public static final int file_path_not_null=0x7f1100e7;

  public static final int file_sort=0x7f1100e8;

  public static final int file_upload_please_wait_result=0x7f1100e9;

  /**
   * Follows file_upload_please_wait_result (0xe9) because "fil" sorts before "fin". That ends the
   * run of file_ names at 0xe9.
   */
  public static final int find_audio_compose_result=0x7f1100ea;

  public static final int find_new_version=0x7f1100eb;

  public static final int finish=0x7f1100ec;

  public static final int first_login_bind_third_auth=0x7f1100ed;

  public static final int five_star_protection=0x7f1100ee;

  public static final int folder_share_need_open_vip=0x7f1100ef;

  public static final int foreign_language=0x7f1100f0;

  public static final int format_convert=0x7f1100f1;

  public static final int free_hot_features=0x7f1100f2;

  public static final int friend_share_audio_open_look=0x7f1100f3;

  public static final int get_verification_code=0x7f1100f4;

  public static final int get_verification_code_fail=0x7f1100f5;

  public static final int girl=0x7f1100f6;

  public static final int give_good_comment=0x7f1100f7;

  public static final int give_me_score=0x7f1100f8;

  public static final int give_us_score=0x7f1100f9;

  public static final int go_crop=0x7f1100fa;

  public static final int go_open_vip=0x7f1100fb;

  public static final int go_renew=0x7f1100fc;

  /**
   * go_renew (0xfc) precedes goto_buy (0xfd) because '_' sorts before 't' at the third character.
   */
  public static final int goto_buy=0x7f1100fd;

  public static final int goto_login=0x7f1100fe;

  public static final int goto_market_evaluate=0x7f1100ff;

  /**
   * Low half reaches 0x0100, which is 256 in decimal, so 256 names sort before it. The carry into
   * the third hex digit does not break the sequence, which still adds one per name.
   */
  public static final int goto_update_version=0x7f110100;

  public static final int group_number=0x7f110101;

  public static final int help_center=0x7f110102;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f110103;

  /**
   * Begins nine hms_ names from 0x104 to 0x10c. The gap 0x10c - 0x104 = 8, plus one, gives nine.
   */
  public static final int hms_apk_not_installed_hints=0x7f110104;

  public static final int hms_bindfaildlg_message=0x7f110105;

  public static final int hms_bindfaildlg_title=0x7f110106;

  public static final int hms_confirm=0x7f110107;

  public static final int hms_is_spoof=0x7f110108;

  public static final int hms_push_channel=0x7f110109;

  public static final int hms_push_google=0x7f11010a;

  public static final int hms_push_vmall=0x7f11010b;

  public static final int hms_spoof_hints=0x7f11010c;

  public static final int home=0x7f11010d;

  /**
   * Follows home (0x10d) because "home" and "homo" differ at 'e' versus 'o'; "home" is not a
   * prefix of this name.
   */
  public static final int homograph=0x7f11010e;

  /**
   * Takes 0x10f ahead of icon_content_description at 0x110 because '_' sorts before 'c' at the
   * second character.
   */
  public static final int i_understand_consequence=0x7f11010f;

  public static final int icon_content_description=0x7f110110;

  public static final int idle=0x7f110111;

  public static final int import_audio=0x7f110112;

  public static final int import_audio_file=0x7f110113;

  public static final int import_file=0x7f110114;

  public static final int import_file_success=0x7f110115;

  public static final int import_file_tip=0x7f110116;

  /**
   * Sorts after the import_ names ("im" before "in") and before indicator_color_error at 0x118,
   * because '_' is lower than 'd'.
   */
  public static final int in_progress_sound_recording=0x7f110117;

  public static final int indicator_color_error=0x7f110118;

  public static final int install=0x7f110119;

  public static final int intelligent_dubbing=0x7f11011a;

  public static final int interval=0x7f11011b;

  public static final int interval_set=0x7f11011c;

  public static final int invalid_file_cloub_local_no_exists=0x7f11011d;

  public static final int item_view_role_description=0x7f11011e;

  public static final int language=0x7f11011f;

  /**
   * The log-related names interleave by character code. log_off and its two extensions take 0x120
   * to 0x122, the login names 0x123 to 0x125, logoff_account names 0x126 to 0x128, and logout
   * names 0x129 and 0x12a. Each split comes from '_' < 'i' < 'o' and 'f' < 'u'.
   */
  public static final int log_off=0x7f110120;

  public static final int log_off_clear_data_confirm=0x7f110121;

  public static final int log_off_success=0x7f110122;

  public static final int login=0x7f110123;

  public static final int login_register=0x7f110124;

  public static final int login_success=0x7f110125;

  public static final int logoff_account=0x7f110126;

  public static final int logoff_account_after=0x7f110127;

  public static final int logoff_account_tip=0x7f110128;

  public static final int logout=0x7f110129;

  public static final int logout_success=0x7f11012a;

  public static final int long_click_effect=0x7f11012b;

  public static final int long_click_play_release_reduction_play=0x7f11012c;

  public static final int machine_convert=0x7f11012d;

  public static final int machine_convert_card=0x7f11012e;

  public static final int machine_convert_card_describe=0x7f11012f;

  public static final int machine_convert_tip=0x7f110130;

  public static final int machine_transfer_card=0x7f110131;

  /**
   * Begins 20 material_ names running to 0x145. The gap 0x145 - 0x132 = 0x13 = 19, plus one, gives
   * 20.
   */
  public static final int material_clock_display_divider=0x7f110132;

  public static final int material_clock_toggle_content_description=0x7f110133;

  public static final int material_hour_selection=0x7f110134;

  public static final int material_hour_suffix=0x7f110135;

  public static final int material_minute_selection=0x7f110136;

  public static final int material_minute_suffix=0x7f110137;

  public static final int material_motion_easing_accelerated=0x7f110138;

  public static final int material_motion_easing_decelerated=0x7f110139;

  public static final int material_motion_easing_emphasized=0x7f11013a;

  public static final int material_motion_easing_linear=0x7f11013b;

  public static final int material_motion_easing_standard=0x7f11013c;

  public static final int material_slider_range_end=0x7f11013d;

  public static final int material_slider_range_start=0x7f11013e;

  public static final int material_timepicker_am=0x7f11013f;

  public static final int material_timepicker_clock_mode_description=0x7f110140;

  public static final int material_timepicker_hour=0x7f110141;

  public static final int material_timepicker_minute=0x7f110142;

  public static final int material_timepicker_pm=0x7f110143;

  public static final int material_timepicker_select_time=0x7f110144;

  public static final int material_timepicker_text_input_mode_description=0x7f110145;

  public static final int more_equity=0x7f110146;

  public static final int more_file=0x7f110147;

  public static final int more_login_experience=0x7f110148;

  public static final int move=0x7f110149;

  /**
   * mp3 (0x14a) sorts immediately before mp3_format (0x14b) because a name that is a prefix of
   * another always comes first.
   */
  public static final int mp3=0x7f11014a;

  public static final int mp3_format=0x7f11014b;

  /**
   * Begins 35 mtrl_ names running to 0x16e. The gap 0x16e - 0x14c = 0x22 = 34, plus one, gives 35,
   * the second-largest prefix block.
   */
  public static final int mtrl_badge_numberless_content_description=0x7f11014c;

  public static final int mtrl_chip_close_icon_content_description=0x7f11014d;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f11014e;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f11014f;

  public static final int mtrl_picker_a11y_next_month=0x7f110150;

  public static final int mtrl_picker_a11y_prev_month=0x7f110151;

  public static final int mtrl_picker_announce_current_selection=0x7f110152;

  public static final int mtrl_picker_cancel=0x7f110153;

  public static final int mtrl_picker_confirm=0x7f110154;

  public static final int mtrl_picker_date_header_selected=0x7f110155;

  public static final int mtrl_picker_date_header_title=0x7f110156;

  public static final int mtrl_picker_date_header_unselected=0x7f110157;

  public static final int mtrl_picker_day_of_week_column_header=0x7f110158;

  public static final int mtrl_picker_invalid_format=0x7f110159;

  public static final int mtrl_picker_invalid_format_example=0x7f11015a;

  public static final int mtrl_picker_invalid_format_use=0x7f11015b;

  public static final int mtrl_picker_invalid_range=0x7f11015c;

  public static final int mtrl_picker_navigate_to_year_description=0x7f11015d;

  public static final int mtrl_picker_out_of_range=0x7f11015e;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f11015f;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f110160;

  public static final int mtrl_picker_range_header_selected=0x7f110161;

  public static final int mtrl_picker_range_header_title=0x7f110162;

  public static final int mtrl_picker_range_header_unselected=0x7f110163;

  public static final int mtrl_picker_save=0x7f110164;

  public static final int mtrl_picker_text_input_date_hint=0x7f110165;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f110166;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f110167;

  /**
   * Follows the three text_input_date_ names ending at 0x167 because "date" and "day_" differ at
   * 't' versus 'y'. It takes 0x168.
   */
  public static final int mtrl_picker_text_input_day_abbr=0x7f110168;

  public static final int mtrl_picker_text_input_month_abbr=0x7f110169;

  public static final int mtrl_picker_text_input_year_abbr=0x7f11016a;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f11016b;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f11016c;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f11016d;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f11016e;

  public static final int network_blocking=0x7f11016f;

  public static final int nickname=0x7f110170;

  public static final int nickname_length_error=0x7f110171;

  public static final int nickname_not_null=0x7f110172;

  public static final int no_group=0x7f110173;

  public static final int no_install_market=0x7f110174;

  public static final int no_installed_weixin=0x7f110175;

  public static final int no_login=0x7f110176;

  public static final int no_move_file_folder=0x7f110177;

  public static final int no_record=0x7f110178;

  /**
   * Begins five no_vip_ names from 0x179 to 0x17d. They sort after no_record (0x178) because 'r'
   * precedes 'v'.
   */
  public static final int no_vip_crop_count=0x7f110179;

  public static final int no_vip_format_count=0x7f11017a;

  public static final int no_vip_merge_count=0x7f11017b;

  public static final int no_vip_share_count=0x7f11017c;

  public static final int no_vip_video_to_audio_count=0x7f11017d;

  /**
   * Comes after every no_ name, at 0x17e, because "no_" and "not" differ at '_' versus 't'.
   */
  public static final int not_opened=0x7f11017e;

  public static final int now_buy=0x7f11017f;

  public static final int now_pay=0x7f110180;

  public static final int number=0x7f110181;

  public static final int one_click_text_extraction=0x7f110182;

  public static final int one_hour_five_minute=0x7f110183;

  public static final int one_key_login_fail_switch=0x7f110184;

  public static final int online_service=0x7f110185;

  public static final int open=0x7f110186;

  public static final int open_permission=0x7f110187;

  public static final int open_permission_tip=0x7f110188;

  public static final int open_vip=0x7f110189;

  public static final int open_vip_enjoy_more_inviolable_rights=0x7f11018a;

  public static final int open_vip_enjoy_privilege=0x7f11018b;

  public static final int other_function=0x7f11018c;

  public static final int other_login_way=0x7f11018d;

  public static final int password_toggle_content_description=0x7f11018e;

  public static final int path_password_eye=0x7f11018f;

  public static final int path_password_eye_mask_strike_through=0x7f110190;

  public static final int path_password_eye_mask_visible=0x7f110191;

  public static final int path_password_strike_through=0x7f110192;

  /**
   * pause_play (0x193) precedes pauseing (0x194) because '_' is lower than 'i'.
   */
  public static final int pause_play=0x7f110193;

  public static final int pauseing=0x7f110194;

  public static final int pay_cancel=0x7f110195;

  public static final int pay_finish=0x7f110196;

  public static final int pay_refund=0x7f110197;

  public static final int pay_result_tip=0x7f110198;

  public static final int pay_success=0x7f110199;

  public static final int pay_type=0x7f11019a;

  public static final int permanent=0x7f11019b;

  public static final int person=0x7f11019c;

  public static final int phone=0x7f11019d;

  public static final int phone_login=0x7f11019e;

  public static final int phone_number_length_error=0x7f11019f;

  public static final int phone_number_not_null=0x7f1101a0;

  public static final int play_set=0x7f1101a1;

  public static final int playing=0x7f1101a2;

  /**
   * Begins 17 please_ names running to please_upload_cloub at 0x1b3. The gap 0x1b3 - 0x1a3 = 16,
   * plus one, gives 17.
   */
  public static final int please_click_audition=0x7f1101a3;

  public static final int please_click_audition_two=0x7f1101a4;

  public static final int please_click_play=0x7f1101a5;

  public static final int please_input_audio_text=0x7f1101a6;

  public static final int please_input_content=0x7f1101a7;

  public static final int please_input_dubbing_text=0x7f1101a8;

  public static final int please_input_file_name=0x7f1101a9;

  public static final int please_input_new_audio_name=0x7f1101aa;

  public static final int please_input_new_phone_number=0x7f1101ab;

  public static final int please_input_nickname=0x7f1101ac;

  public static final int please_input_phone_number=0x7f1101ad;

  public static final int please_input_verification_code=0x7f1101ae;

  public static final int please_select=0x7f1101af;

  public static final int please_select_anchor=0x7f1101b0;

  public static final int please_select_audio_format=0x7f1101b1;

  public static final int please_select_audio_sampling_rate=0x7f1101b2;

  public static final int please_upload_cloub=0x7f1101b3;

  public static final int practical_tool=0x7f1101b4;

  public static final int press_again_exit=0x7f1101b5;

  public static final int privacy_policy=0x7f1101b6;

  public static final int privacy_policy_title_three=0x7f1101b7;

  public static final int privacy_policy_title_two=0x7f1101b8;

  public static final int professional_field=0x7f1101b9;

  public static final int proofread_edit=0x7f1101ba;

  /**
   * Begins the largest prefix block: 76 ps_ names from 0x1bb to 0x206. The gap 0x206 - 0x1bb =
   * 0x4b = 75, plus one, gives 76.
   */
  public static final int ps_all_audio=0x7f1101bb;

  public static final int ps_audio=0x7f1101bc;

  public static final int ps_audio_empty=0x7f1101bd;

  public static final int ps_audio_error=0x7f1101be;

  public static final int ps_camera=0x7f1101bf;

  public static final int ps_camera_roll=0x7f1101c0;

  public static final int ps_camera_roll_num=0x7f1101c1;

  public static final int ps_cancel=0x7f1101c2;

  public static final int ps_choose_limit_seconds=0x7f1101c3;

  public static final int ps_choose_max_seconds=0x7f1101c4;

  public static final int ps_choose_min_seconds=0x7f1101c5;

  public static final int ps_completed=0x7f1101c6;

  public static final int ps_confirm=0x7f1101c7;

  public static final int ps_current_month=0x7f1101c8;

  public static final int ps_current_week=0x7f1101c9;

  public static final int ps_data_exception=0x7f1101ca;

  public static final int ps_data_null=0x7f1101cb;

  public static final int ps_default_original_image=0x7f1101cc;

  public static final int ps_done=0x7f1101cd;

  public static final int ps_done_front_num=0x7f1101ce;

  public static final int ps_editor=0x7f1101cf;

  public static final int ps_empty=0x7f1101d0;

  public static final int ps_empty_audio_title=0x7f1101d1;

  public static final int ps_empty_title=0x7f1101d2;

  public static final int ps_error=0x7f1101d3;

  public static final int ps_gif_tag=0x7f1101d4;

  public static final int ps_go_setting=0x7f1101d5;

  public static final int ps_jurisdiction=0x7f1101d6;

  public static final int ps_know=0x7f1101d7;

  public static final int ps_long_chart=0x7f1101d8;

  public static final int ps_message_audio_max_num=0x7f1101d9;

  public static final int ps_message_max_num=0x7f1101da;

  public static final int ps_message_video_max_num=0x7f1101db;

  public static final int ps_min_audio_num=0x7f1101dc;

  public static final int ps_min_img_num=0x7f1101dd;

  public static final int ps_min_video_num=0x7f1101de;

  public static final int ps_not_crop_data=0x7f1101df;

  public static final int ps_original_image=0x7f1101e0;

  public static final int ps_pause_audio=0x7f1101e1;

  public static final int ps_photograph=0x7f1101e2;

  public static final int ps_play_audio=0x7f1101e3;

  public static final int ps_please=0x7f1101e4;

  public static final int ps_please_select=0x7f1101e5;

  public static final int ps_preview=0x7f1101e6;

  public static final int ps_preview_image_num=0x7f1101e7;

  public static final int ps_preview_num=0x7f1101e8;

  public static final int ps_prompt=0x7f1101e9;

  public static final int ps_prompt_audio_content=0x7f1101ea;

  public static final int ps_prompt_image_content=0x7f1101eb;

  public static final int ps_prompt_video_content=0x7f1101ec;

  public static final int ps_quit_audio=0x7f1101ed;

  public static final int ps_record_video=0x7f1101ee;

  public static final int ps_rule=0x7f1101ef;

  public static final int ps_save_audio_error=0x7f1101f0;

  public static final int ps_save_image_error=0x7f1101f1;

  public static final int ps_save_success=0x7f1101f2;

  public static final int ps_save_video_error=0x7f1101f3;

  public static final int ps_select=0x7f1101f4;

  public static final int ps_select_audio_max_second=0x7f1101f5;

  public static final int ps_select_audio_min_second=0x7f1101f6;

  public static final int ps_select_max_size=0x7f1101f7;

  public static final int ps_select_min_size=0x7f1101f8;

  public static final int ps_select_no_support=0x7f1101f9;

  public static final int ps_select_video_max_second=0x7f1101fa;

  public static final int ps_select_video_min_second=0x7f1101fb;

  public static final int ps_send=0x7f1101fc;

  public static final int ps_send_num=0x7f1101fd;

  public static final int ps_stop_audio=0x7f1101fe;

  public static final int ps_take_picture=0x7f1101ff;

  public static final int ps_tape=0x7f110200;

  public static final int ps_use_camera=0x7f110201;

  public static final int ps_use_sound=0x7f110202;

  public static final int ps_video_error=0x7f110203;

  public static final int ps_video_toast=0x7f110204;

  public static final int ps_warning=0x7f110205;

  public static final int ps_webp_tag=0x7f110206;

  /**
   * Takes 0x207, right after the ps_ block, because "ps" sorts before "pu".
   */
  public static final int push_cat_body=0x7f110207;

  public static final int push_cat_head=0x7f110208;

  public static final int qq=0x7f110209;

  public static final int qq_friend=0x7f11020a;

  public static final int qq_number=0x7f11020b;

  public static final int qq_uninstalled=0x7f11020c;

  public static final int qq_zone=0x7f11020d;

  public static final int rationale_ask=0x7f11020e;

  public static final int rationale_ask_again=0x7f11020f;

  public static final int recently_used=0x7f110210;

  public static final int recharge_card_duration=0x7f110211;

  public static final int recharge_record=0x7f110212;

  public static final int record_desc=0x7f110213;

  public static final int record_finish=0x7f110214;

  /**
   * Follows record_finish (0x214) because "record_" and "recordi" differ at '_' versus 'i'. It
   * takes 0x215.
   */
  public static final int recording=0x7f110215;

  public static final int recording_continue=0x7f110216;

  public static final int recording_no_edit=0x7f110217;

  public static final int recording_pause=0x7f110218;

  public static final int recording_start=0x7f110219;

  public static final int regain=0x7f11021a;

  public static final int relocation=0x7f11021b;

  public static final int rename=0x7f11021c;

  public static final int request_one_key_login=0x7f11021d;

  public static final int retry=0x7f11021e;

  public static final int save=0x7f11021f;

  public static final int save_audio=0x7f110220;

  public static final int save_success=0x7f110221;

  public static final int save_text_audio=0x7f110222;

  public static final int save_worry_effort=0x7f110223;

  public static final int scan_add_service_weixin=0x7f110224;

  public static final int search=0x7f110225;

  public static final int search_menu_title=0x7f110226;

  public static final int select=0x7f110227;

  public static final int select_anchor=0x7f110228;

  public static final int select_compose_anchor=0x7f110229;

  public static final int select_format_error=0x7f11022a;

  public static final int select_move_to=0x7f11022b;

  public static final int setting=0x7f11022c;

  public static final int sex=0x7f11022d;

  public static final int share=0x7f11022e;

  public static final int share_audio=0x7f11022f;

  public static final int share_content=0x7f110230;

  public static final int share_fail=0x7f110231;

  public static final int share_file_no_exists=0x7f110232;

  public static final int share_friends=0x7f110233;

  public static final int share_link=0x7f110234;

  public static final int shortcut_function=0x7f110235;

  public static final int show_info=0x7f110236;

  public static final int simple_privacy_policy=0x7f110237;

  public static final int simple_privacy_policy_three=0x7f110238;

  public static final int simple_privacy_policy_two=0x7f110239;

  public static final int simple_user_policy=0x7f11023a;

  public static final int sound_effect=0x7f11023b;

  public static final int speed_speech=0x7f11023c;

  public static final int start_loop_play=0x7f11023d;

  public static final int start_merge=0x7f11023e;

  public static final int start_record=0x7f11023f;

  public static final int start_upload=0x7f110240;

  /**
   * Follows start_upload (0x240) because "star" and "stat" differ at 'r' versus 't'.
   */
  public static final int status_bar_notification_info_overflow=0x7f110241;

  public static final int stop=0x7f110242;

  /**
   * submission (0x243) precedes submit_convert (0x244) because "submis" and "submit" differ at 's'
   * versus 't'.
   */
  public static final int submission=0x7f110243;

  public static final int submit_convert=0x7f110244;

  public static final int summary=0x7f110245;

  public static final int summary_hint=0x7f110246;

  public static final int support_it=0x7f110247;

  public static final int surplus=0x7f110248;

  public static final int surplus_day=0x7f110249;

  public static final int switch_msg=0x7f11024a;

  public static final int system_default_channel=0x7f11024b;

  public static final int system_update=0x7f11024c;

  public static final int tailor=0x7f11024d;

  public static final int tailor_generate_new_audio=0x7f11024e;

  public static final int task_already_submit=0x7f11024f;

  public static final int term_validity=0x7f110250;

  public static final int text_dubbing_market=0x7f110251;

  public static final int text_template=0x7f110252;

  public static final int text_to_audio=0x7f110253;

  public static final int time_clon=0x7f110254;

  public static final int title_settings_dialog=0x7f110255;

  public static final int to_detail_policy=0x7f110256;

  public static final int to_setting=0x7f110257;

  public static final int tool=0x7f110258;

  /**
   * Begins 49 tt_appdownloader_ names running to 0x289. The gap 0x289 - 0x259 = 0x30 = 48, plus
   * one, gives 49.
   */
  public static final int tt_appdownloader_button_cancel_download=0x7f110259;

  public static final int tt_appdownloader_button_queue_for_wifi=0x7f11025a;

  public static final int tt_appdownloader_button_start_now=0x7f11025b;

  public static final int tt_appdownloader_download_percent=0x7f11025c;

  public static final int tt_appdownloader_download_remaining=0x7f11025d;

  public static final int tt_appdownloader_download_unknown_title=0x7f11025e;

  public static final int tt_appdownloader_duration_hours=0x7f11025f;

  public static final int tt_appdownloader_duration_minutes=0x7f110260;

  public static final int tt_appdownloader_duration_seconds=0x7f110261;

  public static final int tt_appdownloader_jump_unknown_source=0x7f110262;

  public static final int tt_appdownloader_label_cancel=0x7f110263;

  public static final int tt_appdownloader_label_cancel_directly=0x7f110264;

  public static final int tt_appdownloader_label_ok=0x7f110265;

  public static final int tt_appdownloader_label_reserve_wifi=0x7f110266;

  public static final int tt_appdownloader_notification_download=0x7f110267;

  public static final int tt_appdownloader_notification_download_complete_open=0x7f110268;

  public static final int tt_appdownloader_notification_download_complete_with_install=0x7f110269;

  /**
   * Comes one slot after the with_install name (0x269) because "with_" and "witho" differ at '_'
   * versus 'o'. It takes 0x26a.
   */
  public static final int tt_appdownloader_notification_download_complete_without_install=0x7f11026a;

  public static final int tt_appdownloader_notification_download_continue=0x7f11026b;

  public static final int tt_appdownloader_notification_download_delete=0x7f11026c;

  public static final int tt_appdownloader_notification_download_failed=0x7f11026d;

  public static final int tt_appdownloader_notification_download_install=0x7f11026e;

  public static final int tt_appdownloader_notification_download_open=0x7f11026f;

  public static final int tt_appdownloader_notification_download_pause=0x7f110270;

  public static final int tt_appdownloader_notification_download_restart=0x7f110271;

  public static final int tt_appdownloader_notification_download_resume=0x7f110272;

  public static final int tt_appdownloader_notification_download_space_failed=0x7f110273;

  public static final int tt_appdownloader_notification_download_waiting_net=0x7f110274;

  public static final int tt_appdownloader_notification_download_waiting_wifi=0x7f110275;

  /**
   * Sorts after every notification_download_ name, ending at 0x275, because '_' is lower than 'i'.
   * It takes 0x276.
   */
  public static final int tt_appdownloader_notification_downloading=0x7f110276;

  public static final int tt_appdownloader_notification_install_finished_open=0x7f110277;

  public static final int tt_appdownloader_notification_insufficient_space_error=0x7f110278;

  public static final int tt_appdownloader_notification_need_wifi_for_size=0x7f110279;

  public static final int tt_appdownloader_notification_no_internet_error=0x7f11027a;

  public static final int tt_appdownloader_notification_no_wifi_and_in_net=0x7f11027b;

  public static final int tt_appdownloader_notification_paused_in_background=0x7f11027c;

  /**
   * Follows paused_in_background (0x27c) because "paused" and "pausin" differ at 'e' versus 'i'.
   */
  public static final int tt_appdownloader_notification_pausing=0x7f11027d;

  public static final int tt_appdownloader_notification_prepare=0x7f11027e;

  public static final int tt_appdownloader_notification_request_btn_no=0x7f11027f;

  public static final int tt_appdownloader_notification_request_btn_yes=0x7f110280;

  public static final int tt_appdownloader_notification_request_message=0x7f110281;

  public static final int tt_appdownloader_notification_request_title=0x7f110282;

  public static final int tt_appdownloader_notification_waiting_download_complete_handler=0x7f110283;

  public static final int tt_appdownloader_resume_in_wifi=0x7f110284;

  public static final int tt_appdownloader_tip=0x7f110285;

  public static final int tt_appdownloader_wifi_recommended_body=0x7f110286;

  public static final int tt_appdownloader_wifi_recommended_title=0x7f110287;

  public static final int tt_appdownloader_wifi_required_body=0x7f110288;

  public static final int tt_appdownloader_wifi_required_title=0x7f110289;

  /**
   * Begins 12 tt_mediation_ names from 0x28a to 0x295. The gap of 11, plus one, gives 12.
   */
  public static final int tt_mediation_format_adapter_name=0x7f11028a;

  public static final int tt_mediation_format_error_msg=0x7f11028b;

  public static final int tt_mediation_format_no_ad_error_msg=0x7f11028c;

  public static final int tt_mediation_format_setting_error_msg=0x7f11028d;

  public static final int tt_mediation_format_show_success_msg=0x7f11028e;

  public static final int tt_mediation_format_success_msg=0x7f11028f;

  public static final int tt_mediation_label_cancel=0x7f110290;

  public static final int tt_mediation_label_ok=0x7f110291;

  public static final int tt_mediation_permission_denied=0x7f110292;

  public static final int tt_mediation_request_permission_descript_external_storage=0x7f110293;

  public static final int tt_mediation_request_permission_descript_location=0x7f110294;

  public static final int tt_mediation_request_permission_descript_read_phone_state=0x7f110295;

  /**
   * Placed after both tt_ blocks because "tt_" and "tts" differ at '_' versus 's'. It takes 0x296.
   */
  public static final int tts_event_error=0x7f110296;

  public static final int tts_record=0x7f110297;

  /**
   * Begins ten ucrop_ names from 0x298 to 0x2a1. The gap 0x2a1 - 0x298 = 9, plus one, gives ten.
   */
  public static final int ucrop_crop=0x7f110298;

  public static final int ucrop_error_input_data_is_absent=0x7f110299;

  public static final int ucrop_gif_tag=0x7f11029a;

  public static final int ucrop_label_edit_photo=0x7f11029b;

  public static final int ucrop_label_original=0x7f11029c;

  public static final int ucrop_menu_crop=0x7f11029d;

  public static final int ucrop_mutate_exception_hint=0x7f11029e;

  public static final int ucrop_not_crop=0x7f11029f;

  public static final int ucrop_rotate=0x7f1102a0;

  public static final int ucrop_scale=0x7f1102a1;

  public static final int unknown_task_state=0x7f1102a2;

  public static final int untying=0x7f1102a3;

  public static final int untying_success=0x7f1102a4;

  public static final int update_versioning=0x7f1102a5;

  public static final int upload_audio_language=0x7f1102a6;

  public static final int upload_avatar_fail=0x7f1102a7;

  public static final int upload_avatar_success=0x7f1102a8;

  public static final int upload_cloub=0x7f1102a9;

  public static final int upload_file=0x7f1102aa;

  public static final int upload_file_fail=0x7f1102ab;

  public static final int upload_file_success=0x7f1102ac;

  /**
   * Comes after every upload_ name, ending at 0x2ac, because '_' sorts before 'i'. It takes 0x2ad.
   */
  public static final int uploading=0x7f1102ad;

  public static final int use=0x7f1102ae;

  /**
   * use (0x2ae) precedes user_agreement (0x2af) because it is a prefix of that name.
   */
  public static final int user_agreement=0x7f1102af;

  public static final int verification_code_not_null=0x7f1102b0;

  public static final int versionchecklib_downloading=0x7f1102b1;

  public static final int versionchecklib_progress=0x7f1102b2;

  public static final int video_to_audio=0x7f1102b3;

  public static final int vip_desc=0x7f1102b4;

  public static final int vip_give_duration=0x7f1102b5;

  public static final int vip_member=0x7f1102b6;

  public static final int vip_member_equity=0x7f1102b7;

  public static final int vip_month_give_duration=0x7f1102b8;

  public static final int volume=0x7f1102b9;

  public static final int wav=0x7f1102ba;

  public static final int wav_format=0x7f1102bb;

  public static final int wechat_friend=0x7f1102bc;

  public static final int wechat_moment=0x7f1102bd;

  public static final int wechat_no_installed=0x7f1102be;

  public static final int weixin=0x7f1102bf;

  public static final int weixin_pay=0x7f1102c0;

  public static final int weixin_uninstalled=0x7f1102c1;

  public static final int you_no_open_vip=0x7f1102c2;

  /**
   * Follows you_no_open_vip (0x2c2) because "you_" and "your" differ at '_' versus 'r'.
   */
  public static final int your_already_new_version=0x7f1102c3;

  /**
   * Last value: low half 0x2c4 is 708, so 709 fields exist in total. Its decimal value is
   * 2131820544 + 708 = 2131821252, below Integer.MAX_VALUE (2147483647), so every constant here is
   * a positive int. Under the position rule, only a new name that sorts after this one, taking
   * 0x2c5, would leave every existing value unchanged.
   */
  public static final int zip_files_fail=0x7f1102c4;
}
