/*
 * Maps text resource names to fixed int values held as public static final fields, with no methods
 * and no mutable state. Values rise strictly in the same order as an ASCII sort of the names, with
 * uppercase-first names leading, so no two fields share a value. Unlike DrawableIds, values leave
 * many gaps, so adding one to a value often lands on no constant here. The lowest value,
 * 2131820545, is above the highest drawable value, 2131624085, so the two classes never share a
 * number. Each field is a compile-time constant that Java copies into every class that reads it.
 */
package e.p.resourceIds;

/**
 * Final with only static constants, the class serves purely as a namespace. Any search by name or
 * value has to be built outside it.
 */
public final class StringIds {
    /**
     * Opens the longest unbroken run, 2131820545 through 2131820595, which covers every name from
     * N_A to abc_toolbar_collapse_description. N_A sorts first because uppercase letters precede
     * lowercase ones in ASCII.
     */
    public static final int N_A = 2131820545;

    /**
     * The six TrackType entries take 2131820546 through 2131820551 in alphabetical order of their
     * suffixes.
     */
    public static final int TrackType_audio = 2131820546;

    public static final int TrackType_metadata = 2131820547;

    public static final int TrackType_subtitle = 2131820548;

    public static final int TrackType_timedtext = 2131820549;

    public static final int TrackType_unknown = 2131820550;

    public static final int TrackType_video = 2131820551;

    /**
     * The VideoView group fills 2131820552 through 2131820567. Digits sort before letters, so
     * ar_16_9 and ar_4_3 come before ar_aspect. player_IjkExoMediaPlayer precedes
     * player_IjkMediaPlayer because 'E' precedes 'M'.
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
     * a_cache sorts before every abc_ name because '_' (95) is lower than 'b' (98), so it takes
     * 2131820568, just before the abc run.
     */
    public static final int a_cache = 2131820568;

    public static final int abc_action_bar_home_description = 2131820569;

    public static final int abc_action_bar_up_description = 2131820570;

    public static final int abc_action_menu_overflow_description = 2131820571;

    public static final int abc_action_mode_done = 2131820572;

    public static final int abc_activity_chooser_view_see_all = 2131820573;

    /**
     * activitychooserview sorts after activity_chooser_view because '_' is lower than 'c' in
     * ASCII.
     */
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
     * The first gap: app_name is 2131820659, 64 above the previous constant, 2131820595. Values
     * between them belong to no field here.
     */
    public static final int app_name = 2131820659;

    public static final int appbar_scrolling_view_behavior = 2131820660;

    /**
     * bailiang_1 shares its name with the suffix of a filter icon in DrawableIds, but the two
     * values differ: 2131820709 here, 2131624043 there. Matching the two classes has to go through
     * names, not numbers.
     */
    public static final int bailiang_1 = 2131820709;

    public static final int beautify_head_slim = 2131820710;

    public static final int beautify_hip_slim = 2131820711;

    public static final int beautify_leg_thin_slim = 2131820712;

    public static final int beautify_shoulder = 2131820713;

    /**
     * No field here holds 2131820714, so beauty_box_cheek_narrow is 2131820715. From here the
     * beauty_box, beauty_micro and beauty_radio names run unbroken to 2131820744.
     */
    public static final int beauty_box_cheek_narrow = 2131820715;

    public static final int beauty_box_cheek_small = 2131820716;

    public static final int beauty_box_cheek_thinning = 2131820717;

    public static final int beauty_box_cheek_v = 2131820718;

    public static final int beauty_box_cheekbones = 2131820719;

    public static final int beauty_box_color_level = 2131820720;

    public static final int beauty_box_eye_bright = 2131820721;

    public static final int beauty_box_eye_circle = 2131820722;

    public static final int beauty_box_eye_enlarge = 2131820723;

    public static final int beauty_box_heavy_blur_fine = 2131820724;

    public static final int beauty_box_intensity_chin = 2131820725;

    public static final int beauty_box_intensity_forehead = 2131820726;

    public static final int beauty_box_intensity_mouth = 2131820727;

    public static final int beauty_box_intensity_nose = 2131820728;

    public static final int beauty_box_lower_jaw = 2131820729;

    public static final int beauty_box_red_level = 2131820730;

    public static final int beauty_box_sharpen = 2131820731;

    public static final int beauty_box_tooth_whiten = 2131820732;

    public static final int beauty_micro_canthus = 2131820733;

    public static final int beauty_micro_eye_rotate = 2131820734;

    public static final int beauty_micro_eye_space = 2131820735;

    public static final int beauty_micro_long_nose = 2131820736;

    public static final int beauty_micro_nasolabial = 2131820737;

    public static final int beauty_micro_philtrum = 2131820738;

    public static final int beauty_micro_pouch = 2131820739;

    public static final int beauty_micro_smile = 2131820740;

    public static final int beauty_radio_face_shape = 2131820741;

    public static final int beauty_radio_filter = 2131820742;

    public static final int beauty_radio_skin_beauty = 2131820743;

    public static final int beauty_radio_style = 2131820744;

    /**
     * bit_rate and bottom_sheet_behavior, 2131820748 and 2131820750, are two apart, so 2131820749
     * has no name here.
     */
    public static final int bit_rate = 2131820748;

    public static final int bottom_sheet_behavior = 2131820750;

    public static final int camera_dialog_back = 2131820768;

    public static final int camera_dialog_message = 2131820769;

    public static final int camera_dialog_open = 2131820770;

    public static final int camera_dialog_title = 2131820771;

    public static final int cancel = 2131820772;

