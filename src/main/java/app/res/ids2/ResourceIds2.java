/*
 * Holds a flat table of public static final int constants and nothing else: no methods, no mutable
 * state. The entries are sorted by name in ASCII order, so capitalized names come first, and their
 * values rise strictly from 2131820545 at N_A to 2131821834 at white_skin, which makes all 198 of
 * them distinct. Because each is a compile-time constant, javac copies the number into every class
 * that reads it, so editing a value here only reaches callers once they are recompiled too. Being
 * distinct constants, any of them can share one switch as case labels without a duplicate-label
 * error.
 */
package app.res.ids2;

/**
 * Declared final, so it cannot be subclassed; every member is static, so values are read through
 * the class name without an instance.
 */
public final class ResourceIds2 {

    /**
     * Lowest value in the table and the start of a run that climbs by exactly one per entry
     * through abc_toolbar_collapse_description, 51 constants covering 2131820545 to 2131820595.
     */
    public static final int N_A = 2131820545;

    /**
     * The six TrackType_ names take 2131820546 through 2131820551, so each differs from its
     * neighbour by one and none equals N_A.
     */
    public static final int TrackType_audio = 2131820546;

    public static final int TrackType_metadata = 2131820547;

    public static final int TrackType_subtitle = 2131820548;

    public static final int TrackType_timedtext = 2131820549;

    public static final int TrackType_unknown = 2131820550;

    public static final int TrackType_video = 2131820551;

    /**
     * The sixteen VideoView_ names take 2131820552 through 2131820567 in name order, so ar_
     * entries precede error_, player_ and render_ entries.
     */
    public static final int VideoView_ar_16_9_fit_parent = 2131820552;

    public static final int VideoView_ar_4_3_fit_parent = 2131820553;

    public static final int VideoView_ar_aspect_fill_parent = 2131820554;

    public static final int VideoView_ar_aspect_fit_parent = 2131820555;

    public static final int VideoView_ar_aspect_wrap_content = 2131820556;

    public static final int VideoView_ar_match_parent = 2131820557;

    public static final int VideoView_error_button = 2131820558;

    public static final int VideoView_error_text_invalid_progressive_playback = 2131820559;

    public static final int VideoView_error_text_unknown = 2131820560;

    public static final int VideoView_player_AndroidMediaPlayer = 2131820561;

    public static final int VideoView_player_IjkExoMediaPlayer = 2131820562;

    public static final int VideoView_player_IjkMediaPlayer = 2131820563;

    public static final int VideoView_player_none = 2131820564;

    public static final int VideoView_render_none = 2131820565;

    public static final int VideoView_render_surface_view = 2131820566;

    public static final int VideoView_render_texture_view = 2131820567;

    /**
     * a_cache sorts before the abc_ names because the underscore (95) precedes b (98) in ASCII,
     * and its value is one more than VideoView_render_texture_view, keeping numbers in step with
     * names.
     */
    public static final int a_cache = 2131820568;

    public static final int abc_action_bar_home_description = 2131820569;

    public static final int abc_action_bar_up_description = 2131820570;

    public static final int abc_action_menu_overflow_description = 2131820571;

    public static final int abc_action_mode_done = 2131820572;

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
     * Numbering jumps from 2131820595 to 2131820659 here, leaving 63 integers between them unused
     * by this table; ascending order still holds across the jump.
     */
    public static final int app_name = 2131820659;

    public static final int appbar_scrolling_view_behavior = 2131820660;

    public static final int apply = 2131820661;

    public static final int auto_newline = 2131820662;

    /**
     * A second jump, from auto_newline at 2131820662 to 2131820714, skips 51 values; from here on
     * the values rise in uneven steps rather than strictly by one.
     */
    public static final int beauty = 2131820714;

    public static final int bit_rate = 2131820748;

    public static final int bottom_sheet_behavior = 2131820750;

    /**
     * cancel at 2131820772 differs from hms_cancel, pickerview_cancel, upsdk_cancel and
     * upsdk_ota_cancel, so an equality test against cancel is false for any of those four.
     */
    public static final int cancel = 2131820772;

    public static final int character_counter_content_description = 2131820805;

    public static final int character_counter_pattern = 2131820807;

    public static final int close = 2131820825;

