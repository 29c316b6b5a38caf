/*
 * Defines named int constants as public static final fields, with no methods or state. Names
 * appear in code-point order and the values rise strictly with them, so every value in the class
 * is unique; the lowest, 2131820569, is on the first entry and the highest, 2131821747, on the
 * last. Each field is a constant variable set by a literal, so Java compilers copy the number into
 * any class that reads it, and a changed value reaches those readers only after they are
 * recompiled.
 */
package app.resources;

public final class StringResources {
  /**
   * The 27 names starting with abc_ take the consecutive values 2131820569 to 2131820595;
   * abc_action_mode_done, for example, is 2131820572, three above the first.
   */
  public static final int abc_action_bar_home_description = 2131820569;
  public static final int abc_action_bar_up_description = 2131820570;
  public static final int abc_action_menu_overflow_description = 2131820571;
  public static final int abc_action_mode_done = 2131820572;
  /**
   * abc_activity_chooser_view_see_all sorts before abc_activitychooserview_choose_application
   * because the underscore (code 95) is below the letter c (code 99), and the values follow suit,
   * 2131820573 then 2131820574.
   */
  public static final int abc_activity_chooser_view_see_all = 2131820573;
  public static final int abc_activitychooserview_choose_application = 2131820574;
  public static final int abc_capital_off = 2131820575;
  public static final int abc_capital_on = 2131820576;
  public static final int abc_menu_alt_shortcut_label = 2131820577;
  public static final int abc_menu_ctrl_shortcut_label = 2131820578;
  public static final int abc_menu_delete_shortcut_label = 2131820579;
  public static final int abc_menu_enter_shortcut_label = 2131820580;
  public static final int abc_menu_function_shortcut_label = 2131820581;
  public static final int abc_menu_meta_shortcut_label = 2131820582;
  public static final int abc_menu_shift_shortcut_label = 2131820583;
  public static final int abc_menu_space_shortcut_label = 2131820584;
  public static final int abc_menu_sym_shortcut_label = 2131820585;
  public static final int abc_prepend_shortcut_label = 2131820586;
  public static final int abc_search_hint = 2131820587;
  public static final int abc_searchview_description_clear = 2131820588;
  public static final int abc_searchview_description_query = 2131820589;
  public static final int abc_searchview_description_search = 2131820590;
  public static final int abc_searchview_description_submit = 2131820591;
  public static final int abc_searchview_description_voice = 2131820592;
  public static final int abc_shareactionprovider_share_with = 2131820593;
  public static final int abc_shareactionprovider_share_with_application = 2131820594;
  public static final int abc_toolbar_collapse_description = 2131820595;
  /**
   * The numbering jumps here from 2131820595 to 2131820658, a gap of 63, so adjacent names need
   * not differ by one and no value should be worked out from another by arithmetic.
   */
  public static final int alert_description = 2131820658;
  public static final int appbar_scrolling_view_behavior = 2131820660;
  public static final int bottom_sheet_behavior = 2131820750;
  public static final int button_description = 2131820767;
  /**
   * The 28 catalyst_ names run without gaps from 2131820777 to 2131820804.
   */
  public static final int catalyst_change_bundle_location = 2131820777;
  public static final int catalyst_copy_button = 2131820778;
  public static final int catalyst_debug = 2131820779;
  public static final int catalyst_debug_chrome = 2131820780;
  public static final int catalyst_debug_chrome_stop = 2131820781;
  public static final int catalyst_debug_connecting = 2131820782;
  public static final int catalyst_debug_error = 2131820783;
  public static final int catalyst_debug_nuclide = 2131820784;
  public static final int catalyst_debug_nuclide_error = 2131820785;
  public static final int catalyst_debug_stop = 2131820786;
  public static final int catalyst_dismiss_button = 2131820787;
  public static final int catalyst_heap_capture = 2131820788;
  public static final int catalyst_hot_reloading = 2131820789;
  public static final int catalyst_hot_reloading_auto_disable = 2131820790;
  public static final int catalyst_hot_reloading_auto_enable = 2131820791;
  public static final int catalyst_hot_reloading_stop = 2131820792;
  public static final int catalyst_inspector = 2131820793;
  public static final int catalyst_loading_from_url = 2131820794;
  public static final int catalyst_perf_monitor = 2131820795;
  public static final int catalyst_perf_monitor_stop = 2131820796;
  public static final int catalyst_reload = 2131820797;
  public static final int catalyst_reload_button = 2131820798;
  public static final int catalyst_reload_error = 2131820799;
  public static final int catalyst_report_button = 2131820800;
  public static final int catalyst_sample_profiler_disable = 2131820801;
  public static final int catalyst_sample_profiler_enable = 2131820802;
  public static final int catalyst_settings = 2131820803;
  public static final int catalyst_settings_title = 2131820804;
  /**
   * Names sharing a prefix can still skip a number: this entry is 2131820805 and
   * character_counter_pattern is 2131820807.
   */
  public static final int character_counter_content_description = 2131820805;
  public static final int character_counter_pattern = 2131820807;
  public static final int combobox_description = 2131820827;
  /**
   * From here through common_face_too_far the 43 entries are consecutive, 2131820828 to
   * 2131820870. The words blink, mouth, nod and yaw each get a _description and a _tag constant
   * here and also name the four constants in RawResources, but nothing in either class maps one
   * set to the other, so any pairing is made by name alone.
   */
  public static final int common_blink_description = 2131820828;
  public static final int common_blink_tag = 2131820829;
  public static final int common_covered_brow = 2131820830;
  public static final int common_covered_eye = 2131820831;
  public static final int common_covered_mouth = 2131820832;
  public static final int common_covered_nose = 2131820833;
  public static final int common_detecting = 2131820834;
  /**
   * The 30 common_error_ names are consecutive, 2131820835 to 2131820864, and each has its own
   * value, so a switch over them compiles; their order carries only spelling, not severity or
   * grouping.
   */
  public static final int common_error_action_over = 2131820835;
  public static final int common_error_alignment_model_not_found = 2131820836;
  public static final int common_error_anti_spoofing_model_not_found = 2131820837;
  public static final int common_error_api_key_secret = 2131820838;
  public static final int common_error_camera_init_fail = 2131820839;
  public static final int common_error_capability_not_support = 2131820840;
  public static final int common_error_check_config_fail = 2131820841;
  public static final int common_error_check_license_fail = 2131820842;
  public static final int common_error_check_model_fail = 2131820843;
  public static final int common_error_detection_model_not_found = 2131820844;
  public static final int common_error_distance_param_invalid = 2131820845;
  public static final int common_error_error_no_listener_set = 2131820846;
  public static final int common_error_error_server = 2131820847;
  public static final int common_error_error_time_out = 2131820848;
  public static final int common_error_face_covered = 2131820849;
  public static final int common_error_face_quality_model_not_found = 2131820850;
  public static final int common_error_frame_select_model_not_found = 2131820851;
  public static final int common_error_interactive_detection_fail = 2131820852;
  public static final int common_error_invalid_arguments = 2131820853;
  public static final int common_error_license_expire = 2131820854;
  public static final int common_error_license_file_not_found = 2131820855;
  public static final int common_error_license_package_name_mismatch = 2131820856;
  public static final int common_error_model_expire = 2131820857;
  public static final int common_error_model_file_not_found = 2131820858;
  public static final int common_error_no_camera_permission = 2131820859;
  public static final int common_error_no_internet_permission = 2131820860;
  public static final int common_error_platform_not_support = 2131820861;
  public static final int common_error_sdk_not_match = 2131820862;
  public static final int common_error_server_timeout = 2131820863;
  public static final int common_error_wrong_state = 2131820864;
  public static final int common_face_covered = 2131820865;
  public static final int common_face_light_bright_align = 2131820866;
  public static final int common_face_light_dark_align = 2131820867;
  public static final int common_face_light_dark_detect = 2131820868;
  public static final int common_face_too_close = 2131820869;
  public static final int common_face_too_far = 2131820870;
  /**
   * The run breaks here: common_face_too_far is 2131820870 and this entry is 2131820886, 16
   * higher. Later, common_ready_tips (2131820894) and common_tracking_missed (2131820897) skip
   * numbers again.
   */
  public static final int common_interactive_detect_again = 2131820886;
  public static final int common_interactive_liveness = 2131820887;
  public static final int common_interactive_prefix_of_signature = 2131820888;
  /**
   * Each _description value is one below its _tag: mouth has 2131820889 and 2131820890, nod
   * 2131820891 and 2131820892, yaw 2131820899 and 2131820900, and blink 2131820828 and 2131820829.
   */
  public static final int common_mouth_description = 2131820889;
  public static final int common_mouth_tag = 2131820890;
  public static final int common_nod_description = 2131820891;
  public static final int common_nod_tag = 2131820892;
  public static final int common_ready_tips = 2131820894;
  public static final int common_tracking_missed = 2131820897;
  public static final int common_txt_back = 2131820898;
  public static final int common_yaw_description = 2131820899;
  public static final int common_yaw_tag = 2131820900;
  public static final int fab_transformation_scrim_behavior = 2131820980;
  public static final int fab_transformation_sheet_behavior = 2131820981;
  public static final int header_description = 2131821019;
  public static final int hide_bottom_view_on_scroll_behavior = 2131821022;
  public static final int image_description = 2131821064;
  public static final int imagebutton_description = 2131821066;
  public static final int link_description = 2131821099;
  public static final int menu_description = 2131821196;
  public static final int menubar_description = 2131821197;
  public static final int menuitem_description = 2131821198;
  public static final int mtrl_chip_close_icon_content_description = 2131821227;
  /**
   * This entry and the four path_password_ names that follow are consecutive, 2131821367 to
   * 2131821371.
   */
  public static final int password_toggle_content_description = 2131821367;
  public static final int path_password_eye = 2131821368;
  public static final int path_password_eye_mask_strike_through = 2131821369;
  public static final int path_password_eye_mask_visible = 2131821370;
  public static final int path_password_strike_through = 2131821371;
  public static final int progressbar_description = 2131821482;
  public static final int radiogroup_description = 2131821507;
  public static final int rn_tab_description = 2131821568;
  public static final int scrollbar_description = 2131821584;
  public static final int search_description = 2131821590;
  public static final int search_menu_title = 2131821594;
  public static final int spinbutton_description = 2131821640;
  /**
   * The six state_ names are consecutive, 2131821643 to 2131821648, ordered busy, collapsed,
   * expanded, mixed, off, on by spelling, so on and off are neighbours only by chance of the
   * alphabet.
   */
  public static final int state_busy_description = 2131821643;
  public static final int state_collapsed_description = 2131821644;
  public static final int state_expanded_description = 2131821645;
  public static final int state_mixed_description = 2131821646;
  public static final int state_off_description = 2131821647;
  public static final int state_on_description = 2131821648;
  public static final int status_bar_notification_info_overflow = 2131821649;
  public static final int summary_description = 2131821657;
  public static final int tablist_description = 2131821672;
  public static final int timer_description = 2131821735;
  /**
   * This is the largest value in the class, 2131821747, which is 15,661,900 below
   * Integer.MAX_VALUE; every constant fits in an int, but adding any two of them overflows to a
   * negative number.
   */
  public static final int toolbar_description = 2131821747;
}