    public static final int character_counter_content_description = 2131820805;

    public static final int character_counter_pattern = 2131820807;

    public static final int close = 2131820825;

    public static final int confirm = 2131820901;

    public static final int dialog_confirm_delete = 2131820929;

    public static final int dialog_reset_avatar_model = 2131820930;

    public static final int exit = 2131820943;

    public static final int exo_controls_fastforward_description = 2131820947;

    public static final int exo_controls_next_description = 2131820949;

    public static final int exo_controls_pause_description = 2131820950;

    public static final int exo_controls_play_description = 2131820951;

    public static final int exo_controls_previous_description = 2131820952;

    public static final int exo_controls_rewind_description = 2131820956;

    public static final int exo_controls_stop_description = 2131820958;

    public static final int fab_transformation_scrim_behavior = 2131820980;

    public static final int fab_transformation_sheet_behavior = 2131820981;

    public static final int fennen_1 = 2131820985;

    public static final int fps = 2131821002;

    /**
     * fuRender_close and fuRender_open come before fu_base_is_tracking_text because 'R' (82) is
     * lower than '_' (95). They take 2131821006 through 2131821008 in that order.
     */
    public static final int fuRender_close = 2131821006;

    public static final int fuRender_open = 2131821007;

    public static final int fu_base_is_tracking_text = 2131821008;

    public static final int hide_bottom_view_on_scroll_behavior = 2131821022;

    /**
     * The hms run fills 2131821023 through 2131821048 without gaps. The four home_function names
     * carry on directly from 2131821049 to 2131821052, since "hms" sorts before "home".
     */
    public static final int hms_abort = 2131821023;

    public static final int hms_abort_message = 2131821024;

    public static final int hms_bindfaildlg_message = 2131821025;

    public static final int hms_bindfaildlg_title = 2131821026;

    public static final int hms_cancel = 2131821027;

    public static final int hms_check_failure = 2131821028;

    /**
     * hms_check_failure precedes hms_checking because '_' sorts before 'i'.
     */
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

    public static final int home_function_name_beauty = 2131821049;

    public static final int home_function_name_beauty_body = 2131821050;

    public static final int home_function_name_makeup = 2131821051;

    public static final int home_function_name_sticker = 2131821052;

    public static final int ijkplayer_dummy = 2131821058;

    public static final int lengsediao_1 = 2131821093;

    public static final int live_photo_save_succeed = 2131821137;

    public static final int load_cost = 2131821149;

    public static final int long_legs = 2131821162;

    public static final int makeup_combination_chaoa = 2131821171;

    public static final int makeup_combination_dousha = 2131821172;

    public static final int makeup_combination_naicha = 2131821173;

    public static final int makeup_radio_remove = 2131821174;

    public static final int media_information = 2131821193;

    /**
     * The three mi__selected names, with a double underscore, come before mi_bit_rate because '_'
     * is lower than 'b'. The 17 mi names fill 2131821201 through 2131821217 without gaps.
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

    public static final int mtrl_chip_close_icon_content_description = 2131821227;

    public static final int origin = 2131821363;

    public static final int password_toggle_content_description = 2131821367;

    public static final int path_password_eye = 2131821368;

    public static final int path_password_eye_mask_strike_through = 2131821369;

    public static final int path_password_eye_mask_visible = 2131821370;

    public static final int path_password_strike_through = 2131821371;

    /**
     * Eight pickerview names, 2131821415 through 2131821422, in alphabetical order; minutes
     * precedes month because "mi" sorts before "mo".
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

    public static final int recover = 2131821543;

    public static final int sample = 2131821572;

    public static final int search_menu_title = 2131821594;

    /**
     * seek_cost precedes seek_load_cost because 'c' sorts before 'l' after the shared "seek_".
     */
    public static final int seek_cost = 2131821600;

    public static final int seek_load_cost = 2131821601;

    public static final int settings = 2131821606;

    public static final int show_info = 2131821636;

    public static final int slimming = 2131821637;

    public static final int sorry_no_permission = 2131821639;

    public static final int status_bar_notification_info_overflow = 2131821649;

    public static final int tcp_speed = 2131821674;

    public static final int thin_waist = 2131821733;

    /**
     * The six toast names and three toggle names together fill 2131821737 through 2131821745
     * without a break.
     */
    public static final int toast_delete_failed = 2131821737;

    public static final int toast_delete_succeed = 2131821738;

    public static final int toast_not_detect_body = 2131821739;

    public static final int toast_not_detect_face = 2131821740;

    public static final int toast_not_detect_face_or_body = 2131821741;

    public static final int toast_not_detect_gesture = 2131821742;

    public static final int toggle_player = 2131821743;

    public static final int toggle_ratio = 2131821744;

    public static final int toggle_render = 2131821745;

    public static final int tracks = 2131821748;

    /**
     * The 23 upsdk names fill 2131821769 through 2131821791. upsdk_app_version precedes
     * upsdk_appstore_install because '_' sorts before 's'.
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

    /**
     * v_cache precedes vdec because '_' (95) is lower than 'd' (100), giving 2131821811 and
     * 2131821812.
     */
    public static final int v_cache = 2131821811;

    public static final int vdec = 2131821812;

    /**
     * zhiganhui_1 and ziran_1 close the class. ziran_1, 2131821848, is the largest value and, like
     * every constant here, is well below Integer.MAX_VALUE, 2147483647, so all values are positive
     * ints.
     */
    public static final int zhiganhui_1 = 2131821847;

    public static final int ziran_1 = 2131821848;
}