    public static final int confirm = 2131820901;

    public static final int crop = 2131820912;

    public static final int edit = 2131820939;

    public static final int exit = 2131820943;

    public static final int exit_without_save = 2131820946;

    /**
     * The exo_controls_ entries are not adjacent: values ending in 947, 949, 950, 951, 952, 956
     * and 958 leave 948, 953 to 955 and 957 unassigned here.
     */
    public static final int exo_controls_fastforward_description = 2131820947;

    public static final int exo_controls_next_description = 2131820949;

    public static final int exo_controls_pause_description = 2131820950;

    public static final int exo_controls_play_description = 2131820951;

    public static final int exo_controls_previous_description = 2131820952;

    public static final int exo_controls_rewind_description = 2131820956;

    public static final int exo_controls_stop_description = 2131820958;

    public static final int fab_transformation_scrim_behavior = 2131820980;

    public static final int fab_transformation_sheet_behavior = 2131820981;

    public static final int fliter = 2131820989;

    public static final int fps = 2131821002;

    public static final int handing = 2131821018;

    /**
     * This entry at 2131821022 opens a run of 27 consecutive values that ends at hms_update_title,
     * 2131821048, and covers every hms_ name.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131821022;

    public static final int hms_abort = 2131821023;

    public static final int hms_abort_message = 2131821024;

    public static final int hms_bindfaildlg_message = 2131821025;

    public static final int hms_bindfaildlg_title = 2131821026;

    public static final int hms_cancel = 2131821027;

    public static final int hms_check_failure = 2131821028;

    public static final int hms_checking = 2131821029;

    public static final int hms_confirm = 2131821030;

    public static final int hms_download_failure = 2131821031;

    public static final int hms_download_no_space = 2131821032;

    public static final int hms_download_retry = 2131821033;

    public static final int hms_downloading_loading = 2131821034;

    public static final int hms_install = 2131821035;

    public static final int hms_install_message = 2131821036;

    public static final int hms_is_spoof = 2131821037;

    public static final int hms_push_channel = 2131821038;

    public static final int hms_push_google = 2131821039;

    public static final int hms_push_vmall = 2131821040;

    public static final int hms_retry = 2131821041;

    public static final int hms_spoof_hints = 2131821042;

    public static final int hms_update = 2131821043;

    public static final int hms_update_continue = 2131821044;

    public static final int hms_update_message = 2131821045;

    public static final int hms_update_message_new = 2131821046;

    public static final int hms_update_nettype = 2131821047;

    public static final int hms_update_title = 2131821048;

    public static final int ijkplayer_dummy = 2131821058;

    public static final int images = 2131821067;

    public static final int input_hint = 2131821071;

    public static final int load_cost = 2131821149;

    /**
     * The five materialcolorpicker__ names and media_information sit on 2131821188 to 2131821193
     * without a gap, since mat sorts before med.
     */
    public static final int materialcolorpicker__app_name = 2131821188;

    public static final int materialcolorpicker__btnSelectColor = 2131821189;

    public static final int materialcolorpicker__descLib = 2131821190;

    public static final int materialcolorpicker__errHex = 2131821191;

    public static final int materialcolorpicker__inputColor = 2131821192;

    public static final int media_information = 2131821193;

    /**
     * The seventeen mi_ names run from 2131821201 to 2131821217, one apart; the mi__selected_
     * entries come first because a second underscore sorts before any letter.
     */
    public static final int mi__selected_audio_track = 2131821201;

    public static final int mi__selected_subtitle_track = 2131821202;

    public static final int mi__selected_video_track = 2131821203;

    public static final int mi_bit_rate = 2131821204;

    public static final int mi_channels = 2131821205;

    public static final int mi_codec = 2131821206;

    public static final int mi_frame_rate = 2131821207;

    public static final int mi_language = 2131821208;

    public static final int mi_length = 2131821209;

    public static final int mi_media = 2131821210;

    public static final int mi_pixel_format = 2131821211;

    public static final int mi_player = 2131821212;

    public static final int mi_profile_level = 2131821213;

    public static final int mi_resolution = 2131821214;

    public static final int mi_sample_rate = 2131821215;

    public static final int mi_stream_fmt1 = 2131821216;

    public static final int mi_type = 2131821217;

    public static final int more = 2131821219;

    public static final int mtrl_chip_close_icon_content_description = 2131821227;

    public static final int no_choose = 2131821309;

    public static final int no_images = 2131821310;

    /**
     * This entry and the four path_ names share the unbroken run 2131821367 to 2131821371.
     */
    public static final int password_toggle_content_description = 2131821367;

    public static final int path_password_eye = 2131821368;

    public static final int path_password_eye_mask_strike_through = 2131821369;

    public static final int path_password_eye_mask_visible = 2131821370;

    public static final int path_password_strike_through = 2131821371;

    /**
     * The eight pickerview_ names occupy 2131821415 through 2131821422 consecutively.
     */
    public static final int pickerview_cancel = 2131821415;

    public static final int pickerview_day = 2131821416;

    public static final int pickerview_hours = 2131821417;

    public static final int pickerview_minutes = 2131821418;

    public static final int pickerview_month = 2131821419;

    public static final int pickerview_seconds = 2131821420;

    public static final int pickerview_submit = 2131821421;

    public static final int pickerview_year = 2131821422;

    public static final int push_cat_body = 2131821493;

    public static final int push_cat_head = 2131821494;

    public static final int recent = 2131821524;

    public static final int rotate = 2131821571;

    public static final int sample = 2131821572;

    /**
     * save (2131821580), save_error (2131821581) and saving_image (2131821583) are distinct
     * despite similar names, and 2131821582 between them is not used in this table.
     */
    public static final int save = 2131821580;

    public static final int save_error = 2131821581;

    public static final int saving_image = 2131821583;

    public static final int search_menu_title = 2131821594;

    public static final int seek_cost = 2131821600;

    public static final int seek_load_cost = 2131821601;

    public static final int settings = 2131821606;

    public static final int show_info = 2131821636;

    public static final int smooth = 2131821638;

    public static final int status_bar_notification_info_overflow = 2131821649;

    public static final int stickers = 2131821650;

    public static final int tcp_speed = 2131821674;

    public static final int text = 2131821725;

    /**
     * The three toggle_ names hold 2131821743 to 2131821745, then tracks skips two values to
     * 2131821748.
     */
    public static final int toggle_player = 2131821743;

    public static final int toggle_ratio = 2131821744;

    public static final int toggle_render = 2131821745;

    public static final int tracks = 2131821748;

    /**
     * The 23 upsdk_ names form one consecutive run from 2131821769 to 2131821791.
     */
    public static final int upsdk_app_download_info_new = 2131821769;

    public static final int upsdk_app_download_installing = 2131821770;

    public static final int upsdk_app_size = 2131821771;

    public static final int upsdk_app_version = 2131821772;

    public static final int upsdk_appstore_install = 2131821773;

    public static final int upsdk_cancel = 2131821774;

    public static final int upsdk_checking_update_prompt = 2131821775;

    public static final int upsdk_choice_update = 2131821776;

    public static final int upsdk_detail = 2131821777;

    public static final int upsdk_getting_message_fail_prompt_toast = 2131821778;

    public static final int upsdk_mobile_dld_warn = 2131821779;

    public static final int upsdk_no_available_network_prompt_toast = 2131821780;

    public static final int upsdk_ota_app_name = 2131821781;

    public static final int upsdk_ota_cancel = 2131821782;

    public static final int upsdk_ota_force_cancel_new = 2131821783;

    public static final int upsdk_ota_notify_updatebtn = 2131821784;

    public static final int upsdk_ota_title = 2131821785;

    public static final int upsdk_storage_utils = 2131821786;

    public static final int upsdk_store_url = 2131821787;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821788;

    public static final int upsdk_third_app_dl_install_failed = 2131821789;

    public static final int upsdk_third_app_dl_sure_cancel_download = 2131821790;

    public static final int upsdk_update_check_no_new_version = 2131821791;

    public static final int v_cache = 2131821811;

    public static final int vdec = 2131821812;

    /**
     * The highest value is 15661813 below Integer.MAX_VALUE (2147483647), so every literal here
     * fits an int; the table spans 1290 integers from N_A yet uses only 198 of them.
     */
    public static final int white_skin = 2131821834;
}
