/*
 * Holds int view identifiers as named constants, one field per view or layout tag, with no methods
 * and no instances in use. The values count upward one step at a time from 2131296256 (0x7f090000)
 * to 2131299586, mostly in the order of the field names. Early sections spell the values in
 * decimal and later ones in hex, but both spellings continue the same count. Twenty-two fields are
 * declared without a value and receive it in the static block at the end, so those are read at run
 * time rather than copied into calling classes.
 */
package app.res.ids;

// Resource IDs of the app's views.
public final class ViewIds {
    /**
     * ALT holds the lowest value in the class. 2131296256 is the decimal spelling of 0x7f090000,
     * so a value written either way can be compared by subtracting this base: for example,
     * 2131296336 − 2131296256 = 80 = 0x50, which is the hex entry 0x7f090050.
     */
    public static final int ALT = 2131296256;
    public static final int BLOCK = 2131296257;
    public static final int BOTH = 2131296258;
    /**
     * Java names are case-sensitive, so BOTTOM (2131296259) and the lower-case bottom (2131296580)
     * are separate constants with different values. Choosing the wrong one still compiles but
     * refers to a different resource.
     */
    public static final int BOTTOM = 2131296259;
    public static final int BOTTOM_END = 2131296260;
    public static final int BOTTOM_START = 2131296261;
    public static final int Backward = 2131296262;
    public static final int BaseQuickAdapter_databinding_support = 2131296263;
    public static final int BaseQuickAdapter_dragging_support = 2131296264;
    public static final int BaseQuickAdapter_swiping_support = 2131296265;
    public static final int BaseQuickAdapter_viewholder_support = 2131296266;
    public static final int CTRL = 2131296267;
    public static final int CropOverlayView = 2131296268;
    public static final int CropProgressBar = 2131296269;
    /**
     * FILL is 2131296270, but the lower-case fill is 0x7f0903f2 (2131297266). The two names differ
     * only in case, so a call site must use the exact spelling the layout declares.
     */
    public static final int FILL = 2131296270;
    public static final int FUNCTION = 2131296271;
    public static final int Forward = 2131296272;
    public static final int ImageView_image = 2131296273;
    /**
     * LEFT (2131296274) and the lower-case left (2131297641) are distinct constants, so swapping
     * one for the other still compiles but gives a different value.
     */
    public static final int LEFT = 2131296274;
    public static final int META = 2131296275;
    /**
     * NONE is 2131296276, while the lower-case none is 0x7f090793. The same case split applies to
     * NORMAL and normal on the next line.
     */
    public static final int NONE = 2131296276;
    /**
     * NORMAL (2131296277) and the lower-case normal (0x7f090794, or 2131298196) hold different
     * values. Each must be matched by its exact case.
     */
    public static final int NORMAL = 2131296277;
    /**
     * RIGHT is 2131296278, and right is 0x7F0908B2 further down. They are two separate constants,
     * not aliases of one another.
     */
    public static final int RIGHT = 2131296278;
    public static final int SELECT = 2131296279;
    public static final int SHIFT = 2131296280;
    public static final int STROKE = 2131296281;
    public static final int SYM = 2131296282;
    /**
     * TOP (2131296283) and the lower-case top (0x7f090b5d) are independent fields with different
     * values.
     */
    public static final int TOP = 2131296283;
    public static final int TOP_END = 2131296284;
    public static final int TOP_START = 2131296285;
    public static final int TRIANGLE = 2131296286;
    public static final int VideoShowDivider = 2131296287;
    public static final int about_top = 2131296288;
    public static final int accessibility_action_clickable_span = 2131296289;
    public static final int accessibility_actions = 2131296290;
    /**
     * The numbered custom-action ids follow text sort order rather than numeric order: _0 is
     * 2131296291, _1 is 292 and _10 is 293. An id therefore cannot be derived as _0 plus N. For
     * example, 2131296291 + 10 = 2131296301, which is _18, not _10.
     */
    public static final int accessibility_custom_action_0 = 2131296291;
    public static final int accessibility_custom_action_1 = 2131296292;
    /**
     * _10 sits directly after _1 because "10" sorts before "2". _10 through _19 take 2131296293 to
     * 2131296302.
     */
    public static final int accessibility_custom_action_10 = 2131296293;
    public static final int accessibility_custom_action_11 = 2131296294;
    public static final int accessibility_custom_action_12 = 2131296295;
    public static final int accessibility_custom_action_13 = 2131296296;
    public static final int accessibility_custom_action_14 = 2131296297;
    public static final int accessibility_custom_action_15 = 2131296298;
    public static final int accessibility_custom_action_16 = 2131296299;
    public static final int accessibility_custom_action_17 = 2131296300;
    public static final int accessibility_custom_action_18 = 2131296301;
    public static final int accessibility_custom_action_19 = 2131296302;
    /**
     * _2 comes after _19, at 2131296303, and _20 through _29 follow at 304 to 313. The same sort
     * rule places _3 at 314 and _30 and _31 at 315 and 316.
     */
    public static final int accessibility_custom_action_2 = 2131296303;
    public static final int accessibility_custom_action_20 = 2131296304;
    public static final int accessibility_custom_action_21 = 2131296305;
    public static final int accessibility_custom_action_22 = 2131296306;
    public static final int accessibility_custom_action_23 = 2131296307;
    public static final int accessibility_custom_action_24 = 2131296308;
    public static final int accessibility_custom_action_25 = 2131296309;
    public static final int accessibility_custom_action_26 = 2131296310;
    public static final int accessibility_custom_action_27 = 2131296311;
    public static final int accessibility_custom_action_28 = 2131296312;
    public static final int accessibility_custom_action_29 = 2131296313;
    public static final int accessibility_custom_action_3 = 2131296314;
    public static final int accessibility_custom_action_30 = 2131296315;
    public static final int accessibility_custom_action_31 = 2131296316;
    public static final int accessibility_custom_action_4 = 2131296317;
    public static final int accessibility_custom_action_5 = 2131296318;
    public static final int accessibility_custom_action_6 = 2131296319;
    public static final int accessibility_custom_action_7 = 2131296320;
    public static final int accessibility_custom_action_8 = 2131296321;
    public static final int accessibility_custom_action_9 = 2131296322;
    public static final int accessibility_hint = 2131296323;
    public static final int accessibility_label = 2131296324;
    public static final int accessibility_role = 2131296325;
    public static final int accessibility_state = 2131296326;
    public static final int accessibility_value = 2131296327;
    public static final int accordion = 2131296328;
    public static final int action = 2131296329;
    public static final int action0 = 2131296330;
    public static final int action1Tv = 2131296331;
    public static final int action2Tv = 2131296332;
    public static final int actionArrowIv = 2131296333;
    public static final int actionBtn = 2131296334;
    public static final int actionRl = 2131296335;
    /**
     * actionTv is a blank final. Its value, 2131296336, is assigned in the static block and fills
     * the slot between actionRl (2131296335) and action_bar (2131296337). Because it has no
     * initializer, Java does not treat it as a constant expression. As a result it cannot be a
     * switch case label, and other classes read it at run time instead of inlining it.
     */
    public static final int actionTv;
    public static final int action_bar = 2131296337;
    public static final int action_bar_activity_content = 2131296338;
    public static final int action_bar_container = 2131296339;
    public static final int action_bar_right_clickable_textview = 2131296340;
    public static final int action_bar_root = 2131296341;
    public static final int action_bar_spinner = 2131296342;
    public static final int action_bar_subtitle = 2131296343;
    public static final int action_bar_title = 2131296344;
    public static final int action_container = 2131296345;
    public static final int action_context_bar = 2131296346;
    public static final int action_divider = 2131296347;
    public static final int action_image = 2131296348;
    public static final int action_menu_divider = 2131296349;
    public static final int action_menu_presenter = 2131296350;
    public static final int action_mode_bar = 2131296351;
    public static final int action_mode_bar_stub = 2131296352;
    public static final int action_mode_close_button = 2131296353;
    public static final int action_settings = 2131296354;
    public static final int action_text = 2131296355;
    public static final int actions = 2131296356;
    public static final int actionsLayout = 2131296357;
    public static final int actions_page_indicator = 2131296358;
    public static final int activity_areacode_icon = 2131296359;
    public static final int activity_areacode_index_view = 2131296360;
    public static final int activity_areacode_input = 2131296361;
    public static final int activity_areacode_recycler_view = 2131296362;
    public static final int activity_areacode_search_recycler_view = 2131296363;
    public static final int activity_chooser_view_content = 2131296364;
    public static final int activity_medal_empty = 2131296365;
    public static final int activity_medal_jump_btn = 2131296366;
    public static final int activity_medal_jump_to_my = 2131296367;
    public static final int activity_medal_list = 2131296368;
    public static final int activity_medal_list_layout = 2131296369;
    public static final int activity_search_cancel = 2131296370;
    public static final int activity_search_icon = 2131296371;
    public static final int activity_search_input = 2131296372;
    public static final int activity_search_result_empty = 2131296373;
    public static final int activity_search_result_layout = 2131296374;
    public static final int activity_search_result_list = 2131296375;
    public static final int activity_search_result_tips = 2131296376;
    public static final int activity_search_skill_list = 2131296377;
    public static final int activity_search_skill_list_layout = 2131296378;
    public static final int activity_send_many_content = 2131296379;
    public static final int activity_send_many_parent = 2131296380;
    public static final int activity_send_many_title = 2131296381;
    public static final int activity_send_many_title_parent = 2131296382;
    public static final int activity_skill_select_list = 2131296383;
    public static final int activity_skill_select_ok = 2131296384;
    public static final int activity_skill_select_title = 2131296385;
    public static final int activity_skill_title = 2131296386;
    public static final int activity_video_length_tips = 2131296387;
    public static final int activity_video_select_length = 2131296388;
    public static final int activity_video_touch_view = 2131296389;
    public static final int activity_video_trim_back = 2131296390;
    public static final int activity_video_trim_frame_list = 2131296391;
    public static final int activity_video_trim_hand_left = 2131296392;
    public static final int activity_video_trim_hand_right = 2131296393;
    public static final int activity_video_trim_line_bottom = 2131296394;
    public static final int activity_video_trim_line_progress = 2131296395;
    public static final int activity_video_trim_line_top = 2131296396;
    public static final int activity_video_trim_ok = 2131296397;
    public static final int activity_video_trim_player_start = 2131296398;
    public static final int activity_voice_show_bottom_btn_layout = 2131296399;
    public static final int activity_voice_show_bottom_left_btn = 2131296400;
    public static final int activity_voice_show_bottom_left_img = 2131296401;
    public static final int activity_voice_show_bottom_left_text = 2131296402;
    public static final int activity_voice_show_bottom_record_btn = 2131296403;
    public static final int activity_voice_show_bottom_record_tips = 2131296404;
    public static final int activity_voice_show_bottom_right_btn = 2131296405;
    public static final int activity_voice_show_bottom_right_img = 2131296406;
    public static final int activity_voice_show_bottom_right_text = 2131296407;
    public static final int activity_voice_show_content_layout = 2131296408;
    public static final int activity_voice_show_content_left = 2131296409;
    public static final int activity_voice_show_content_length = 2131296410;
    public static final int activity_voice_show_content_right = 2131296411;
    public static final int activity_voice_show_content_tips = 2131296412;
    public static final int activity_voice_show_tips_layout = 2131296413;
    public static final int adIv = 2131296414;
    public static final int add = 2131296415;
    public static final int addImgIv = 2131296416;
    public static final int add_view = 2131296417;
    public static final int adjust_height = 2131296418;
    public static final int adjust_width = 2131296419;
    public static final int ageTv = 2131296420;
    /**
     * agreeTv is another blank final. Its value, 2131296421, comes from the static block and sits
     * between ageTv (2131296420) and agreementCb (2131296422). Reading it from another class
     * triggers initialization of this class, which reading an initialized constant does not.
     */
    public static final int agreeTv;
    public static final int agreementCb = 2131296422;
    public static final int agreementTv = 2131296423;
    public static final int agreement_convention = 2131296424;
    public static final int agreement_frame = 2131296425;
    public static final int agreement_menu = 2131296426;
    public static final int agreement_menu_login = 2131296427;
    public static final int agreement_menu_phone = 2131296428;
    public static final int agreement_menu_regist = 2131296429;
    public static final int agreementleft = 2131296430;
    public static final int alertTitle = 2131296431;
    public static final int all = 2131296432;
    public static final int allcoupon_linear = 2131296433;
    public static final int allcouponlist = 2131296434;
    public static final int allnotcontentinfo = 2131296435;
    public static final int allsize_textview = 2131296436;
    public static final int always = 2131296437;
    public static final int animation_iv = 2131296438;
    public static final int animation_num = 2131296439;
    public static final int annonce_main_coordinator = 2131296440;
    public static final int answerEditText = 2131296441;
    public static final int answer_item_content = 2131296442;
    public static final int answer_item_icon = 2131296443;
    public static final int answer_item_title = 2131296444;
    public static final int answernumber = 2131296445;
    public static final int answertitel = 2131296446;
    public static final int app_bar = 2131296447;
    public static final int appbarLayout = 2131296448;
    public static final int appface = 2131296449;
    public static final int apply = 2131296450;
    public static final int applyBtn = 2131296451;
    public static final int appsize_textview = 2131296452;
    public static final int area_code_item_code = 2131296453;
    public static final int area_code_item_name = 2131296454;
    public static final int area_code_text = 2131296455;
    public static final int area_code_view = 2131296456;
    public static final int async = 2131296457;
    public static final int audio_fw_time = 2131296458;
    public static final int authIv = 2131296459;
    public static final int auto = 2131296460;
    public static final int automatic = 2131296461;
    public static final int av_chat_invite_btn = 2131296462;
    public static final int av_chat_invite_btn_content = 2131296463;
    public static final int av_chat_invite_btn_icon = 2131296464;
    public static final int av_chat_invite_time = 2131296465;
    public static final int av_chat_invite_title = 2131296466;
    public static final int av_chat_op_panel_beauty = 2131296467;
    public static final int av_chat_op_panel_camera = 2131296468;
    public static final int av_chat_op_panel_camera_icon = 2131296469;
    public static final int av_chat_op_panel_camera_text = 2131296470;
    public static final int av_chat_op_panel_gift = 2131296471;
    public static final int av_chat_op_panel_huati = 2131296472;
    public static final int av_chat_op_panel_mic = 2131296473;
    public static final int av_chat_op_panel_mic_icon = 2131296474;
    public static final int av_chat_op_panel_report = 2131296475;
    public static final int av_chat_op_panel_smaller = 2131296476;
    public static final int av_chat_op_panel_switch_camera = 2131296477;
    public static final int av_rtc_call_flag = 2131296478;
    public static final int av_rtc_call_view = 2131296479;
    public static final int av_rtc_chat_audio_call_waiting_stub = 2131296480;
    public static final int av_rtc_chat_audio_chat_stub = 2131296481;
    public static final int av_rtc_chat_big_gift_panel = 2131296482;
    public static final int av_rtc_chat_coin_not_enough = 2131296483;
    public static final int av_rtc_chat_cover = 2131296484;
    public static final int av_rtc_chat_cover_alpha = 2131296485;
    public static final int av_rtc_chat_gift = 2131296486;
    public static final int av_rtc_chat_gift_icon = 2131296487;
    public static final int av_rtc_chat_gift_layout1 = 2131296488;
    public static final int av_rtc_chat_gift_layout2 = 2131296489;
    public static final int av_rtc_chat_gift_layout3 = 2131296490;
    public static final int av_rtc_chat_gift_red = 2131296491;
    public static final int av_rtc_chat_gift_win_layout = 2131296492;
    public static final int av_rtc_chat_hangup = 2131296493;
    public static final int av_rtc_chat_large_preview_frame = 2131296494;
    public static final int av_rtc_chat_large_preview_frame_mask = 2131296495;
    public static final int av_rtc_chat_notification = 2131296496;
    public static final int av_rtc_chat_op_panel = 2131296497;
    public static final int av_rtc_chat_right_btn_frame = 2131296498;
    public static final int av_rtc_chat_small_preview_cover = 2131296499;
    public static final int av_rtc_chat_small_preview_cover_icon = 2131296500;
    public static final int av_rtc_chat_small_preview_cover_info = 2131296501;
    public static final int av_rtc_chat_small_preview_frame = 2131296502;
    public static final int av_rtc_chat_small_preview_layout = 2131296503;
    public static final int av_rtc_chat_small_preview_mask = 2131296504;
    public static final int av_rtc_chat_speaker = 2131296505;
    public static final int av_rtc_chat_speaker_icon = 2131296506;
    public static final int av_rtc_chat_time = 2131296507;
    public static final int av_rtc_chat_topic = 2131296508;
    public static final int av_rtc_chat_video_call_waiting_stub = 2131296509;
    public static final int av_rtc_chat_video_chat_stub = 2131296510;
    public static final int av_rtc_chat_warning_tips = 2131296511;
    public static final int avator = 2131296512;
    public static final int avchat_audio_bottom_send_gift = 2131296513;
    public static final int avchat_audio_container = 2131296514;
    public static final int avchat_audio_layout = 2131296515;
    public static final int avchat_judge_item_layout = 2131296516;
    public static final int avchat_judge_item_text = 2131296517;
    public static final int avchat_surface_layout = 2131296518;
    public static final int avchat_topic_item_text = 2131296519;
    public static final int avchat_video_chatting_girl = 2131296520;
    public static final int avchat_video_chatting_man = 2131296521;
    public static final int avchat_video_common_top_layout = 2131296522;
    public static final int avchat_video_cover = 2131296523;
    public static final int avchat_video_layout = 2131296524;
    public static final int avchat_video_layout_start = 2131296525;
    public static final int avchatting_video_smaller = 2131296526;
    public static final int back = 2131296527;
    public static final int back_btn = 2131296528;
    public static final int back_to_main = 2131296529;
    public static final int back_to_type = 2131296530;
    public static final int banner = 2131296531;
    public static final int bar_tips_dialog_btn = 2131296532;
    public static final int bar_tips_dialog_text1 = 2131296533;
    public static final int bar_tips_dialog_text2 = 2131296534;
    public static final int bar_watch_image = 2131296535;
    public static final int bar_watch_long_click_layout = 2131296536;
    public static final int bar_watch_long_click_time = 2131296537;
    public static final int bar_watch_progress = 2131296538;
    public static final int bar_watch_progress_layout = 2131296539;
    public static final int bar_watch_progress_time = 2131296540;
    public static final int barrier = 2131296541;
    public static final int beanPriceTv = 2131296542;
    public static final int beauty_bottom = 2131296543;
    public static final int beauty_filter_item_img = 2131296544;
    public static final int beauty_filter_item_name = 2131296545;
    public static final int beauty_filter_item_parent = 2131296546;
    public static final int beauty_filter_item_top = 2131296547;
    public static final int beauty_progress_title = 2131296548;
    public static final int beauty_radio_face_shape = 2131296549;
    public static final int beauty_radio_filter = 2131296550;
    public static final int beauty_radio_group = 2131296551;
    public static final int beauty_radio_skin_beauty = 2131296552;
    public static final int beauty_seekbar = 2131296553;
    public static final int beauty_seekbar_parent = 2131296554;
    public static final int beautyview_root = 2131296555;
    public static final int begin_list = 2131296556;
    public static final int beginning = 2131296557;
    public static final int beginremind_set = 2131296558;
    public static final int bgIv = 2131296559;
    public static final int big_gift_panel = 2131296560;
    public static final int bind_btn = 2131296561;
    public static final int bind_phone = 2131296562;
    public static final int bind_phone_layout = 2131296563;
    public static final int bind_verification_code = 2131296564;
    public static final int bind_verification_code_layout = 2131296565;
    public static final int bind_verification_code_tips = 2131296566;
    public static final int bind_verification_code_tips_time = 2131296567;
    public static final int birthdayEditLl = 2131296568;
    public static final int birthdayText = 2131296569;
    /**
     * birthdayTv has no initializer here. The static block sets it to 2131296570, which falls
     * between birthdayText (569) and birthday_edit (571).
     */
    public static final int birthdayTv;
    public static final int birthday_edit = 2131296571;
    public static final int birthdaymenu = 2131296572;
    public static final int bl_gift_point = 2131296573;
    public static final int bl_tag = 2131296574;
    public static final int blocking = 2131296575;
    public static final int blt_videodatinglayout_bottom_button = 2131296576;
    public static final int blueSeekBar = 2131296577;
    public static final int blueToolTip = 2131296578;
    public static final int bootm_title_text_line = 2131296579;
    /**
     * bottom (2131296580) is a separate field from BOTTOM (2131296259) near the top. The two share
     * a name apart from case but not a value.
     */
    public static final int bottom = 2131296580;
    public static final int bottomPanel = 2131296581;
    public static final int bottom_button = 2131296582;
    public static final int bottom_gallery = 2131296583;
    public static final int bottom_layout = 2131296584;
    public static final int bottom_line = 2131296585;
    public static final int bottom_text_frist_line = 2131296586;
    public static final int boyRl = 2131296587;
    public static final int boymenu = 2131296588;
    public static final int bqmm_imageText = 2131296589;
    public static final int bqmm_message_gif = 2131296590;
    public static final int bqmm_message_img = 2131296591;
    public static final int bqmm_message_tv = 2131296592;
    public static final int bt_photo_cancle = 2131296593;
    public static final int bt_photo_ok = 2131296594;
    public static final int btn = 2131296595;
    public static final int btnCancel = 2131296596;
    public static final int btnSubmit = 2131296597;
    public static final int btn_action = 2131296598;
    public static final int btn_beauty = 2131296599;
    public static final int btn_cancel = 2131296600;
    public static final int btn_commit = 2131296601;
    public static final int btn_done = 2131296602;
    public static final int btn_text = 2131296603;
    public static final int btn_toVerify = 2131296604;
    public static final int btn_tocharge = 2131296605;
    public static final int buttonPanel = 2131296606;
    public static final int buttonSend = 2131296607;
    public static final int buttonSendMessage = 2131296608;
    public static final int bvp_layout_indicator = 2131296609;
    public static final int callLl = 2131296610;
    public static final int call_waiting_audio_cover = 2131296611;
    public static final int call_waiting_audio_head = 2131296612;
    public static final int call_waiting_audio_head_frame = 2131296613;
    public static final int call_waiting_audio_name = 2131296614;
    public static final int call_waiting_audio_tip = 2131296615;
    public static final int call_waiting_bottom_accept = 2131296616;
    public static final int call_waiting_bottom_accept_coin_tips = 2131296617;
    public static final int call_waiting_bottom_accept_coin_tips_free = 2131296618;
    public static final int call_waiting_bottom_accept_icon = 2131296619;
    public static final int call_waiting_bottom_accept_text = 2131296620;
    public static final int call_waiting_bottom_hangup = 2131296621;
    public static final int call_waiting_bottom_hangup_coin_tip = 2131296622;
    public static final int call_waiting_bottom_hangup_icon = 2131296623;
    public static final int call_waiting_video_cover = 2131296624;
    public static final int call_waiting_video_head = 2131296625;
    public static final int call_waiting_video_head_frame = 2131296626;
    public static final int call_waiting_video_name = 2131296627;
    public static final int call_waiting_video_tip = 2131296628;
    public static final int calling_accept = 2131296629;
    public static final int calling_cancel = 2131296630;
    public static final int calling_info = 2131296631;
    /**
     * camera is left blank here and later set to 2131296632, one past calling_info (2131296631).
     * It cannot be used as a switch label because it is not a compile-time constant.
     */
    public static final int camera;
    /**
     * cameraMl is assigned 2131296633 in the static block. That places it between camera and
     * camera_line (2131296634).
     */
    public static final int cameraMl;
    public static final int camera_line = 2131296634;
    public static final int camera_preview = 2131296635;
    public static final int cancelBtn = 2131296636;
    public static final int cancelTv = 2131296637;
    public static final int cancel_action = 2131296638;
    public static final int cancel_bg = 2131296639;
    public static final int cancel_btn = 2131296640;
    public static final int cancel_button = 2131296641;
    public static final int cancel_imageview = 2131296642;
    public static final int canclebtn = 2131296643;
    public static final int card_margin_top = 2131296644;
    public static final int card_scale = 2131296645;
    public static final int cardtime = 2131296646;
    public static final int catalyst_redbox_title = 2131296647;
    public static final int cb = 2131296648;
    public static final int cb_mic = 2131296649;
    public static final int cb_yangshengqi = 2131296650;
    public static final int center = 2131296651;
    public static final int centerBottom = 2131296652;
    public static final int centerBottomCrop = 2131296653;
    public static final int centerCrop = 2131296654;
    public static final int centerInside = 2131296655;
    public static final int centerTop = 2131296656;
    public static final int centerTopCrop = 2131296657;
    public static final int center_btn = 2131296658;
    public static final int center_horizontal = 2131296659;
    public static final int center_vertical = 2131296660;
    public static final int chains = 2131296661;
    public static final int changing = 2131296662;
    public static final int charge_layout = 2131296663;
    public static final int chatTv = 2131296664;
    public static final int chatUpLl = 2131296665;
    public static final int chatUpMaskView = 2131296666;
    public static final int chatUpParent = 2131296667;
    public static final int chatUpTv = 2131296668;
    public static final int chat_audio_bottom_fast_tips = 2131296669;
    public static final int chat_audio_bottom_hangup_view = 2131296670;
    public static final int chat_audio_bottom_hangup_view_icon = 2131296671;
    public static final int chat_audio_bottom_recept_coin_tips = 2131296672;
    public static final int chat_audio_bottom_recept_view = 2131296673;

// View identifier constants.

    public static final int chat_audio_bottom_recept_view_icon = 2131296674;
    public static final int chat_audio_smaller = 2131296675;
    public static final int chat_audio_top_nick_name = 2131296676;
    public static final int chat_audio_top_time = 2131296677;
    public static final int chat_audio_top_tip = 2131296678;
    public static final int chat_common_top_tip = 2131296679;
    public static final int chat_message_cancel = 2131296680;
    public static final int chat_message_checkbox = 2131296681;
    public static final int chat_message_remove = 2131296682;
    public static final int chat_settings_black = 2131296683;
    public static final int chat_settings_black_dynamic = 2131296684;
    public static final int chat_settings_clear_record = 2131296685;
    public static final int chat_settings_disturb = 2131296686;
    public static final int chat_settings_follow = 2131296687;
    public static final int chat_settings_recharge_rule = 2131296688;
    public static final int chat_settings_remarkname = 2131296689;
    public static final int chat_settings_report = 2131296690;
    public static final int chat_settings_up = 2131296691;
    public static final int chat_settings_userinfo_age = 2131296692;
    public static final int chat_settings_userinfo_layout = 2131296693;
    public static final int chat_settings_userinfo_level = 2131296694;
    public static final int chat_settings_userinfo_nickname = 2131296695;
    public static final int chat_settings_userinfo_nickname2 = 2131296696;
    public static final int chat_settings_userinfo_nickname2_layout = 2131296697;
    public static final int chat_settings_userinfo_photo = 2131296698;
    public static final int chat_settings_userinfo_position = 2131296699;
    public static final int chat_settings_userinfo_time = 2131296700;
    public static final int chat_time = 2131296701;
    public static final int chat_time_label = 2131296702;
    public static final int chat_user_head_follow = 2131296703;
    public static final int chat_user_head_icon = 2131296704;
    public static final int chat_user_head_name_and_time = 2131296705;
    public static final int chat_user_head_nickname = 2131296706;
    public static final int chat_user_head_time = 2131296707;
    public static final int chat_user_head_time_label = 2131296708;
    public static final int chat_video_bottom_fast_tips = 2131296709;
    public static final int chat_video_bottom_hangup_view = 2131296710;
    public static final int chat_video_bottom_hangup_view_icon = 2131296711;
    public static final int chat_video_bottom_recept_coin_tips = 2131296712;
    public static final int chat_video_bottom_recept_view = 2131296713;
    public static final int chat_video_bottom_recept_view_icon = 2131296714;
    public static final int chat_video_container_layout = 2131296715;
    public static final int chatfilter_bottom_tips = 2131296716;
    public static final int chatfilter_cl_mask = 2131296717;
    public static final int chatfilter_cl_mask3 = 2131296718;
    public static final int chatfilter_close = 2131296719;
    public static final int chatfilter_img_fingle = 2131296720;
    public static final int chatfilter_img_fingle2 = 2131296721;
    public static final int chatfilter_img_lianxian = 2131296722;
    public static final int chatfilter_img_mine = 2131296723;
    public static final int chatfilter_img_other = 2131296724;
    public static final int chatfilter_img_reward_package = 2131296725;
    public static final int chatfilter_lin_avator = 2131296726;
    public static final int chatfilter_meiyan = 2131296727;
    public static final int chatfilter_meiyan2 = 2131296728;
    public static final int chatfilter_meiyan3 = 2131296729;
    public static final int chatfilter_rl_reward_tips = 2131296730;
    public static final int chatfilter_rl_reward_tips_close = 2131296731;
    public static final int chatfilter_rl_reward_tips_ll = 2131296732;
    public static final int chatfilter_start_su_pei = 2131296733;
    public static final int chatfilter_start_su_pei2 = 2131296734;
    public static final int chatfilter_start_su_pei3 = 2131296735;
    public static final int chatfilter_text_retain_time = 2131296736;
    public static final int chatfilter_txt_beauty_mask = 2131296737;
    public static final int chatfilter_txt_reward_com = 2131296738;
    public static final int chatfilter_txt_reward_com_close = 2131296739;
    public static final int chatfilter_txt_reward_com_txt = 2131296740;
    public static final int chatfilter_txt_reward_content = 2131296741;
    public static final int chatfilter_txt_reward_title = 2131296742;
    public static final int chatfilter_txt_start_mask = 2131296743;
    public static final int chating_audio_bottom_huati = 2131296744;
    public static final int chating_video_bottom_beauty = 2131296745;
    public static final int chating_video_bottom_close_camera = 2131296746;
    public static final int chating_video_bottom_close_camera_img = 2131296747;
    public static final int chating_video_bottom_gift = 2131296748;
    public static final int chating_video_bottom_hangup_view = 2131296749;
    public static final int chating_video_bottom_topic = 2131296750;
    public static final int chating_video_time = 2131296751;
    public static final int chating_video_txt_colse_camera = 2131296752;
    public static final int chatmain_bl_redpacket = 2131296753;
    public static final int chatmain_img_beauty = 2131296754;
    public static final int chatmain_img_close = 2131296755;
    public static final int chatmain_img_colse_camera = 2131296756;
    public static final int chatmain_img_gift = 2131296757;
    public static final int chatmain_img_meiyan = 2131296758;
    public static final int chatmain_img_report = 2131296759;
    public static final int chatmain_img_reverse = 2131296760;
    public static final int chatmain_img_scale = 2131296761;
    public static final int chatmain_img_topic = 2131296762;
    public static final int chatmain_ll_colse_camera = 2131296763;
    public static final int chatmain_ll_gift = 2131296764;
    public static final int chatmain_ll_meiyan = 2131296765;
    public static final int chatmain_ll_report = 2131296766;
    public static final int chatmain_ll_reverse = 2131296767;
    public static final int chatmain_ll_scale = 2131296768;
    public static final int chatmain_ll_topic = 2131296769;
    public static final int chatmain_rl_redpacket = 2131296770;
    public static final int chatmain_smll_prewview = 2131296771;
    public static final int chatmain_txt_colse_camera = 2131296772;
    public static final int chatmain_txt_meiyan = 2131296773;
    public static final int chatmain_txt_topic = 2131296774;
    public static final int chatmian_txt_red_packet = 2131296775;
    public static final int chatting_audio_hangup2 = 2131296776;
    public static final int chatting_audio_mkf = 2131296777;
    public static final int chatting_audio_report = 2131296778;
    public static final int chatting_audio_select_time_tips = 2131296779;
    public static final int chatting_audio_ysq = 2131296780;
    public static final int chatting_huati_close = 2131296781;
    public static final int chatting_huati_content = 2131296782;
    public static final int chatting_huati_layout = 2131296783;
    public static final int chatting_video_report = 2131296784;
    public static final int chatting_video_select_time_tips = 2131296785;
    public static final int chatting_video_seqing_tips = 2131296786;
    public static final int check = 2131296787;
    public static final int check_auto_newline = 2131296788;
    public static final int checkbox = 2131296789;
    public static final int checked = 2131296790;
    public static final int chip = 2131296791;
    public static final int chip_group = 2131296792;
    public static final int choice_img = 2131296793;
    public static final int choose = 2131296794;
    public static final int chronometer = 2131296795;
    public static final int circle = 2131296796;
    public static final int clearAddPicIv = 2131296797;
    public static final int clear_text = 2131296798;
    public static final int click_container = 2131296799;
    public static final int clip_horizontal = 2131296800;
    public static final int clip_title = 2131296801;
    public static final int clip_vertical = 2131296802;
    public static final int close = 2131296803;
    /**
     * closeIv is a blank final whose value, 2131296804, is assigned at class initialization. It
     * sits between close (803) and closeRl (805).
     */
    public static final int closeIv;
    public static final int closeRl = 2131296805;
    public static final int closeTv = 2131296806;
    public static final int closeView = 2131296807;
    public static final int close_btn = 2131296808;
    public static final int close_charge_bar = 2131296809;
    public static final int close_ico = 2131296810;
    public static final int close_menu = 2131296811;
    public static final int codHex = 2131296812;
    public static final int coin_not_enough_close = 2131296813;
    public static final int coin_not_enough_msg = 2131296814;
    public static final int coin_not_enough_to_charge = 2131296815;
    public static final int collapseActionView = 2131296816;
    public static final int colorView = 2131296817;
    public static final int color_panel_more = 2131296818;
    public static final int color_panel_view = 2131296819;
    public static final int common_bottom_coin_tip = 2131296820;
    public static final int confirmBtn = 2131296821;
    public static final int confirm_button = 2131296822;
    public static final int connectNowRl = 2131296823;
    public static final int container = 2131296824;
    public static final int container_bottom_remove_message_and_cancel = 2131296825;
    public static final int content = 2131296826;
    public static final int content3Tv = 2131296827;
    public static final int contentPanel = 2131296828;
    public static final int contentText = 2131296829;
    /**
     * contentTv gets 2131296830 from the static block, the slot between contentText (829) and
     * contentView (831). Removing its assignment there would stop the class from compiling, since
     * a blank static final must be assigned exactly once.
     */
    public static final int contentTv;
    public static final int contentView = 2131296831;
    public static final int content_container = 2131296832;
    public static final int content_layout = 2131296833;
    public static final int content_textview = 2131296834;
    public static final int continuous = 2131296835;
    public static final int continuous_texts_ends = 2131296836;
    public static final int control_beauty = 2131296837;
    public static final int control_body = 2131296838;
    public static final int control_download_btn = 2131296839;
    public static final int control_makeup = 2131296840;
    public static final int control_prop = 2131296841;
    public static final int conversation_emotion_layout = 2131296842;
    public static final int coordinator = 2131296843;
    public static final int countDownCpb = 2131296844;
    public static final int countDownTv = 2131296845;
    public static final int couponimg = 2131296846;
    public static final int couponlinmenu = 2131296847;
    public static final int coverflow_view = 2131296848;
    public static final int cropImageView = 2131296849;
    public static final int crop_image = 2131296850;
    public static final int crop_image_menu_crop = 2131296851;
    public static final int crop_image_menu_flip = 2131296852;
    public static final int crop_image_menu_flip_horizontally = 2131296853;
    public static final int crop_image_menu_flip_vertically = 2131296854;
    public static final int crop_image_menu_rotate_left = 2131296855;
    public static final int crop_image_menu_rotate_right = 2131296856;
    public static final int cropable_image_view = 2131296857;
    public static final int current_time_text = 2131296858;
    public static final int custom = 2131296859;
    public static final int customPanel = 2131296860;
    public static final int custom_dialog_text_view = 2131296861;
    public static final int customerServiceTv = 2131296862;
    public static final int customer_btn = 2131296863;
    public static final int customer_unread = 2131296864;
    public static final int cut = 2131296865;
    public static final int cyt_main = 2131296866;
    public static final int dark = 2131296867;
    public static final int dash = 2131296868;
    public static final int date_picker_actions = 2131296869;
    public static final int day = 2131296870;
    public static final int dayTv = 2131296871;
    public static final int decor_content_parent = 2131296872;
    public static final int default_activity_button = 2131296873;
    public static final int delete = 2131296874;
    public static final int delete_line = 2131296875;
    public static final int depth = 2131296876;
    public static final int desc = 2131296877;
    public static final int descTv = 2131296878;
    public static final int design_bottom_sheet = 2131296879;
    public static final int design_menu_item_action_area = 2131296880;
    public static final int design_menu_item_action_area_stub = 2131296881;
    public static final int design_menu_item_text = 2131296882;
    public static final int design_navigation_view = 2131296883;
    public static final int dialog_avchat_audio = 2131296884;
    public static final int dialog_avchat_cancel = 2131296885;
    public static final int dialog_avchat_lineone = 2131296886;
    public static final int dialog_avchat_topic_close_btn = 2131296887;
    public static final int dialog_avchat_topic_recyclerview = 2131296888;
    public static final int dialog_avchat_topic_update = 2131296889;
    public static final int dialog_avchat_two = 2131296890;
    public static final int dialog_avchat_video = 2131296891;
    public static final int dialog_award_price = 2131296892;
    public static final int dialog_award_unit = 2131296893;
    public static final int dialog_bind_phone_btn = 2131296894;
    public static final int dialog_bind_phone_close = 2131296895;
    public static final int dialog_bind_phone_content = 2131296896;
    public static final int dialog_body = 2131296897;
    public static final int dialog_bottom = 2131296898;
    public static final int dialog_bottom_line = 2131296899;
    public static final int dialog_btn = 2131296900;
    public static final int dialog_btn_ok = 2131296901;
    public static final int dialog_button = 2131296902;
    public static final int dialog_button_line = 2131296903;
    public static final int dialog_cancelfollow = 2131296904;
    public static final int dialog_chat_clear_record = 2131296905;
    public static final int dialog_chat_clear_record_cancel = 2131296906;
    public static final int dialog_chat_clear_record_lineone = 2131296907;
    public static final int dialog_circle_progressbar = 2131296908;
    public static final int dialog_circle_progressbar_text = 2131296909;
    public static final int dialog_clear_list_btn = 2131296910;
    public static final int dialog_clear_unread_btn = 2131296911;
    public static final int dialog_close = 2131296912;
    public static final int dialog_close_btn = 2131296913;
    public static final int dialog_content_group = 2131296914;
    public static final int dialog_content_main = 2131296915;
    public static final int dialog_cover_checkbox = 2131296916;
    public static final int dialog_friends_order_btn0 = 2131296917;
    public static final int dialog_friends_order_btn1 = 2131296918;
    public static final int dialog_friends_order_btn2 = 2131296919;
    public static final int dialog_gift_tips_name = 2131296920;
    public static final int dialog_gift_tips_num = 2131296921;
    public static final int dialog_gift_top_icon = 2131296922;
    public static final int dialog_gift_top_tips = 2131296923;
    public static final int dialog_group = 2131296924;
    public static final int dialog_hangup_reason_cancel = 2131296925;
    public static final int dialog_hangup_reason_recyclerview = 2131296926;
    public static final int dialog_hangup_reason_subtitle = 2131296927;
    public static final int dialog_hangup_reason_title = 2131296928;
    public static final int dialog_huati_forbidden_btn = 2131296929;
    public static final int dialog_huati_forbidden_text = 2131296930;
    public static final int dialog_huati_tips_btn = 2131296931;
    public static final int dialog_huati_tips_close = 2131296932;
    public static final int dialog_icon = 2131296933;
    public static final int dialog_intimacy_audio_btn = 2131296934;
    public static final int dialog_intimacy_close = 2131296935;
    public static final int dialog_intimacy_icon = 2131296936;
    public static final int dialog_intimacy_tips = 2131296937;
    public static final int dialog_intimacy_title = 2131296938;
    public static final int dialog_intimacy_video_btn = 2131296939;
    public static final int dialog_judge_close_btn = 2131296940;
    public static final int dialog_judge_kaixin_img = 2131296941;
    public static final int dialog_judge_kaixin_layout = 2131296942;
    public static final int dialog_judge_nanshou_img = 2131296943;
    public static final int dialog_judge_nanshou_layout = 2131296944;
    public static final int dialog_judge_ok_btn = 2131296945;
    public static final int dialog_judge_recyclerview = 2131296946;
    public static final int dialog_judge_yiban_img = 2131296947;
    public static final int dialog_judge_yiban_layout = 2131296948;
    public static final int dialog_level = 2131296949;
    public static final int dialog_level_group = 2131296950;
    public static final int dialog_lianmai_age = 2131296951;
    public static final int dialog_lianmai_apply_btn = 2131296952;
    public static final int dialog_lianmai_apply_close = 2131296953;
    public static final int dialog_lianmai_apply_img = 2131296954;
    public static final int dialog_lianmai_apply_title = 2131296955;
    public static final int dialog_lianmai_content = 2131296956;
    public static final int dialog_lianmai_negative_button = 2131296957;
    public static final int dialog_lianmai_nickname = 2131296958;
    public static final int dialog_lianmai_photo = 2131296959;
    public static final int dialog_lianmai_positive_button = 2131296960;
    public static final int dialog_lianmai_sweet_tips_btn = 2131296961;
    public static final int dialog_lianmai_sweet_tips_num = 2131296962;
    public static final int dialog_lianmai_sweet_tips_to = 2131296963;
    public static final int dialog_lianmai_tips_btn = 2131296964;
    public static final int dialog_lianmai_top = 2131296965;
    public static final int dialog_line1 = 2131296966;
    public static final int dialog_line2 = 2131296967;
    public static final int dialog_live_end_back = 2131296968;
    public static final int dialog_live_end_follow = 2131296969;
    public static final int dialog_live_end_nickname = 2131296970;
    public static final int dialog_live_end_photo = 2131296971;
    public static final int dialog_live_end_to_p2p = 2131296972;
    public static final int dialog_live_tips_close = 2131296973;
    public static final int dialog_loading_view = 2131296974;
    public static final int dialog_mission_close_btn = 2131296975;
    public static final int dialog_mission_close_btn2 = 2131296976;
    public static final int dialog_mission_close_dismiss = 2131296977;
    public static final int dialog_mission_close_msg = 2131296978;
    public static final int dialog_more_addblack = 2131296979;
    public static final int dialog_more_cancel = 2131296980;
    public static final int dialog_more_line = 2131296981;
    public static final int dialog_more_lineone = 2131296982;
    public static final int dialog_more_report = 2131296983;
    public static final int dialog_more_two = 2131296984;
    public static final int dialog_mystery_cancel = 2131296985;
    public static final int dialog_mystery_upgrade = 2131296986;
    public static final int dialog_negative_button = 2131296987;
    public static final int dialog_ok = 2131296988;
    public static final int dialog_portrait_left = 2131296989;
    public static final int dialog_portrait_right = 2131296990;
    public static final int dialog_position_close_btn = 2131296991;
    public static final int dialog_position_ok_btn = 2131296992;
    public static final int dialog_positive_button = 2131296993;
    public static final int dialog_progress = 2131296994;
    public static final int dialog_progress_group = 2131296995;
    public static final int dialog_red_bag_close = 2131296996;
    public static final int dialog_red_bag_item_btn = 2131296997;
    public static final int dialog_red_bag_item_nickname = 2131296998;
    public static final int dialog_red_bag_item_photo = 2131296999;
    public static final int dialog_red_bag_item_snatch = 2131297000;
    public static final int dialog_red_bag_item_snatched = 2131297001;
    public static final int dialog_red_bag_item_timer = 2131297002;
    public static final int dialog_red_bag_item_tips = 2131297003;
    public static final int dialog_red_bag_item_title = 2131297004;
    public static final int dialog_red_bag_point = 2131297005;
    public static final int dialog_red_bag_price1 = 2131297006;
    public static final int dialog_red_bag_price1_tips = 2131297007;
    public static final int dialog_red_bag_price1_title = 2131297008;
    public static final int dialog_red_bag_price2 = 2131297009;
    public static final int dialog_red_bag_price2_tips = 2131297010;
    public static final int dialog_red_bag_price2_title = 2131297011;
    public static final int dialog_red_bag_price3 = 2131297012;
    public static final int dialog_red_bag_price3_tips = 2131297013;
    public static final int dialog_red_bag_price3_title = 2131297014;
    public static final int dialog_red_bag_result_icon = 2131297015;
    public static final int dialog_red_bag_result_invite = 2131297016;
    public static final int dialog_red_bag_result_title = 2131297017;
    public static final int dialog_red_bag_send = 2131297018;
    public static final int dialog_red_bag_task = 2131297019;
    public static final int dialog_red_bag_task1 = 2131297020;
    public static final int dialog_red_bag_task2 = 2131297021;
    public static final int dialog_red_bag_task3 = 2131297022;
    public static final int dialog_red_bag_tips = 2131297023;
    public static final int dialog_red_bag_viewpager = 2131297024;
    public static final int dialog_root = 2131297025;
    public static final int dialog_save_picture_btn = 2131297026;
    public static final int dialog_save_picture_cancel = 2131297027;
    public static final int dialog_save_picture_lineone = 2131297028;
    public static final int dialog_save_picture_linetwo = 2131297029;
    public static final int dialog_save_picture_view = 2131297030;
    public static final int dialog_share_reword_btn = 2131297031;
    public static final int dialog_share_reword_close = 2131297032;
    public static final int dialog_share_reword_content = 2131297033;
    public static final int dialog_share_reword_title = 2131297034;
    public static final int dialog_share_reword_to_share = 2131297035;
    public static final int dialog_she_huang_btn = 2131297036;
    public static final int dialog_she_huang_checkbox = 2131297037;
    public static final int dialog_she_huang_content = 2131297038;
    public static final int dialog_signin_reword_btn = 2131297039;
    public static final int dialog_signin_reword_content = 2131297040;
    public static final int dialog_signin_reword_icon = 2131297041;
    public static final int dialog_signin_reword_tips = 2131297042;
    public static final int dialog_stop_live_btn = 2131297043;
    public static final int dialog_stop_live_content = 2131297044;
    public static final int dialog_stop_live_icon_layout = 2131297045;
    public static final int dialog_sweet_circle_item_options_delete = 2131297046;
    public static final int dialog_sweet_circle_item_options_noun = 2131297047;
    public static final int dialog_sweet_circle_item_options_report = 2131297048;
    public static final int dialog_sysn_btn_cancel = 2131297049;
    public static final int dialog_sysn_btn_on = 2131297050;
    public static final int dialog_sysn_content = 2131297051;
    public static final int dialog_sysn_title = 2131297052;
    public static final int dialog_tips = 2131297053;
    public static final int dialog_title = 2131297054;
    public static final int dialog_top_heart = 2131297055;
    public static final int dialog_top_img = 2131297056;
    public static final int dialog_top_left_heart = 2131297057;
    public static final int dialog_top_right_heart = 2131297058;
    public static final int dialog_top_tips = 2131297059;
    public static final int dialog_top_title = 2131297060;
    public static final int dialog_truth_tips_btn = 2131297061;
    public static final int dialog_truth_tips_forbidden_btn = 2131297062;
    public static final int dialog_truth_tips_look_text = 2131297063;
    public static final int dialog_truth_tips_text = 2131297064;
    public static final int dialog_update_download_backrun_button = 2131297065;
    public static final int dialog_update_download_bottom = 2131297066;
    public static final int dialog_update_download_bottom_line = 2131297067;
    public static final int dialog_update_download_button_line = 2131297068;
    public static final int dialog_update_download_cancel_button = 2131297069;


/*
 * View resource ID constants for dialogs, events, gifts, follow lists, IM panels and
 * similar screens.
 */

  public static final int dialog_update_download_main = 0x7f09032e;
  public static final int dialog_update_download_progress = 0x7f09032f;
  public static final int dialog_update_download_progress_text = 0x7f090330;
  public static final int dialog_update_download_title = 0x7f090331;
  public static final int dialog_user_upgrade_boy_btn1 = 0x7f090332;
  public static final int dialog_user_upgrade_boy_btn1_tips = 0x7f090333;
  public static final int dialog_user_upgrade_boy_btn1_title = 0x7f090334;
  public static final int dialog_user_upgrade_boy_btn2 = 0x7f090335;
  public static final int dialog_user_upgrade_boy_btn2_tips = 0x7f090336;
  public static final int dialog_user_upgrade_boy_btn2_title = 0x7f090337;
  public static final int dialog_user_upgrade_boy_layout = 0x7f090338;
  public static final int dialog_user_upgrade_girl_btn1 = 0x7f090339;
  public static final int dialog_user_upgrade_girl_btn1_tips = 0x7f09033a;
  public static final int dialog_user_upgrade_girl_btn1_title = 0x7f09033b;
  public static final int dialog_user_upgrade_girl_btn2 = 0x7f09033c;
  public static final int dialog_user_upgrade_girl_btn2_title = 0x7f09033d;
  public static final int dialog_user_upgrade_girl_layout = 0x7f09033e;
  public static final int dialog_user_upgrade_help = 0x7f09033f;
  public static final int dialog_user_upgrade_tips = 0x7f090340;
  public static final int dialog_user_upgrade_title = 0x7f090341;
  public static final int dialog_user_upgrade_top_img = 0x7f090342;
  public static final int dialog_user_upgrade_top_level = 0x7f090343;
  public static final int dialog_verify_btn = 0x7f090344;
  public static final int dialog_verify_close = 0x7f090345;
  public static final int dialog_verify_code = 0x7f090346;
  public static final int dialog_verify_code_tips = 0x7f090347;
  public static final int dialog_verify_code_tips_time = 0x7f090348;
  public static final int dialog_verify_title = 0x7f090349;
  public static final int dialog_view = 0x7f09034a;
  public static final int dialog_week_top1_content = 0x7f09034b;
  public static final int dialog_week_top1_content_btn = 0x7f09034c;
  public static final int dialog_week_top1_content_close = 0x7f09034d;
  public static final int dialog_week_top1_title = 0x7f09034e;
  public static final int dialog_wheel_surf_award_bottom_tips = 0x7f09034f;
  public static final int dialog_wheel_surf_award_btn = 0x7f090350;
  public static final int dialog_wheel_surf_award_icon = 0x7f090351;
  public static final int dialog_wheel_surf_award_item_icon = 0x7f090352;
  public static final int dialog_wheel_surf_award_item_name = 0x7f090353;
  public static final int dialog_wheel_surf_award_item_tips = 0x7f090354;
  public static final int dialog_wheel_surf_award_line = 0x7f090355;
  public static final int dialog_wheel_surf_award_list = 0x7f090356;
  public static final int dialog_wheel_surf_award_name = 0x7f090357;
  public static final int dialog_wheel_surf_award_num = 0x7f090358;
  public static final int dialog_wheel_surf_award_one_layout = 0x7f090359;
  public static final int dialog_wheel_surf_award_tips = 0x7f09035a;
  public static final int dialog_wheel_surf_award_title = 0x7f09035b;
  public static final int dialog_wheel_surf_bao_help = 0x7f09035c;
  public static final int dialog_wheel_surf_bao_max = 0x7f09035d;
  public static final int dialog_wheel_surf_bao_seekbar = 0x7f09035e;
  public static final int dialog_wheel_surf_coin_icon = 0x7f09035f;
  public static final int dialog_wheel_surf_coin_num = 0x7f090360;
  public static final int dialog_wheel_surf_panel = 0x7f090361;
  public static final int dialog_wheel_surf_panel_btn = 0x7f090362;
  public static final int dialog_wheel_surf_price = 0x7f090363;
  public static final int dialog_wheel_surf_recharge = 0x7f090364;
  public static final int dialog_wheel_surf_rule = 0x7f090365;
  public static final int dialog_wheel_surf_tips = 0x7f090366;
  public static final int dialog_wheel_surf_tips_btn = 0x7f090367;
  public static final int dialog_wheel_surf_tips_checkbox = 0x7f090368;
  public static final int dialog_wheel_surf_tips_close = 0x7f090369;
  public static final int dialog_wheel_surf_tips_title = 0x7f09036a;
  public static final int dialog_wheel_surf_type1 = 0x7f09036b;
  public static final int dialog_wheel_surf_type2 = 0x7f09036c;
  public static final int dialog_wheel_surf_type3 = 0x7f09036d;
  public static final int dialog_wheel_surf_type_tips = 0x7f09036e;
  public static final int dimensions = 0x7f09036f;
  public static final int direct = 0x7f090370;
  /**
   * disAgreeTv (0x7f090371) and disagreeTv two lines down differ only in the case of one letter.
   * They hold different values, so a call site has to use the spelling its layout declares.
   */
  public static final int disAgreeTv = 0x7f090371;
  public static final int disableHome = 0x7f090372;
  /**
   * disagreeTv is blank here. The static block gives it 2131297139, which is 0x7f090373 and falls
   * after disableHome (0x7f090372) and before discountIv (0x7f090374), not next to disAgreeTv.
   */
  public static final int disagreeTv;
  public static final int discountIv = 0x7f090374;
  public static final int discrete_ticks = 0x7f090375;
  public static final int discrete_ticks_texts = 0x7f090376;
  public static final int discrete_ticks_texts_ends = 0x7f090377;
  public static final int dismissBtn = 0x7f090378;
  public static final int dismissTv = 0x7f090379;
  public static final int divider = 0x7f09037a;
  public static final int divier = 0x7f09037b;
  public static final int done_cancel_bar = 0x7f09037c;
  public static final int downloadProgressBackground = 0x7f09037d;
  public static final int downloadProgressForeground = 0x7f09037e;
  public static final int downloadProgressText = 0x7f09037f;
  public static final int download_info_progress = 0x7f090380;
  public static final int dragBackLayout = 0x7f090381;
  public static final int drag_item_imageview = 0x7f090382;
  public static final int drag_item_mask_view = 0x7f090383;
  public static final int drag_square = 0x7f090384;
  public static final int dropdown_menu = 0x7f090385;
  public static final int easy_alert_dialog_edit_text = 0x7f090386;
  public static final int easy_alert_dialog_layout = 0x7f090387;
  public static final int easy_chat_back = 0x7f090388;
  public static final int easy_chat_default_layout = 0x7f090389;
  public static final int easy_chat_ear_icon = 0x7f09038a;
  public static final int easy_chat_filter_all = 0x7f09038b;
  public static final int easy_chat_filter_cancel = 0x7f09038c;
  public static final int easy_chat_filter_friends = 0x7f09038d;
  public static final int easy_chat_filter_stranger = 0x7f09038e;
  public static final int easy_chat_list = 0x7f09038f;
  public static final int easy_chat_message_content = 0x7f090390;
  public static final int easy_chat_right_filter = 0x7f090391;
  public static final int easy_chat_right_more = 0x7f090392;
  public static final int easy_chat_tips_window = 0x7f090393;
  public static final int easy_chat_title = 0x7f090394;
  public static final int easy_chat_user_item_layout = 0x7f090395;
  public static final int easy_chat_user_item_photo = 0x7f090396;
  public static final int easy_chat_user_item_unread_num = 0x7f090397;
  public static final int easy_dialog_btn_divide_view = 0x7f090398;
  public static final int easy_dialog_list_view = 0x7f090399;
  public static final int easy_dialog_message_2 = 0x7f09039a;
  public static final int easy_dialog_message_text_view = 0x7f09039b;
  public static final int easy_dialog_negative_btn = 0x7f09039c;
  public static final int easy_dialog_positive_btn = 0x7f09039d;
  public static final int easy_dialog_title_button = 0x7f09039e;
  public static final int easy_dialog_title_text_view = 0x7f09039f;
  public static final int easy_dialog_title_view = 0x7f0903a0;
  public static final int easy_edit_dialog_root = 0x7f0903a1;
  public static final int easy_progress_bar = 0x7f0903a2;
  public static final int easy_progress_dialog_message = 0x7f0903a3;
  public static final int editTextMessage = 0x7f0903a4;
  public static final int edit_query = 0x7f0903a5;
  public static final int edit_text_length = 0x7f0903a6;
  public static final int editmenu = 0x7f0903a7;
  public static final int edittexbottom = 0x7f0903a8;
  public static final int edittextop = 0x7f0903a9;
  public static final int edittop = 0x7f0903aa;
  public static final int edituser_name = 0x7f0903ab;
  public static final int emoticon_big_emoticon = 0x7f0903ac;
  public static final int emoticon_big_frame = 0x7f0903ad;
  public static final int emoticon_big_name = 0x7f0903ae;
  public static final int emoticon_picker_layout = 0x7f0903af;
  public static final int emoticon_picker_view = 0x7f0903b0;
  public static final int emoticons_panel_indicator = 0x7f0903b1;
  public static final int emoticons_panel_toolbar = 0x7f0903b2;
  public static final int emoticons_panel_viewpager = 0x7f0903b3;
  public static final int emotion = 0x7f0903b4;
  public static final int emotion_face = 0x7f0903b5;
  public static final int emptyBackRl = 0x7f0903b6;
  public static final int emptyBg = 0x7f0903b7;
  public static final int emptyDescTv = 0x7f0903b8;
  public static final int emptyNicknameTv = 0x7f0903b9;
  public static final int emptyNumidTv = 0x7f0903ba;
  public static final int emptyRl = 0x7f0903bb;
  public static final int enableConverseTv = 0x7f0903bc;
  public static final int enable_service_text = 0x7f0903bd;
  public static final int end = 0x7f0903be;
  public static final int endInside = 0x7f0903bf;
  public static final int end_padder = 0x7f0903c0;
  public static final int end_time_text = 0x7f0903c1;
  public static final int end_viewstub = 0x7f0903c2;
  public static final int energyOrBeanNumTv = 0x7f0903c3;
  public static final int energyOrBeanTv = 0x7f0903c4;
  public static final int energy_number = 0x7f0903c5;
  public static final int energy_price = 0x7f0903c6;
  public static final int energy_tips = 0x7f0903c7;
  public static final int enterAlways = 0x7f0903c8;
  public static final int enterAlwaysCollapsed = 0x7f0903c9;
  public static final int event_normal_layout = 0x7f0903ca;
  public static final int event_normal_text = 0x7f0903cb;
  public static final int event_normal_top_img = 0x7f0903cc;
  public static final int event_pk_bg = 0x7f0903cd;
  public static final int event_pk_content_layout = 0x7f0903ce;
  public static final int event_pk_layout = 0x7f0903cf;
  public static final int event_pk_team_score1 = 0x7f0903d0;
  public static final int event_pk_team_score2 = 0x7f0903d1;
  public static final int event_pk_team_title1 = 0x7f0903d2;
  public static final int event_pk_team_title2 = 0x7f0903d3;
  public static final int event_pk_tips = 0x7f0903d4;
  public static final int exchangeTv = 0x7f0903d5;
  public static final int exitUntilCollapsed = 0x7f0903d6;
  public static final int exo_artwork = 0x7f0903d7;
  public static final int exo_buffering = 0x7f0903d8;
  public static final int exo_content_frame = 0x7f0903d9;
  public static final int exo_controller = 0x7f0903da;
  public static final int exo_controller_placeholder = 0x7f0903db;
  public static final int exo_duration = 0x7f0903dc;
  public static final int exo_error_message = 0x7f0903dd;
  public static final int exo_ffwd = 0x7f0903de;
  public static final int exo_next = 0x7f0903df;
  public static final int exo_overlay = 0x7f0903e0;
  public static final int exo_pause = 0x7f0903e1;
  public static final int exo_play = 0x7f0903e2;
  public static final int exo_position = 0x7f0903e3;
  public static final int exo_prev = 0x7f0903e4;
  public static final int exo_progress = 0x7f0903e5;
  public static final int exo_repeat_toggle = 0x7f0903e6;
  public static final int exo_rew = 0x7f0903e7;
  public static final int exo_shuffle = 0x7f0903e8;
  public static final int exo_shutter = 0x7f0903e9;
  public static final int exo_subtitles = 0x7f0903ea;
  public static final int exo_track_selection_view = 0x7f0903eb;
  public static final int expand_activities_button = 0x7f0903ec;
  public static final int expanded_menu = 0x7f0903ed;
  public static final int fade = 0x7f0903ee;
  public static final int fansnumber = 0x7f0903ef;
  public static final int fast_forward_button = 0x7f0903f0;
  public static final int fee_tips = 0x7f0903f1;
  /**
   * fill (0x7f0903f2) is distinct from FILL (2131296270) near the top. The two values are far
   * apart because the upper-case names sort first.
   */
  public static final int fill = 0x7f0903f2;
  public static final int fillRipple = 0x7f0903f3;
  public static final int fill_horizontal = 0x7f0903f4;
  public static final int fill_vertical = 0x7f0903f5;
  public static final int filled = 0x7f0903f6;
  public static final int filter_chip = 0x7f0903f7;
  public static final int fingerIv = 0x7f0903f8;
  public static final int first_image = 0x7f0903f9;
  public static final int fit = 0x7f0903fa;
  public static final int fitBottomStart = 0x7f0903fb;
  public static final int fitCenter = 0x7f0903fc;
  public static final int fitEnd = 0x7f0903fd;
  public static final int fitStart = 0x7f0903fe;
  public static final int fitToContents = 0x7f0903ff;
  public static final int fitXY = 0x7f090400;
  public static final int five_img = 0x7f090401;
  public static final int fixed = 0x7f090402;
  public static final int fixed_height = 0x7f090403;
  public static final int fixed_width = 0x7f090404;
  public static final int flContainer = 0x7f090405;
  public static final int fl_content = 0x7f090406;
  public static final int flexible_example_cardview = 0x7f090407;
  public static final int flipper = 0x7f090408;
  public static final int fliter_group = 0x7f090409;
  public static final int focusCrop = 0x7f09040a;
  public static final int folder_list = 0x7f09040b;
  public static final int follow_and_fans_item_age = 0x7f09040c;
  public static final int follow_and_fans_item_level = 0x7f09040d;
  public static final int follow_and_fans_item_nickname = 0x7f09040e;
  public static final int follow_and_fans_item_portrait = 0x7f09040f;
  public static final int follow_and_fans_item_sign = 0x7f090410;
  public static final int follow_and_fans_item_state = 0x7f090411;
  public static final int follow_and_fans_line_view = 0x7f090412;
  public static final int follow_and_fans_match_list_vp = 0x7f090413;
  public static final int follow_list_honor = 0x7f090414;
  public static final int follow_lv = 0x7f090415;
  public static final int footer_menu = 0x7f090416;
  public static final int footer_refresh_header = 0x7f090417;
  public static final int forever = 0x7f090418;
  public static final int forget_pwd = 0x7f090419;
  public static final int forget_pwd_btn = 0x7f09041a;
  public static final int forget_pwd_input_layout = 0x7f09041b;
  public static final int forget_pwd_layout = 0x7f09041c;
  public static final int forget_pwd_layout_two = 0x7f09041d;
  public static final int forget_pwd_phone = 0x7f09041e;
  public static final int forget_pwd_phone_layout = 0x7f09041f;
  public static final int forget_pwd_top = 0x7f090420;
  public static final int forget_pwd_two = 0x7f090421;
  public static final int forget_pwd_verification_code = 0x7f090422;
  public static final int forget_pwd_verification_code_layout = 0x7f090423;
  public static final int forget_pwd_verification_code_tips = 0x7f090424;
  public static final int forget_pwd_verification_code_tips_time = 0x7f090425;
  public static final int fotter_refresh_text = 0x7f090426;
  public static final int four_honor_layout = 0x7f090427;
  public static final int four_img = 0x7f090428;
  public static final int fourbottommenu = 0x7f090429;
  public static final int fourcouponlinbottom = 0x7f09042a;
  public static final int fourcouponlinmenu = 0x7f09042b;
  public static final int fourleftimgRanking = 0x7f09042c;
  public static final int fourmenu = 0x7f09042d;
  public static final int fourusercouponnumber = 0x7f09042e;
  public static final int fourusergouponlevle = 0x7f09042f;
  public static final int fourusergouponname = 0x7f090430;
  public static final int fourusergouponsex = 0x7f090431;
  public static final int fourusergouponvip = 0x7f090432;
  public static final int fouruserimg = 0x7f090433;
  public static final int fps_text = 0x7f090434;
  public static final int fragment_container_view_tag = 0x7f090435;
  public static final int fragment_send_many_layout = 0x7f090436;
  public static final int fragment_send_many_num = 0x7f090437;
  public static final int framlayout_coin = 0x7f090438;
  public static final int friendLl = 0x7f090439;
  public static final int friend_list_item_ageeee = 0x7f09043a;
  public static final int friend_list_item_checkbox = 0x7f09043b;
  public static final int friend_list_item_grade = 0x7f09043c;
  public static final int friend_list_item_icon = 0x7f09043d;
  public static final int friend_list_item_nickname = 0x7f09043e;
  public static final int friend_list_item_qingmidu = 0x7f09043f;
  public static final int friend_list_item_sign = 0x7f090440;
  public static final int friend_menu = 0x7f090441;
  public static final int front = 0x7f090442;
  public static final int fullscreen_mode_button = 0x7f090443;
  public static final int fyt_bottom_view = 0x7f090444;
  public static final int ghost_view = 0x7f090445;
  public static final int ghost_view_holder = 0x7f090446;
  public static final int giftIv = 0x7f090447;
  public static final int giftParent = 0x7f090448;
  public static final int gift_conn_num = 0x7f090449;
  public static final int gift_conn_progress_layout = 0x7f09044a;
  public static final int gift_content = 0x7f09044b;
  public static final int gift_energy = 0x7f09044c;
  public static final int gift_icon = 0x7f09044d;
  public static final int gift_img = 0x7f09044e;
  public static final int gift_main_layout = 0x7f09044f;
  public static final int gift_name = 0x7f090450;
  public static final int gift_page_gridview = 0x7f090451;
  public static final int gift_price = 0x7f090452;
  public static final int gift_select_num1 = 0x7f090453;
  public static final int gift_select_num10 = 0x7f090454;
  public static final int gift_select_num2 = 0x7f090455;
  public static final int gift_select_num3 = 0x7f090456;
  public static final int gift_select_num4 = 0x7f090457;
  public static final int gift_select_num5 = 0x7f090458;
  public static final int gift_select_num6 = 0x7f090459;
  public static final int gift_select_num7 = 0x7f09045a;
  public static final int gift_select_num8 = 0x7f09045b;
  public static final int gift_select_num9 = 0x7f09045c;
  public static final int gift_select_num_item_bg = 0x7f09045d;
  public static final int gift_select_num_item_num = 0x7f09045e;
  public static final int gift_select_num_item_tips = 0x7f09045f;
  public static final int gift_select_num_layout = 0x7f090460;
  public static final int gift_send_conn_img = 0x7f090461;
  public static final int gift_send_progress = 0x7f090462;
  public static final int gift_tag = 0x7f090463;
  public static final int gift_tips_content = 0x7f090464;
  public static final int gift_tips_icon = 0x7f090465;
  public static final int gift_win_content = 0x7f090466;
  public static final int gift_win_ico = 0x7f090467;
  public static final int gift_win_layout = 0x7f090468;
  public static final int gift_win_light = 0x7f090469;
  public static final int gift_win_photo = 0x7f09046a;
  public static final int girlPreCl = 0x7f09046b;
  public static final int girlRl = 0x7f09046c;
  public static final int glide_custom_view_target_tag = 0x7f09046d;
  public static final int gold_coupon_list = 0x7f09046e;
  public static final int gold_detail_balance = 0x7f09046f;
  public static final int gold_detail_content = 0x7f090470;
  public static final int gold_detail_date = 0x7f090471;
  public static final int gone = 0x7f090472;
  public static final int gotit_btn = 0x7f090473;
  public static final int greenSeekBar = 0x7f090474;
  public static final int greenToolTip = 0x7f090475;
  public static final int greetBtn = 0x7f090476;
  public static final int greetNumTv = 0x7f090477;
  public static final int greetTv = 0x7f090478;
  public static final int grid = 0x7f090479;
  public static final int group_divider = 0x7f09047a;
  public static final int group_function = 0x7f09047b;
  public static final int groups = 0x7f09047c;
  public static final int guideStepIv = 0x7f09047d;
  public static final int guide_im_boy_dialog_btn = 0x7f09047e;
  public static final int guide_im_boy_tips = 0x7f09047f;
  public static final int guideline1 = 0x7f090480;
  public static final int guideline10 = 0x7f090481;
  public static final int guideline2 = 0x7f090482;
  public static final int guideline3 = 0x7f090483;
  public static final int guideline5 = 0x7f090484;
  public static final int guideline6 = 0x7f090485;
  public static final int guideline7 = 0x7f090486;
  public static final int gv_emotion = 0x7f090487;
  public static final int hangupNowRl = 0x7f090488;
  public static final int hardware = 0x7f090489;
  public static final int headImg = 0x7f09048a;
  /**
   * headIv is declared without a value. The static block sets it to 2131297419, which is
   * 0x7f09048b and sits between headImg (0x7f09048a) and headRl (0x7f09048c).
   */
  public static final int headIv;
  public static final int headRl = 0x7f09048c;
  public static final int headerIv = 0x7f09048d;
  public static final int hideable = 0x7f09048e;
  public static final int hms_message_text = 0x7f09048f;
  public static final int hms_progress_bar = 0x7f090490;
  public static final int hms_progress_text = 0x7f090491;
  public static final int holder = 0x7f090492;
  public static final int home = 0x7f090493;
  public static final int homeAsUp = 0x7f090494;
  public static final int hour = 0x7f090495;
  public static final int hsv_toolbar = 0x7f090496;
  public static final int iagreeclausemenu = 0x7f090497;
  public static final int icon = 0x7f090498;
  public static final int iconRight = 0x7f090499;
  public static final int icon_chonzhiarrow = 0x7f09049a;
  public static final int icon_group = 0x7f09049b;
  public static final int icon_jinbi = 0x7f09049c;
  public static final int icon_only = 0x7f09049d;
  public static final int icon_show = 0x7f09049e;
  public static final int id_clipImageLayout = 0x7f09049f;
  public static final int id_ll_ok = 0x7f0904a0;
  public static final int id_ll_root = 0x7f0904a1;
  public static final int id_tag_pageset = 0x7f0904a2;
  public static final int id_titleBar = 0x7f0904a3;
  public static final int ifRoom = 0x7f0904a4;
  public static final int im_backpack_bottom_indicator = 0x7f0904a5;
  public static final int im_backpack_bottom_menu = 0x7f0904a6;
  public static final int im_backpack_bottom_menu_icon = 0x7f0904a7;
  public static final int im_backpack_bottom_menu_point = 0x7f0904a8;
  public static final int im_backpack_bottom_menu_text = 0x7f0904a9;
  public static final int im_backpack_bottom_viewPager = 0x7f0904aa;
  public static final int im_bottom_bar_open_btn = 0x7f0904ab;
  public static final int im_bottom_bar_select_time = 0x7f0904ac;
  public static final int im_bottom_expression_btn = 0x7f0904ad;
  public static final int im_bottom_gift_btn = 0x7f0904ae;
  public static final int im_bottom_more_btn = 0x7f0904af;
  public static final int im_bottom_more_btn_frame = 0x7f0904b0;
  public static final int im_bottom_more_btn_red = 0x7f0904b1;
  public static final int im_bottom_normal_layout = 0x7f0904b2;
  public static final int im_bottom_video_btn = 0x7f0904b3;
  public static final int im_fans_list_item_age = 0x7f0904b4;
  public static final int im_fans_list_item_follow_time = 0x7f0904b5;
  public static final int im_fans_list_item_icon = 0x7f0904b6;
  public static final int im_fans_list_item_level = 0x7f0904b7;
  public static final int im_fans_list_item_nickname = 0x7f0904b8;
  public static final int im_fans_list_item_portrait = 0x7f0904b9;
  public static final int im_fans_list_item_sign = 0x7f0904ba;
  public static final int im_fans_message_list_lv = 0x7f0904bb;
  public static final int im_gift_b = 0x7f0904bc;
  public static final int im_gift_bottom_coin = 0x7f0904bd;
  public static final int im_gift_bottom_indicator = 0x7f0904be;
  public static final int im_gift_bottom_layout = 0x7f0904bf;
  public static final int im_gift_bottom_menu = 0x7f0904c0;
  public static final int im_gift_bottom_menu_icon = 0x7f0904c1;
  public static final int im_gift_bottom_menu_text = 0x7f0904c2;
  public static final int im_gift_bottom_num = 0x7f0904c3;
  public static final int im_gift_bottom_num_layout = 0x7f0904c4;
  public static final int im_gift_bottom_recharge_btn = 0x7f0904c5;
  public static final int im_gift_bottom_viewPager = 0x7f0904c6;
  public static final int im_gift_empty_view = 0x7f0904c7;
  public static final int im_gift_icon = 0x7f0904c8;
  public static final int im_gift_icon2 = 0x7f0904c9;
  public static final int im_gift_layout = 0x7f0904ca;
  public static final int im_gift_layout1 = 0x7f0904cb;
  public static final int im_gift_layout2 = 0x7f0904cc;
  public static final int im_gift_layout3 = 0x7f0904cd;
  public static final int im_gift_name = 0x7f0904ce;

// View id constants.

    public static final int im_gift_text_label = 2131297487;

    /**
     * The decimal spelling resumes just above: im_gift_text_label's 2131297487 is one past
     * im_gift_name's 0x7f0904ce (2131296256 + 1230 = 2131297486). This entry continues the count
     * at 2131297488.
     */
    public static final int im_gift_tips_layout = 2131297488;

    public static final int im_gift_top_appface = 2131297489;

    public static final int im_gift_top_layout = 2131297490;

    public static final int im_gift_top_line = 2131297491;

    public static final int im_gift_win_layout = 2131297492;

    public static final int im_gift_win_layout1 = 2131297493;

    public static final int im_gift_win_layout2 = 2131297494;

    public static final int im_more_bottom_layout = 2131297495;

    public static final int im_msg_quwei_tips_layout = 2131297496;

    public static final int im_msg_title = 2131297497;

    public static final int im_msg_warn_text = 2131297498;

    public static final int im_record_audio_anim_view = 2131297499;

    public static final int im_top_appface = 2131297500;

    public static final int im_voice_bottom_big_btn = 2131297501;

    public static final int im_voice_bottom_layout = 2131297502;

    public static final int im_voice_bottom_text = 2131297503;

    public static final int image = 2131297504;

    public static final int imageView = 2131297505;

    public static final int imageViewPreview = 2131297506;

    public static final int image_num = 2131297507;

    public static final int image_preview_back = 2131297508;

    public static final int image_view_crop = 2131297509;

    public static final int image_view_state_aspect_ratio = 2131297510;

    public static final int image_view_state_rotate = 2131297511;

    public static final int image_view_state_scale = 2131297512;

    public static final int imagemenu_line = 2131297513;

    public static final int imfans_top_view = 2131297514;

    public static final int img = 2131297515;

    public static final int imgEmoji = 2131297516;

    public static final int imgLl = 2131297517;

    public static final int img_back = 2131297518;

    public static final int img_beauty_close = 2131297519;

    public static final int img_close_newvideodatinglayout = 2131297520;

    public static final int img_head = 2131297521;

    public static final int img_image = 2131297522;

    public static final int img_item_portrait = 2131297523;

    public static final int img_loading = 2131297524;

    public static final int img_msg_status = 2131297525;

    public static final int img_sensetime = 2131297526;

    public static final int img_videodatinglayout_avator = 2131297527;

    public static final int img_videodatinglayout_certification = 2131297528;

    public static final int img_videodatinglayout_tag = 2131297529;

    public static final int img_videodatinglayout_type = 2131297530;

    public static final int imgmenu = 2131297531;

    public static final int imgview_close_camera_status = 2131297532;

    public static final int immersion_fits_layout_overlap = 2131297533;

    public static final int immersion_navigation_bar_view = 2131297534;

    public static final int immersion_status_bar_view = 2131297535;

    public static final int incitation_btn = 2131297536;

    public static final int incitation_top = 2131297537;

    public static final int inclu_cha_audio_calling = 2131297538;

    public static final int inclu_chat_audio_bottom = 2131297539;

    public static final int inclu_chatting_audio = 2131297540;

    public static final int indicator_arrow = 2131297541;

    public static final int indicator_container = 2131297542;

    public static final int indicator_view = 2131297543;

    public static final int industryText = 2131297544;

    public static final int info = 2131297545;

    public static final int infoRl = 2131297546;

    public static final int infoTv = 2131297547;

    /**
     * infoVs is a blank final set to 2131297548 in the static block. That is between infoTv
     * (2131297547) and inowBtn (2131297549).
     */
    public static final int infoVs;

    public static final int inowBtn = 2131297549;

    public static final int input = 2131297550;

    public static final int inputLlParent = 2131297551;

    public static final int input_bar = 2131297552;

    public static final int input_hand_click = 2131297553;

    public static final int input_layout = 2131297554;

    public static final int input_tips = 2131297555;

    public static final int input_tips_content = 2131297556;

    public static final int input_tips_icon = 2131297557;

    public static final int input_topic_bar = 2131297558;

    public static final int input_topic_bar_change = 2131297559;

    public static final int input_topic_bar_change_icon = 2131297560;

    public static final int input_topic_bar_content = 2131297561;

    public static final int input_topic_bar_title = 2131297562;

    public static final int input_topic_btn = 2131297563;

    public static final int input_topic_list = 2131297564;

    public static final int input_topic_list_change = 2131297565;

    public static final int input_topic_list_change_icon = 2131297566;

    public static final int input_topic_list_content_1 = 2131297567;

    public static final int input_topic_list_content_2 = 2131297568;

    public static final int input_topic_list_content_3 = 2131297569;

    public static final int input_topic_list_content_4 = 2131297570;

    public static final int input_video_tip = 2131297571;

    public static final int intrioductop = 2131297572;

    public static final int introduceEditText = 2131297573;

    public static final int introducetextnumber = 2131297574;

    public static final int invisible = 2131297575;

    public static final int invitaiton_content_title = 2131297576;

    public static final int invitaiton_content_web = 2131297577;

    public static final int invitaiton_content_webmenu = 2131297578;

    public static final int invitaiton_friend_close = 2131297579;

    public static final int invitaiton_friend_menu = 2131297580;

    public static final int invitaiton_friend_menu_layout = 2131297581;

    public static final int invitaiton_friend_menu_two = 2131297582;

    public static final int is_follow_btn = 2131297583;

    public static final int isb_progress = 2131297584;

    public static final int italic = 2131297585;

    public static final int item_bg = 2131297586;

    public static final int item_level = 2131297587;

    public static final int item_nickname = 2131297588;

    public static final int item_state = 2131297589;

    public static final int item_touch_helper_previous_elevation = 2131297590;

    public static final int iv = 2131297591;

    public static final int iv_beauty_recover = 2131297592;

    public static final int iv_bottom = 2131297593;

    public static final int iv_chat = 2131297594;

    public static final int iv_chat_people = 2131297595;

    public static final int iv_chat_video_portrait = 2131297596;

    public static final int iv_chatting_switch_camera = 2131297597;

    public static final int iv_control = 2131297598;

    public static final int iv_delete = 2131297599;

    public static final int iv_dot = 2131297600;

    public static final int iv_download_icon = 2131297601;

    public static final int iv_emoticon = 2131297602;

    public static final int iv_gif = 2131297603;

    public static final int iv_heart = 2131297604;

    public static final int iv_icon = 2131297605;

    public static final int iv_icon_cover = 2131297606;

    public static final int iv_idel = 2131297607;

    public static final int iv_image = 2131297608;

    public static final int iv_line = 2131297609;

    public static final int iv_new_tips = 2131297610;

    public static final int iv_photo = 2131297611;

    public static final int iv_picture = 2131297612;

    public static final int iv_play = 2131297613;

    public static final int iv_recover = 2131297614;

    public static final int iv_right_free = 2131297615;

    public static final int iv_selected_icon = 2131297616;

    public static final int iv_tab_icon = 2131297617;

    public static final int jump_start = 2131297618;

    public static final int key_image_tag = 2131297619;

    public static final int keyboard_emoji_iv = 2131297620;

    public static final int keyboard_face_iv = 2131297621;

    public static final int knowTv = 2131297622;

    public static final int knowTv2 = 2131297623;

    public static final int labeled = 2131297624;

    public static final int largeLabel = 2131297625;

    public static final int largeSizePreviewCoverImg = 2131297626;

    public static final int large_size_preview = 2131297627;

    public static final int lastWeekTopLayout = 2131297628;

    public static final int last_refresh_time = 2131297629;

    public static final int layoutDownload = 2131297630;

    public static final int layoutPlayAudio = 2131297631;

    public static final int layout_aspect_ratio = 2131297632;

    public static final int layout_first_step = 2131297633;

    public static final int layout_rotate_wheel = 2131297634;

    public static final int layout_scale_wheel = 2131297635;

    public static final int layout_silent_liveness = 2131297636;

    public static final int layout_step_four = 2131297637;

    public static final int layout_step_two = 2131297638;

    public static final int lblVideoFileInfo = 2131297639;

    public static final int lblVideoTimes = 2131297640;

    /**
     * left (2131297641) is independent of LEFT (2131296274). Mixing the two compiles but names a
     * different resource.
     */
    public static final int left = 2131297641;

    public static final int leftBottom = 2131297642;

    public static final int leftBottomCrop = 2131297643;

    public static final int leftCenter = 2131297644;

    public static final int leftCenterCrop = 2131297645;

    public static final int leftTop = 2131297646;

    public static final int leftTopCrop = 2131297647;

    public static final int left_back = 2131297648;

    public static final int left_btn = 2131297649;

    public static final int left_btn_menu = 2131297650;

    public static final int left_giftext = 2131297651;

    public static final int left_giftext1 = 2131297652;

    public static final int left_giftimg = 2131297653;

    public static final int left_giftimg1 = 2131297654;

    public static final int left_img = 2131297655;

    public static final int left_two_icon = 2131297656;

    public static final int leftimgRanking = 2131297657;

    public static final int legtimgmenu = 2131297658;

    public static final int lengthTv = 2131297659;

    public static final int liangicon = 2131297660;

    public static final int lianmai_list_item_level = 2131297661;

    public static final int lianmai_list_item_name = 2131297662;

    public static final int lianmai_list_item_photo = 2131297663;

    public static final int lianmai_list_item_remove = 2131297664;

    public static final int lianmai_list_item_sex = 2131297665;

    public static final int light = 2131297666;

    public static final int lin_tag = 2131297667;

    public static final int line = 2131297668;

    public static final int line1 = 2131297669;

    public static final int line3 = 2131297670;

    public static final int line_first_to_second = 2131297671;

    public static final int line_second_to_third = 2131297672;

    public static final int line_third_to_fourth = 2131297673;

    public static final int linear = 2131297674;

    public static final int listMode = 2131297675;

    public static final int list_item = 2131297676;

    public static final int listview_answer = 2131297677;

    public static final int listview_header_arrow = 2131297678;

    public static final int listview_header_content = 2131297679;

    public static final int listview_header_progressbar = 2131297680;

    public static final int listview_header_text = 2131297681;

    public static final int listview_industry = 2131297682;

    public static final int listview_tag = 2131297683;

    public static final int live_apply_banner = 2131297684;

    public static final int live_apply_real_name_btn = 2131297685;

    public static final int live_apply_video_auth_btn = 2131297686;

    public static final int live_apply_wechat_qq_btn = 2131297687;

    public static final int live_award_layout = 2131297688;

    public static final int live_backpack_menu = 2131297689;

    public static final int live_backpack_menu_icon = 2131297690;

    public static final int live_backpack_menu_point = 2131297691;

    public static final int live_backpack_menu_text = 2131297692;

    public static final int live_backpack_pager = 2131297693;

    public static final int live_backpack_pager_empty = 2131297694;

    public static final int live_backpack_pager_empty_btn = 2131297695;

    public static final int live_backpack_point = 2131297696;

    public static final int live_bottom_beauty = 2131297697;

    public static final int live_bottom_exit = 2131297698;

    public static final int live_bottom_layout = 2131297699;

    public static final int live_bottom_lianmai = 2131297700;

    public static final int live_bottom_menu = 2131297701;

    public static final int live_bottom_msg_input = 2131297702;

    public static final int live_bottom_send_gift = 2131297703;

    public static final int live_bottom_switch_camera = 2131297704;

    public static final int live_bottom_voice_input = 2131297705;

    public static final int live_bottom_voice_layout = 2131297706;

    public static final int live_bottom_wheel_surf = 2131297707;

    public static final int live_bottom_wheel_surf_icon = 2131297708;

    public static final int live_bottom_wheel_surf_point = 2131297709;

    public static final int live_conversation_bottom = 2131297710;

    public static final int live_conversation_emotion_layout = 2131297711;

    public static final int live_conversation_emotion_point = 2131297712;

    public static final int live_conversation_emotion_viewpager = 2131297713;

    public static final int live_conversation_send_btn = 2131297714;

    public static final int live_conversation_send_input = 2131297715;

    public static final int live_conversation_send_layout = 2131297716;

    public static final int live_conversation_top = 2131297717;

    public static final int live_conversations_bottom = 2131297718;

    public static final int live_danmu_ico = 2131297719;

    public static final int live_data_ico = 2131297720;

    public static final int live_data_layout = 2131297721;

    public static final int live_data_record_list_item_cash = 2131297722;

    public static final int live_data_record_list_item_gold = 2131297723;

    public static final int live_data_record_list_item_hour = 2131297724;

    public static final int live_data_record_list_item_time = 2131297725;

    public static final int live_data_record_list_item_title = 2131297726;

    public static final int live_data_record_list_item_view = 2131297727;

    public static final int live_flower_bottom_num = 2131297728;

    public static final int live_flower_bottom_num_layout = 2131297729;

    public static final int live_flower_recharge = 2131297730;

    public static final int live_follow_master_tips = 2131297731;

    public static final int live_gift_menu = 2131297732;

    public static final int live_gift_menu_icon = 2131297733;

    public static final int live_gift_menu_text = 2131297734;

    public static final int live_gift_pager = 2131297735;

    public static final int live_gift_point = 2131297736;

    public static final int live_gold_arrow = 2131297737;

    public static final int live_gold_ico = 2131297738;

    public static final int live_gold_num = 2131297739;

    public static final int live_jq_layout = 2131297740;

    public static final int live_kicked_back = 2131297741;

    public static final int live_kicked_buyvip = 2131297742;

    public static final int live_kicked_tips = 2131297743;

    public static final int live_kicked_title = 2131297744;

    public static final int live_lianmai_manager_bottom_layout = 2131297745;

    public static final int live_lianmai_manager_empty = 2131297746;

    public static final int live_lianmai_manager_listview = 2131297747;

    public static final int live_lianmai_manager_status = 2131297748;

    public static final int live_lianmai_manager_title = 2131297749;

    public static final int live_lianmai_manager_top_layout = 2131297750;

    public static final int live_manage_cancel = 2131297751;

    public static final int live_manage_gag = 2131297752;

    public static final int live_manage_gag_15 = 2131297753;

    public static final int live_manage_gag_15_line = 2131297754;

    public static final int live_manage_gag_line = 2131297755;

    public static final int live_manage_ico = 2131297756;

    public static final int live_manage_layout = 2131297757;

    public static final int live_manage_list_item_auth = 2131297758;

    public static final int live_manage_list_item_level = 2131297759;

    public static final int live_manage_list_item_name = 2131297760;

    public static final int live_manage_list_item_photo = 2131297761;

    public static final int live_manage_list_item_remove = 2131297762;

    public static final int live_manage_list_item_sex = 2131297763;

    public static final int live_manage_set = 2131297764;

    public static final int live_manage_set_line = 2131297765;

    public static final int live_master_layout = 2131297766;

    public static final int live_master_nickname = 2131297767;

    public static final int live_master_photo = 2131297768;

    public static final int live_master_photo_vip_ico = 2131297769;

    public static final int live_online_num = 2131297770;

    public static final int live_pk_bg = 2131297771;

    public static final int live_pk_content_layout = 2131297772;

    public static final int live_pk_layout = 2131297773;

    public static final int live_pk_team_score1 = 2131297774;

    public static final int live_pk_team_score2 = 2131297775;

    public static final int live_pk_team_title1 = 2131297776;

    public static final int live_pk_team_title2 = 2131297777;

    public static final int live_pk_tips = 2131297778;

    public static final int live_room_chat_listview = 2131297779;

    public static final int live_room_data_collect_item_btn = 2131297780;

    public static final int live_room_data_collect_item_cash = 2131297781;

    public static final int live_room_data_collect_item_content = 2131297782;

    public static final int live_room_data_collect_item_data_cash = 2131297783;

    public static final int live_room_data_collect_item_data_date = 2131297784;

    public static final int live_room_data_collect_item_data_hour = 2131297785;

    public static final int live_room_data_collect_item_date = 2131297786;

    public static final int live_room_data_collect_item_hour = 2131297787;

    public static final int live_room_data_collect_listview = 2131297788;

    public static final int live_room_data_collect_title_layout = 2131297789;

    public static final int live_room_data_line1 = 2131297790;

    public static final int live_room_data_line2 = 2131297791;

    public static final int live_room_data_text1 = 2131297792;

    public static final int live_room_data_text2 = 2131297793;

    public static final int live_room_data_title_layout1 = 2131297794;

    public static final int live_room_data_title_layout2 = 2131297795;

    public static final int live_room_data_top_layout = 2131297796;

    public static final int live_room_data_viewpager = 2131297797;

    public static final int live_room_manage_listview = 2131297798;

    public static final int live_room_manager_chat_list = 2131297799;

    public static final int live_room_manager_chat_list_layout = 2131297800;

    public static final int live_room_manager_chat_list_line = 2131297801;

    public static final int live_room_manager_list = 2131297802;

    public static final int live_room_manager_list_layout = 2131297803;

    public static final int live_room_manager_list_line = 2131297804;

    public static final int live_room_manager_list_num = 2131297805;

    public static final int live_room_manager_title_layout = 2131297806;

    public static final int live_room_manager_top_layout = 2131297807;

    public static final int live_room_manager_viewpager = 2131297808;

    public static final int live_score_ico = 2131297809;

    public static final int live_score_num = 2131297810;

    public static final int live_top_layout = 2131297811;

    public static final int live_top_layout2 = 2131297812;

    public static final int live_top_left = 2131297813;

    public static final int live_top_master_rank = 2131297814;

    public static final int live_top_user_layout = 2131297815;

    public static final int live_user_ata = 2131297816;

    public static final int live_user_auth = 2131297817;

    public static final int live_user_bottom_layout = 2131297818;

    public static final int live_user_bottom_line = 2131297819;

    public static final int live_user_close = 2131297820;

    public static final int live_user_costlevel = 2131297821;

    public static final int live_user_follow = 2131297822;

    public static final int live_user_icon_layout = 2131297823;

    public static final int live_user_icon_left = 2131297824;

    public static final int live_user_icon_right = 2131297825;

    public static final int live_user_info = 2131297826;

    public static final int live_user_manage = 2131297827;

    public static final int live_user_menu = 2131297828;

    public static final int live_user_mystery_img = 2131297829;

    public static final int live_user_nickname = 2131297830;

    public static final int live_user_noble = 2131297831;

    public static final int live_user_numid = 2131297832;

    public static final int live_user_numid_layout = 2131297833;

    public static final int live_user_outer = 2131297834;

    public static final int live_user_parent = 2131297835;

    public static final int live_user_photo = 2131297836;

    public static final int live_user_photo_layout = 2131297837;

    public static final int live_user_pos = 2131297838;

    public static final int live_user_rcostlevel = 2131297839;

    public static final int live_user_report = 2131297840;

    public static final int live_user_sex = 2131297841;

    public static final int live_user_space = 2131297842;

    public static final int live_user_space_line = 2131297843;

    public static final int live_user_top = 2131297844;

    public static final int live_voice_input_cancel = 2131297845;

    public static final int live_voice_input_icon = 2131297846;

    public static final int live_voice_input_layout = 2131297847;

    public static final int live_voice_input_unread = 2131297848;

    public static final int live_watermark = 2131297849;

    public static final int livecover_bg = 2131297850;

    public static final int livecover_img = 2131297851;

    public static final int livecover_menu = 2131297852;

    public static final int livefollow = 2131297853;

    public static final int liveview = 2131297854;

    public static final int ll = 2131297855;

    public static final int ll_chating_video_bottom_gift = 2131297856;

    public static final int ll_check = 2131297857;

    public static final int ll_hangup = 2131297858;

    public static final int ll_header_first_line = 2131297859;

    public static final int ll_header_first_second = 2131297860;

    public static final int ll_menu = 2131297861;

    public static final int ll_opengift_panel = 2131297862;

    public static final int ll_opentopic_panel = 2131297863;

    public static final int ll_root = 2131297864;

    public static final int ll_space_s = 2131297865;

    public static final int ll_sticker = 2131297866;

    public static final int ll_tab_container = 2131297867;

    public static final int ll_tap = 2131297868;

    public static final int ll_video_time = 2131297869;

    public static final int loading = 2131297870;

    public static final int loadingImageView = 2131297871;

    public static final int loading_end_text = 2131297872;

    public static final int loading_layout = 2131297873;

    public static final int loading_progressbar = 2131297874;

    public static final int loading_text = 2131297875;

    public static final int loading_view = 2131297876;

    public static final int loading_viewstub = 2131297877;

    /**
     * location has its value supplied later as 2131297878, one past loading_viewstub (2131297877).
     * Because it has no initializer, Java does not treat it as a compile-time constant.
     */
    public static final int location;

    /**
     * locationStateTv is assigned 2131297879 at class initialization, directly after location.
     */
    public static final int locationStateTv;

    /**
     * locationTitleTv is assigned 2131297880, which precedes loginTv (2131297881). Together with
     * location and locationStateTv, it fills three consecutive slots.
     */
    public static final int locationTitleTv;

    public static final int loginTv = 2131297881;

    /**
     * login_btn (2131297882) and loginbtn (2131297892) differ only by the underscore and hold
     * different values, so the exact spelling decides which resource is meant.
     */
    public static final int login_btn = 2131297882;

    public static final int login_btn_text = 2131297883;

    public static final int login_forget_password = 2131297884;

    public static final int login_huawei = 2131297885;

    public static final int login_password = 2131297886;

    public static final int login_password_input = 2131297887;

    public static final int login_reg_btn = 2131297888;

    public static final int login_username = 2131297889;

    public static final int login_username_input = 2131297890;

    public static final int login_wechat = 2131297891;

    /**
     * loginbtn is 2131297892, ten steps after login_btn. Both names exist side by side as separate
     * constants.
     */
    public static final int loginbtn = 2131297892;

    public static final int longImg = 2131297893;

    public static final int lottie_layer_name = 2131297894;

    public static final int loveBeanTv = 2131297895;

    public static final int love_ticket_btn = 2131297896;

    public static final int love_ticket_close = 2131297897;

    public static final int love_ticket_content = 2131297898;

    public static final int love_ticket_title = 2131297899;

    public static final int lovebeannumber = 2131297900;

    public static final int lrecyclerview_refresh_icon = 2131297901;

    public static final int lrecyclerview_refresh_text = 2131297902;

    public static final int lvMessages = 2131297903;

    public static final int ly_root = 2131297904;

    public static final int ly_tool = 2131297905;

    public static final int lyt_beauty_recover = 2131297906;

    public static final int mFrameMenu = 2131297907;

    /**
     * macPhone is blank here and set to 2131297908 in the static block, one past mFrameMenu
     * (2131297907).
     */
    public static final int macPhone;

    /**
     * macPhoneMl gets 2131297909, which sits between macPhone and mail_view_content_layout
     * (2131297910).
     */
    public static final int macPhoneMl;

    public static final int mail_view_content_layout = 2131297910;

    public static final int main_image = 2131297911;

    public static final int manPreCl = 2131297912;

    public static final int manager_bottom_img = 2131297913;

    public static final int manager_bottom_layout = 2131297914;

    public static final int manager_bottom_text = 2131297915;

    public static final int markerIv = 2131297916;

    public static final int masked = 2131297917;

    public static final int master_jqnumber = 2131297918;

    public static final int match_friend_rootview = 2131297919;

    public static final int match_friends_list_lv = 2131297920;

    public static final int match_parent = 2131297921;

    public static final int mebai_menu = 2131297922;

    public static final int mebai_text = 2131297923;

    public static final int medal_item_content = 2131297924;


    /**
     * The hex spelling returns here and still continues the count: 0x685 = 1669, and 2131296256 +
     * 1669 = 2131297925. That is one past medal_item_content's 2131297924.
     */
    public static final int medal_item_honor_jump = 0x7f090685;

    public static final int medal_item_icon = 0x7f090686;

    public static final int medal_item_title = 0x7f090687;

    public static final int media_actions = 0x7f090688;

    public static final int menu = 0x7f090689;

    public static final int menu_crop = 0x7f09068a;

    public static final int menu_loader = 0x7f09068b;

    public static final int merchant_view_pager = 0x7f09068c;

    public static final int message = 0x7f09068d;

    public static final int messageActivityBottomLayout = 0x7f09068e;

    public static final int messageActivityLayout = 0x7f09068f;

    public static final int messageListView = 0x7f090690;

    public static final int message_activity_background = 0x7f090691;

    public static final int message_activity_list_view_container = 0x7f090692;

    public static final int message_audio_play_mode_tips_layout = 0x7f090693;

    public static final int message_audio_play_mode_tips_text = 0x7f090694;

    public static final int message_banner = 0x7f090695;

    public static final int message_fragment_container = 0x7f090696;

    public static final int message_item_alert = 0x7f090697;

    public static final int message_item_audio_container = 0x7f090698;

    public static final int message_item_audio_duration = 0x7f090699;

    public static final int message_item_audio_playing_animation = 0x7f09069a;

    public static final int message_item_audio_unread_indicator = 0x7f09069b;

    public static final int message_item_avchat_content = 0x7f09069c;

    public static final int message_item_avchat_state = 0x7f09069d;

    public static final int message_item_avchat_type_img = 0x7f09069e;

    public static final int message_item_avchat_type_in_img_right = 0x7f09069f;

    public static final int message_item_bar_audio_container = 0x7f0906a0;

    public static final int message_item_bar_audio_duration = 0x7f0906a1;

    public static final int message_item_bar_audio_playing_animation = 0x7f0906a2;

    public static final int message_item_body = 0x7f0906a3;

    public static final int message_item_bqmm_parent = 0x7f0906a4;

    public static final int message_item_bqmm_text = 0x7f0906a5;

    public static final int message_item_bqmm_text2 = 0x7f0906a6;

    public static final int message_item_content = 0x7f0906a7;

    public static final int message_item_file_detail_layout = 0x7f0906a8;

    public static final int message_item_file_icon_image = 0x7f0906a9;

    public static final int message_item_file_name_label = 0x7f0906aa;

    public static final int message_item_file_status_label = 0x7f0906ab;

    public static final int message_item_file_transfer_progress_bar = 0x7f0906ac;

    public static final int message_item_huati_content = 0x7f0906ad;

    public static final int message_item_huati_content_text = 0x7f0906ae;

    public static final int message_item_huati_parent = 0x7f0906af;

    public static final int message_item_huati_title = 0x7f0906b0;

    public static final int message_item_name_icon = 0x7f0906b1;

    public static final int message_item_name_layout = 0x7f0906b2;

    public static final int message_item_nickname = 0x7f0906b3;

    public static final int message_item_notification_label = 0x7f0906b4;

    public static final int message_item_portrait_left = 0x7f0906b5;

    public static final int message_item_portrait_right = 0x7f0906b6;

    public static final int message_item_progress = 0x7f0906b7;

    public static final int message_item_sweet_circle_gift_top = 0x7f0906b8;

    public static final int message_item_sweet_circle_gift_top_content = 0x7f0906b9;

    public static final int message_item_sweet_circle_gift_top_img = 0x7f0906ba;

    public static final int message_item_sweet_circle_gift_top_play_img = 0x7f0906bb;

    public static final int message_item_thumb_progress_bar = 0x7f0906bc;

    public static final int message_item_thumb_progress_cover = 0x7f0906bd;

    public static final int message_item_thumb_progress_text = 0x7f0906be;

    public static final int message_item_thumb_thumbnail = 0x7f0906bf;

    public static final int message_item_time = 0x7f0906c0;

    public static final int message_item_truth_answer = 0x7f0906c1;

    public static final int message_item_truth_answer_layout = 0x7f0906c2;

    public static final int message_item_truth_parent = 0x7f0906c3;

    public static final int message_item_truth_text = 0x7f0906c4;

    public static final int message_item_truth_tips = 0x7f0906c5;

    public static final int message_item_unsupport_container = 0x7f0906c6;

    public static final int message_item_unsupport_desc = 0x7f0906c7;

    public static final int message_item_unsupport_image = 0x7f0906c8;

    public static final int message_item_unsupport_title = 0x7f0906c9;

    public static final int message_item_video_play = 0x7f0906ca;

    public static final int message_top_icon_layout = 0x7f0906cb;

    public static final int message_top_tips = 0x7f0906cc;

    public static final int message_top_tips_content = 0x7f0906cd;

    public static final int message_top_tips_icon = 0x7f0906ce;

    public static final int messages_list_layout = 0x7f0906cf;

    public static final int method_colse = 0x7f0906d0;

    public static final int middle = 0x7f0906d1;

    public static final int min = 0x7f0906d2;

    public static final int mini = 0x7f0906d3;

    public static final int mission_apply_btn = 0x7f0906d4;

    public static final int mission_apply_tips = 0x7f0906d5;

    public static final int mission_beauty = 0x7f0906d6;

    public static final int mission_connecting = 0x7f0906d7;

    public static final int mission_connecting_close = 0x7f0906d8;

    public static final int mission_connecting_num = 0x7f0906d9;

    public static final int mission_connecting_num_tips = 0x7f0906da;

    public static final int mission_connecting_status = 0x7f0906db;

    public static final int mission_exit = 0x7f0906dc;

    public static final int mission_incoming_accept = 0x7f0906dd;

    public static final int mission_incoming_content = 0x7f0906de;

    public static final int mission_incoming_hangup = 0x7f0906df;

    public static final int mission_incoming_layout = 0x7f0906e0;

    public static final int mission_incoming_photo = 0x7f0906e1;

    public static final int mission_incoming_price = 0x7f0906e2;

    public static final int mission_incoming_screenshot = 0x7f0906e3;

    public static final int mission_incoming_texture_view = 0x7f0906e4;

    public static final int mission_menu_audio = 0x7f0906e5;

    public static final int mission_menu_audio_layout = 0x7f0906e6;

    public static final int mission_menu_video = 0x7f0906e7;

    public static final int mission_menu_video_layout = 0x7f0906e8;

    public static final int mission_photo = 0x7f0906e9;

    public static final int mission_preview = 0x7f0906ea;

    public static final int mission_tips = 0x7f0906eb;

    public static final int mission_tips_close = 0x7f0906ec;

    public static final int mission_tips_content = 0x7f0906ed;

    public static final int mission_top = 0x7f0906ee;

    public static final int month = 0x7f0906ef;

    public static final int monthTv = 0x7f0906f0;

    public static final int month_grid = 0x7f0906f1;

    public static final int month_navigation_bar = 0x7f0906f2;

    public static final int month_navigation_fragment_toggle = 0x7f0906f3;

    public static final int month_navigation_next = 0x7f0906f4;

    public static final int month_navigation_previous = 0x7f0906f5;

    public static final int month_title = 0x7f0906f6;

    public static final int monthcoupon = 0x7f0906f7;

    public static final int monthcoupon_linear = 0x7f0906f8;

    public static final int monthcoupon_text = 0x7f0906f9;

    public static final int monthcouponlist = 0x7f0906fa;

    public static final int monthnotcontentinfo = 0x7f0906fb;

    public static final int mopi_menu = 0x7f0906fc;

    public static final int mopi_text = 0x7f0906fd;

    /**
     * msgTv is a blank final assigned 2131298046, which is 0x7f0906fe. It fills the gap between
     * mopi_text (0x7f0906fd) and msg_item_appface (0x7f0906ff).
     */
    public static final int msgTv;

    public static final int msg_item_appface = 0x7f0906ff;

    public static final int msg_item_info = 0x7f090700;

    public static final int msg_item_recover = 0x7f090701;

    public static final int msg_item_sweet_circle_gift_parent = 0x7f090702;

    public static final int msg_item_tips = 0x7f090703;

    public static final int msgtitleone = 0x7f090704;

    public static final int msgtitletwo = 0x7f090705;

    public static final int mtrl_calendar_day_selector_frame = 0x7f090706;

    public static final int mtrl_calendar_days_of_week = 0x7f090707;

    public static final int mtrl_calendar_frame = 0x7f090708;

    public static final int mtrl_calendar_main_pane = 0x7f090709;

    public static final int mtrl_calendar_months = 0x7f09070a;

    public static final int mtrl_calendar_selection_frame = 0x7f09070b;

    public static final int mtrl_calendar_text_input_frame = 0x7f09070c;

    public static final int mtrl_calendar_year_selector_frame = 0x7f09070d;

    public static final int mtrl_card_checked_layer_id = 0x7f09070e;

    public static final int mtrl_child_content_container = 0x7f09070f;

    public static final int mtrl_internal_children_alpha_tag = 0x7f090710;

    public static final int mtrl_picker_fullscreen = 0x7f090711;

    public static final int mtrl_picker_header = 0x7f090712;

    public static final int mtrl_picker_header_selection_text = 0x7f090713;

    public static final int mtrl_picker_header_title_and_selection = 0x7f090714;

    public static final int mtrl_picker_header_toggle = 0x7f090715;

    public static final int mtrl_picker_text_input_date = 0x7f090716;

    public static final int mtrl_picker_text_input_range_end = 0x7f090717;

    public static final int mtrl_picker_text_input_range_start = 0x7f090718;

    public static final int mtrl_picker_title_text = 0x7f090719;

    public static final int multi_page = 0x7f09071a;

    public static final int multi_page_overlap = 0x7f09071b;

    public static final int multi_page_scale = 0x7f09071c;

    public static final int multiply = 0x7f09071d;

    public static final int musicSeekBar = 0x7f09071e;

    public static final int myScrollView = 0x7f09071f;

    public static final int my_black_list = 0x7f090720;

    public static final int my_black_list_layout = 0x7f090721;

    public static final int my_gift_get = 0x7f090722;

    public static final int my_gift_item_img = 0x7f090723;

    public static final int my_gift_item_name = 0x7f090724;

    public static final int my_gift_item_num = 0x7f090725;

    public static final int my_gift_item_time = 0x7f090726;

    public static final int my_gift_item_tips = 0x7f090727;

    public static final int my_gift_line_view = 0x7f090728;

    public static final int my_gift_list = 0x7f090729;

    public static final int my_gift_list_viewpager = 0x7f09072a;

    public static final int my_gift_send = 0x7f09072b;

    public static final int my_item_content = 0x7f09072c;

    public static final int my_item_leftimg = 0x7f09072d;

    public static final int my_item_right_content = 0x7f09072e;

    public static final int my_item_rightimg = 0x7f09072f;

    public static final int my_item_tips_has_bg = 0x7f090730;

    public static final int my_item_tips_none_bg = 0x7f090731;

    public static final int my_item_tips_point = 0x7f090732;

    public static final int my_item_title = 0x7f090733;

    public static final int myanswertop = 0x7f090734;

    public static final int mycouponbottom = 0x7f090735;

    public static final int myheader = 0x7f090736;

    public static final int myidchoicetop = 0x7f090737;

    public static final int myusercoupon = 0x7f090738;

    public static final int myusercouponnumber = 0x7f090739;

    public static final int myuserimg = 0x7f09073a;

    public static final int myuserstar = 0x7f09073b;

    public static final int myuserstarnumber = 0x7f09073c;

    public static final int myuserstartitle = 0x7f09073d;

    /**
     * nameEdt is set in the static block to 2131298110, which is 0x7f09073e. That sits between
     * myuserstartitle (0x7f09073d) and nameTv (0x7f09073f).
     */
    public static final int nameEdt;

    public static final int nameTv = 0x7f09073f;

    public static final int name_layout = 0x7f090740;

    public static final int name_textview = 0x7f090741;

    public static final int navig_tab = 0x7f090742;

    public static final int navigation_header_container = 0x7f090743;

    public static final int nestedScrollView = 0x7f090744;

    public static final int network_error_text = 0x7f090745;

    public static final int network_error_viewstub = 0x7f090746;

    public static final int never = 0x7f090747;

    public static final int new_like_item_skill = 0x7f090748;

    public static final int new_like_recommend_item_age = 0x7f090749;

    public static final int new_like_recommend_item_auth = 0x7f09074a;

    public static final int new_like_recommend_item_auth1 = 0x7f09074b;

    public static final int new_like_recommend_item_honor = 0x7f09074c;

    public static final int new_like_recommend_item_interest1 = 0x7f09074d;

    public static final int new_like_recommend_item_interest2 = 0x7f09074e;

    public static final int new_like_recommend_item_interest3 = 0x7f09074f;

    public static final int new_like_recommend_item_interest_parent = 0x7f090750;

    public static final int new_like_recommend_item_level = 0x7f090751;

    public static final int new_like_recommend_item_nickname = 0x7f090752;

    public static final int new_like_recommend_item_online = 0x7f090753;

    public static final int new_like_recommend_item_photo = 0x7f090754;

    public static final int new_like_recommend_item_positon_trade = 0x7f090755;

    public static final int new_like_recommend_item_voice_show_layout = 0x7f090756;

    public static final int new_like_recommend_item_voice_show_length = 0x7f090757;

    public static final int new_like_top_skill_item_layout = 0x7f090758;

    public static final int new_like_top_skill_item_search = 0x7f090759;

    public static final int new_like_top_skill_item_text = 0x7f09075a;

    public static final int new_message_tip_head_image_view = 0x7f09075b;

    public static final int new_message_tip_layout = 0x7f09075c;

    public static final int new_message_tip_text_view = 0x7f09075d;

    public static final int new_speed_chat_item_info_layout = 0x7f09075e;

    public static final int new_speed_chat_item_intro = 0x7f09075f;

    public static final int new_speed_chat_item_nickname = 0x7f090760;

    public static final int new_speed_chat_item_online = 0x7f090761;

    public static final int new_speed_chat_item_p2p = 0x7f090762;

    public static final int new_speed_chat_item_photo = 0x7f090763;

    public static final int new_speed_chat_item_play_icon = 0x7f090764;

    public static final int new_speed_chat_item_play_texture_view = 0x7f090765;

    public static final int new_speed_chat_item_screenshot = 0x7f090766;

    public static final int new_speed_chat_item_screenshot_layout = 0x7f090767;

    public static final int new_speed_chat_item_share = 0x7f090768;

    public static final int new_speed_chat_item_share_point = 0x7f090769;

    public static final int new_speed_chat_item_status = 0x7f09076a;

    public static final int new_speed_chat_item_status_content = 0x7f09076b;

    public static final int new_speed_chat_item_status_icon = 0x7f09076c;

    public static final int new_speed_chat_item_status_title = 0x7f09076d;

    public static final int new_speed_chat_item_touch = 0x7f09076e;

    public static final int new_speed_chat_view_back = 0x7f09076f;

    public static final int new_speed_chat_view_guide = 0x7f090770;

    public static final int new_speed_chat_view_loading = 0x7f090771;

    public static final int new_speed_chat_view_pager = 0x7f090772;

    public static final int newnbar_menu = 0x7f090773;

    public static final int newrecord_lv = 0x7f090774;

    public static final int nickNameTv = 0x7f090775;

    public static final int nickname_edit = 0x7f090776;

    public static final int nim_message_item_bar_audio_content = 0x7f090777;

    public static final int nim_message_item_bar_audio_destory = 0x7f090778;

    public static final int nim_message_item_bar_audio_layout = 0x7f090779;

    public static final int nim_message_item_bar_image = 0x7f09077a;

    public static final int nim_message_item_bar_image_content_layout = 0x7f09077b;

    public static final int nim_message_item_bar_image_destory = 0x7f09077c;

    public static final int nim_message_item_bar_image_destory_img = 0x7f09077d;

    public static final int nim_message_item_bar_image_destory_layout = 0x7f09077e;

    public static final int nim_message_item_bar_image_look = 0x7f09077f;

    public static final int nim_message_item_bar_image_look_img = 0x7f090780;

    public static final int nim_message_item_bar_image_recover = 0x7f090781;

    public static final int nim_message_item_bar_left_time = 0x7f090782;

    public static final int nim_message_item_bar_right_time = 0x7f090783;

    public static final int nim_message_item_bar_text_body = 0x7f090784;

    public static final int nim_message_item_bar_text_destory = 0x7f090785;

    public static final int nim_message_item_bar_text_layout = 0x7f090786;

    public static final int nim_message_item_text_body = 0x7f090787;

    public static final int noScroll = 0x7f090788;

    public static final int no_chat_btn = 0x7f090789;

    public static final int no_chat_content = 0x7f09078a;

    public static final int no_chat_img = 0x7f09078b;

    public static final int no_chat_title = 0x7f09078c;

    public static final int no_content = 0x7f09078d;

    public static final int no_content_img = 0x7f09078e;

    public static final int no_content_layout = 0x7f09078f;

    public static final int no_content_scrollview = 0x7f090790;

    public static final int no_content_text = 0x7f090791;

    public static final int noble_img = 0x7f090792;

    /**
     * none (0x7f090793) is a separate constant from NONE (2131296276), with a different value.
     */
    public static final int none = 0x7f090793;

    /**
     * normal (0x7f090794) is distinct from NORMAL (2131296277) near the top, despite the matching
     * letters.
     */
    public static final int normal = 0x7f090794;

    public static final int notcontentimg = 0x7f090795;

    public static final int notcontenttext = 0x7f090796;

    public static final int noticeBtn = 0x7f090797;

    public static final int noticeParentLl = 0x7f090798;

    public static final int noticeTv = 0x7f090799;

    public static final int notificationLayout = 0x7f09079a;

    public static final int notification_background = 0x7f09079b;

    public static final int notification_main_column = 0x7f09079c;

    public static final int notification_main_column_container = 0x7f09079d;

    public static final int notifyOpenTipsLl = 0x7f09079e;

    public static final int notify_permission_close_iv = 0x7f09079f;

    public static final int notify_permission_open_tv = 0x7f0907a0;

    public static final int notify_permission_rl = 0x7f0907a1;

    public static final int numEdt = 0x7f0907a2;

    public static final int number_progress = 0x7f0907a3;

    public static final int numidText = 0x7f0907a4;

    public static final int numidmenu = 0x7f0907a5;

    public static final int off = 0x7f0907a6;

    public static final int officialRl = 0x7f0907a7;

    public static final int official_msg_item_bottom = 0x7f0907a8;

    public static final int official_msg_item_content = 0x7f0907a9;

    public static final int official_msg_item_img = 0x7f0907aa;

    public static final int official_msg_item_link_name = 0x7f0907ab;

    public static final int official_msg_item_time = 0x7f0907ac;

    public static final int official_msg_item_time_tips = 0x7f0907ad;

    public static final int official_msg_item_title = 0x7f0907ae;

    public static final int official_msg_list_lv = 0x7f0907af;

    /**
     * okBtn is blank here. The static block gives it 2131298224, which is 0x7f0907b0, between
     * official_msg_list_lv (0x7f0907af) and okColorButton (0x7f0907b1).
     */
    public static final int okBtn;

    public static final int okColorButton = 0x7f0907b1;

    public static final int okTv = 0x7f0907b2;

    public static final int ok_btn = 0x7f0907b3;

    public static final int on = 0x7f0907b4;

    public static final int onLineLl = 0x7f0907b5;

    public static final int onTouch = 0x7f0907b6;

    public static final int one = 0x7f0907b7;

    public static final int one_img = 0x7f0907b8;

    public static final int one_key_login_agree = 0x7f0907b9;

    public static final int one_key_login_content = 0x7f0907ba;

    public static final int one_key_login_disAgree = 0x7f0907bb;

    public static final int online = 0x7f0907bc;

    public static final int openBtn = 0x7f0907bd;

    public static final int openIv = 0x7f0907be;

    public static final int optim_btn = 0x7f0907bf;

    public static final int options1 = 0x7f0907c0;

    public static final int options2 = 0x7f0907c1;

    public static final int options3 = 0x7f0907c2;

    public static final int optionspicker = 0x7f0907c3;

    public static final int othertext = 0x7f0907c4;

    public static final int outline = 0x7f0907c5;

    public static final int outmost_container = 0x7f0907c6;

    public static final int oval = 0x7f0907c7;

    public static final int overlay_interactive = 0x7f0907c8;

    public static final int p2p_chat_energy = 0x7f0907c9;

    public static final int p2p_chat_gold = 0x7f0907ca;

    public static final int p2p_chat_qinmidu = 0x7f0907cb;

    public static final int p2p_top_back = 0x7f0907cc;

    public static final int p2p_top_ear_icon = 0x7f0907cd;

    public static final int p2p_top_more = 0x7f0907ce;

    public static final int p2p_top_title = 0x7f0907cf;

    public static final int p2p_week_star = 0x7f0907d0;

    public static final int p2p_week_star_gift_icon = 0x7f0907d1;

    public static final int p2p_week_star_text = 0x7f0907d2;

    public static final int p2pactivity_root = 0x7f0907d3;

    public static final int packed = 0x7f0907d4;

    public static final int paint_color_list = 0x7f0907d5;

    public static final int paint_eraser = 0x7f0907d6;

    public static final int paint_thumb = 0x7f0907d7;

    public static final int parallax = 0x7f0907d8;

    public static final int parent = 0x7f0907d9;

    public static final int parentLayout = 0x7f0907da;

    public static final int parentLl = 0x7f0907db;

    public static final int parentPanel = 0x7f0907dc;

    public static final int parentRl = 0x7f0907dd;

    public static final int parent_matrix = 0x7f0907de;

    public static final int password_toggle = 0x7f0907df;

    public static final int payNowTv = 0x7f0907e0;

    public static final int payRg = 0x7f0907e1;

    public static final int pay_radio_group = 0x7f0907e2;

    public static final int paymethodRl = 0x7f0907e3;

    public static final int payroot = 0x7f0907e4;

    public static final int peekHeight = 0x7f0907e5;

    public static final int percent = 0x7f0907e6;

    public static final int perfect_data_normal_layout = 0x7f0907e7;

    public static final int perfect_data_ok = 0x7f0907e8;

    public static final int perfect_data_photo = 0x7f0907e9;

    public static final int perfect_data_photo_layout = 0x7f0907ea;

    public static final int perfect_data_photo_tips = 0x7f0907eb;

    public static final int perfect_data_wechat_layout = 0x7f0907ec;

    public static final int perfect_data_wechat_sex_boy = 0x7f0907ed;

    public static final int perfect_data_wechat_sex_girl = 0x7f0907ee;

    public static final int perfect_icon = 0x7f0907ef;

    public static final int phone = 0x7f0907f0;

    public static final int phoneLoginTv = 0x7f0907f1;

    public static final int phone_layout = 0x7f0907f2;

    public static final int pick_camera = 0x7f0907f3;

    public static final int pick_image = 0x7f0907f4;

    public static final int picker_album_fragment = 0x7f0907f5;

    public static final int picker_bottombar = 0x7f0907f6;

    public static final int picker_bottombar_preview = 0x7f0907f7;

    public static final int picker_bottombar_select = 0x7f0907f8;

    public static final int picker_cancel = 0x7f0907f9;

    public static final int picker_content = 0x7f0907fa;

    public static final int picker_date_layout = 0x7f0907fb;

    public static final int picker_day = 0x7f0907fc;

    public static final int picker_image_folder_listView = 0x7f0907fd;

    public static final int picker_image_folder_loading = 0x7f0907fe;

    public static final int picker_image_folder_loading_empty = 0x7f0907ff;

    public static final int picker_image_folder_loading_tips = 0x7f090800;

    public static final int picker_image_preview_operator_bar = 0x7f090801;

    public static final int picker_image_preview_orignal_image = 0x7f090802;

    public static final int picker_image_preview_orignal_image_tip = 0x7f090803;

    public static final int picker_image_preview_photos_select = 0x7f090804;

    public static final int picker_image_preview_root = 0x7f090805;

    public static final int picker_image_preview_send = 0x7f090806;

    public static final int picker_image_preview_viewpager = 0x7f090807;

    public static final int picker_images_gridview = 0x7f090808;

    public static final int picker_layout = 0x7f090809;

    public static final int picker_month = 0x7f09080a;

    public static final int picker_ok = 0x7f09080b;

    public static final int picker_photo_grid_item_img = 0x7f09080c;

    public static final int picker_photo_grid_item_select = 0x7f09080d;

    public static final int picker_photo_grid_item_select_hotpot = 0x7f09080e;

    public static final int picker_photofolder_cover = 0x7f09080f;

    public static final int picker_photofolder_info = 0x7f090810;

    public static final int picker_photofolder_num = 0x7f090811;

    public static final int picker_photos_fragment = 0x7f090812;

    public static final int picker_year = 0x7f090813;

    public static final int picture_id_preview = 0x7f090814;

    public static final int picture_left_back = 0x7f090815;

    public static final int picture_recycler = 0x7f090816;

    public static final int picture_right = 0x7f090817;

    public static final int picture_title = 0x7f090818;

    public static final int picture_tv_cancel = 0x7f090819;

    public static final int picture_tv_img_num = 0x7f09081a;

    public static final int picture_tv_ok = 0x7f09081b;

    public static final int picture_tv_photo = 0x7f09081c;

    public static final int picture_tv_video = 0x7f09081d;

    public static final int pin = 0x7f09081e;

    public static final int placeTv = 0x7f09081f;

    public static final int playIv = 0x7f090820;

    public static final int play_button = 0x7f090821;

    public static final int player_top = 0x7f090822;

    public static final int player_top_back = 0x7f090823;

    public static final int popContentTv = 0x7f090824;

    public static final int pop_mask = 0x7f090825;

    public static final int popu_long_click_container = 0x7f090826;

    public static final int popu_long_click_item_audio_play_mode = 0x7f090827;

    public static final int popu_long_click_item_audio_play_mode_text = 0x7f090828;

    public static final int popu_long_click_item_cancel = 0x7f090829;

// View resource ID constants.
	public final static int popu_long_click_item_copy = 0x7F09082B;

	/**
	 * In this group, declaration order does not follow value order. The copy entry above is
	 * 0x7F09082B while clear below is 0x7F09082A, and pull_cancel (0x82F) precedes this pullback
	 * (0x830). Writing final static instead of static final makes no difference in Java.
	 */
	public final static int popu_long_click_item_pullback = 0x7F090830;

	public final static int popu_long_click_item_pull_cancel = 0x7F09082F;

	public final static int popu_long_click_item_clear = 0x7F09082A;

	public final static int popu_long_click_message_about = 0x7F090838;

	public final static int popu_long_click_item_unmatch = 0x7F090837;

	public final static int popu_long_click_item_stick_top = 0x7F090834;

	public final static int popu_long_click_item_stick_top_tv = 0x7F090835;

	public final static int popu_long_click_item_delete_message = 0x7F09082C;

	public final static int popu_long_click_item_pic_about_container = 0x7F09082E;

	public final static int popu_long_click_item_select_pic = 0x7F090833;

	public final static int popu_long_click_item_take_pic = 0x7F090836;

	public final static int popu_long_click_item_more = 0x7F09082D;

	public final static int popu_long_click_item_report_mode = 0x7F090831;
	public final static int popu_long_click_item_report_mode_text = 0x7F090832;
	public final static int positiveBtn = 0x7F090839;
	public final static int present_detail_price = 0x7F09083B;
	public final static int present_detail_type = 0x7F09083D;
	public final static int present_detail_date = 0x7F09083A;
	public final static int present_detail_state = 0x7F09083C;
	public final static int preview_image = 0x7F09083E;
	public final static int preview_pager = 0x7F09083F;

	public final static int pricePrefixTv = 0x7F090840;
	public final static int priceSuffixTv = 0x7F090841;
	public final static int priceTv = 0x7F090842;
	public final static int problemanswer = 0x7F090843;

	public final static int progressBar1 = 0x7F090844;

	public final static int progress_circular = 0x7F090845;

	public final static int progress_horizontal = 0x7F090846;
	public final static int prop_content = 0x7F090847;
	public final static int prop_left_image = 0x7F090849;
	public final static int prop_left_image_cover = 0x7F09084A;
	public final static int prop_left_tv = 0x7F09084B;
	public final static int prop_line = 0x7F09084C;
	public final static int prop_list = 0x7F09084D;
	public final static int prop_radio_group = 0x7F09084E;
	public final static int prop_seekbar = 0x7F09084F;
	public final static int prop_switch_button = 0x7F090850;
	public final static int prop_switch_text = 0x7F090851;
	/**
	 * prop_left_group is declared after prop_switch_text, but its value 0x7F090848 sits between
	 * prop_content (0x847) and prop_left_image (0x849). Only the literal sets the value, not the
	 * line's position.
	 */
	public final static int prop_left_group = 0x7F090848;

	public final static int ps_two_content = 0x7F090853;
	public final static int pull_to_load_footer_content = 0x7F090854;
	public final static int pull_to_load_footer_hint_textview = 0x7F090855;
	public final static int pull_to_load_footer_progressbar = 0x7F090856;
	public final static int pull_to_refresh_header_arrow = 0x7F090857;
	public final static int pull_to_refresh_header_content = 0x7F090858;
	public final static int pull_to_refresh_header_hint_textview = 0x7F090859;
	public final static int pull_to_refresh_header_progressbar = 0x7F09085A;
	public final static int pull_to_refresh_header_time = 0x7F09085C;
	public final static int pull_to_refresh_header_text = 0x7F09085B;
	public final static int pull_to_refresh_last_update_time_text = 0x7F09085D;
	/**
	 * protocol_top's 0x7F090852 fits between prop_switch_text (0x851) and ps_two_content (0x853),
	 * even though it is written among the pull_to_refresh entries.
	 */
	public final static int protocol_top = 0x7F090852;
	public final static int qqEditText = 0x7F09085E;
	public final static int qq_menu = 0x7F09085F;
	public final static int qqqznoe_menu = 0x7F090860;
	public final static int radio = 0x7F090862;
	public final static int radio_beauty = 0x7F090863;
	public final static int radio_body = 0x7F090864;
	/**
	 * redEye is written among the radio entries, but 0x7F090897 places it between recycler_view
	 * (0x896) and redSeekBar (0x898).
	 */
	public final static int redEye = 0x7F090897;
	public final static int radio_makeup = 0x7F090865;
	public final static int radio_sticker = 0x7F090866;
	/**
	 * radial is declared after radio_sticker, yet its value 0x7F090861 is one below radio's
	 * 0x7F090862.
	 */
	public final static int radial = 0x7F090861;
	public final static int rank1 = 0x7F090867;
	public final static int rank2 = 0x7F090868;
	public final static int rank3 = 0x7F090869;
	public final static int rank_hour_empty = 0x7F09086B;

	public final static int rank_hour_list = 0x7F09086C;

	public final static int rank_hour_my = 0x7F09086D;

	public final static int rank_hour_my_img = 0x7F09086E;

	public final static int rank_hour_my_num = 0x7F09086F;

	public final static int rank_hour_my_star = 0x7F090870;

	public final static int rank_hour_top = 0x7F090871;
	public final static int rank_hour_top_icon = 0x7F090872;

	public final static int rank_hour_top_img1 = 0x7F090873;

	public final static int rank_hour_top_img2 = 0x7F090874;

	public final static int rank_hour_top_img3 = 0x7F090875;

	public final static int rank_hour_top_layout = 0x7F090876;

	public final static int rank_hour_top_rank1 = 0x7F090877;

	public final static int rank_hour_top_rank2 = 0x7F090878;

	public final static int rank_hour_top_rank3 = 0x7F090879;
	public final static int rank_hour_top_right = 0x7F09087A;
	/**
	 * rankTv's 0x7F09086A lies between rank3 (0x869) and rank_hour_empty (0x86B), although it is
	 * written after the rank_hour_top entries.
	 */
	public final static int rankTv = 0x7F09086A;
	public final static int rankingTv = 0x7F09087B;

	public final static int ranking_empty = 0x7F09087C;
	public final static int ranking_list = 0x7F09087D;

	public final static int rankingimg = 0x7F09087E;

	public final static int rankingnum = 0x7F09087F;
	public final static int ratio_list_group = 0x7F090880;
	public final static int react_test_id = 0x7F090881;
	public final static int realRl = 0x7F090882;
	public final static int rec = 0x7F090883;

	public final static int recent_item_container = 0x7F090884;
	public final static int rechargeTv = 0x7F090885;
	public final static int recharge_grid = 0x7F090886;
	public final static int recharge_my_energy = 0x7F090887;
	public final static int recharge_my_energy_num = 0x7F090888;
	public final static int recharge_my_gold_num = 0x7F090889;
	public final static int recharge_my_gold_tips = 0x7F09088A;
	public final static int recharge_top = 0x7F09088B;
	public final static int recharge_tz_icon = 0x7F09088C;

	public final static int rechargemode = 0x7F09088D;
	public final static int rechargemoney_menu = 0x7F09088E;
	public final static int record_cash = 0x7F09088F;
	public final static int record_menu = 0x7F090890;
	public final static int record_msg = 0x7F090891;
	public final static int record_time = 0x7F090892;
	public final static int record_title = 0x7F090893;
	public final static int rectangle = 0x7F090894;
	/**
	 * recyclerView (0x7F090895) and recycler_view (0x7F090896) are adjacent but distinct values.
	 * The layout's spelling decides which one a lookup must use.
	 */
	public final static int recyclerView = 0x7F090895;

	/**
	 * recycler_view is one above recyclerView. Swapping the two would compile but refer to the
	 * other resource.
	 */
	public final static int recycler_view = 0x7F090896;
	public final static int redSeekBar = 0x7F090898;
	public final static int redToolTip = 0x7F090899;
	public final static int red_point = 0x7F09089A;

	public final static int refresh_loading_indicator = 0x7F09089B;
	public final static int refresh_status_textview = 0x7F09089C;
	public final static int reg_top = 0x7F09089D;
	public final static int relative = 0x7F09089E;
	public final static int remarkname_text = 0x7F09089F;
	public final static int replyTv = 0x7F0908A0;
	public final static int reportIv = 0x7F0908A1;
	public final static int reportReasonEdt = 0x7F0908A2;
	public final static int report_btn = 0x7F0908A3;
	public final static int report_item_choice = 0x7F0908A4;
	public final static int report_item_line = 0x7F0908A5;
	public final static int report_item_name = 0x7F0908A6;
	public final static int report_list = 0x7F0908A7;
	public final static int report_root_view = 0x7F0908A8;
	public final static int restart = 0x7F0908A9;
	public final static int resultIv = 0x7F0908AA;
	public final static int resultLl = 0x7F0908AB;
	public final static int resultTv1 = 0x7F0908AC;
	public final static int resultTv2 = 0x7F0908AD;
	public final static int reverse = 0x7F0908AE;
	public final static int rewind_button = 0x7F0908AF;
	public final static int rich_tip_content = 0x7F0908B0;
	public final static int riend_list_honor = 0x7F0908B1;
	/**
	 * right (0x7F0908B2) is a different field and value from RIGHT (2131296278) near the top.
	 */
	public final static int right = 0x7F0908B2;
	public final static int rightBottom = 0x7F0908B3;
	public final static int rightBottomCrop = 0x7F0908B4;
	public final static int rightCenter = 0x7F0908B5;
	public final static int rightCenterCrop = 0x7F0908B6;
	public final static int rightTop = 0x7F0908B7;
	public final static int rightTopCrop = 0x7F0908B8;
	public final static int right_btn = 0x7F0908B9;
	public final static int right_icon = 0x7F0908BA;
	public final static int right_side = 0x7F0908BB;
	public final static int rightmenu = 0x7F0908BC;
	public final static int ring = 0x7F0908BD;
	public final static int ripple_step_first = 0x7F0908BE;
	public final static int ripple_step_fourth = 0x7F0908BF;
	public final static int ripple_step_second = 0x7F0908C0;
	public final static int ripple_step_third = 0x7F0908C1;
	public final static int rl = 0x7F0908C2;
	public final static int rlParent = 0x7F0908C3;
	public final static int rlSur = 0x7F0908C4;
	public final static int rl_bottom = 0x7F0908C5;
	public final static int rl_chat_people = 0x7F0908C6;
	public final static int rl_first_image = 0x7F0908C7;
	public final static int rl_friends = 0x7F0908C8;

	public final static int rl_picture_title = 0x7F0908C9;
	public final static int rl_title = 0x7F0908CA;
	public final static int rn_frame_file = 0x7F0908CB;
	public final static int rn_frame_method = 0x7F0908CC;

	public final static int rn_redbox_dismiss_button = 0x7F0908CD;
	public final static int rn_redbox_line_separator = 0x7F0908CE;
	public final static int rn_redbox_loading_indicator = 0x7F0908CF;
	public final static int rn_redbox_reload_button = 0x7F0908D0;

	public final static int rn_redbox_report_button = 0x7F0908D1;

	public final static int rn_redbox_report_label = 0x7F0908D2;
	public final static int rn_redbox_stack = 0x7F0908D3;
	public final static int room_barrage_container1 = 0x7F0908D4;
	public final static int room_barrage_container2 = 0x7F0908D5;
	public final static int room_barrage_item_cost_level = 0x7F0908D6;
	public final static int room_barrage_item_honor_layout = 0x7F0908D7;

	public final static int room_barrage_item_layout = 0x7F0908D8;

	public final static int room_barrage_item_msg = 0x7F0908D9;

	public final static int room_barrage_item_nickname = 0x7F0908DA;
	public final static int room_barrage_item_rcost_level = 0x7F0908DB;

	public final static int room_barrage_layout = 0x7F0908DC;
	public final static int room_box_layout = 0x7F0908DD;

	public final static int room_box_win_coin = 0x7F0908DE;
	public final static int room_box_win_layout = 0x7F0908DF;
	public final static int room_card_flashview = 0x7F0908E0;
	public final static int room_castle_photo1 = 0x7F0908E1;
	public final static int room_castle_photo2 = 0x7F0908E2;
	public final static int room_end_live_back = 0x7F0908E3;
	public final static int room_end_live_bean = 0x7F0908E4;
	public final static int room_end_live_fans = 0x7F0908E5;
	public final static int room_end_live_score = 0x7F0908E6;
	public final static int room_end_live_time = 0x7F0908E7;
	public final static int room_end_live_to_fans_page = 0x7F0908E8;

	public final static int room_end_live_view = 0x7F0908E9;
	public final static int room_event_layout = 0x7F0908EA;
	public final static int room_event_text = 0x7F0908EB;
	public final static int room_event_top_img = 0x7F0908EC;
	public final static int room_first_recharge_icon = 0x7F0908ED;
	public final static int room_first_recharge_layout = 0x7F0908EE;

	public final static int room_floating_window_close = 0x7F0908EF;
	public final static int room_floating_window_layout = 0x7F0908F0;
	public final static int room_floating_window_player_view = 0x7F0908F1;
	public final static int room_gift_box_layout = 0x7F0908F2;

	public final static int room_gift_noble = 0x7F0908F3;
	public final static int room_gift_num_effect = 0x7F0908F4;
	public final static int room_gift_svga_image = 0x7F0908F5;

	public final static int room_gift_webp = 0x7F0908F6;

	public final static int room_heart_layout = 0x7F0908F7;
	public final static int room_in_honor_bg = 0x7F0908F8;
	public final static int room_in_honor_img = 0x7F0908F9;
	public final static int room_in_honor_nickname = 0x7F0908FA;

	public final static int room_in_honor_parent = 0x7F0908FB;
	public final static int room_in_honor_tips = 0x7F0908FC;
	public final static int room_in_layout = 0x7F0908FD;
	public final static int room_in_level = 0x7F0908FE;
	public final static int room_in_level_layout = 0x7F0908FF;

	public final static int room_in_level_nickname = 0x7F090900;
	public final static int room_in_level_parent = 0x7F090901;
	public final static int room_in_level_text = 0x7F090902;
	public final static int room_in_nickname = 0x7F090903;
	public final static int room_in_rank_img = 0x7F090904;
	public final static int room_in_rank_layout = 0x7F090905;

	public final static int room_in_rank_nickname = 0x7F090906;
	public final static int room_in_rank_parent = 0x7F090907;
	public final static int room_in_rank_playout = 0x7F090908;
	public final static int room_in_rank_tips = 0x7F090909;
	public final static int room_level_up_tips_content = 0x7F09090A;
	public final static int room_level_up_tips_content_layout = 0x7F09090B;
	public final static int room_level_up_tips_layout = 0x7F09090C;
	public final static int room_level_up_tips_nickname = 0x7F09090D;
	public final static int room_level_up_tips_photo = 0x7F09090E;
	public final static int room_level_up_tips_title = 0x7F09090F;
	public final static int room_lianmai_list_item_photo = 0x7F090910;
	public final static int room_lianmai_list_layout = 0x7F090911;

	public final static int room_lianmai_list_view = 0x7F090912;
	public final static int room_main = 0x7F090913;
	public final static int room_main_parent = 0x7F090914;
	public final static int room_main_viewpager = 0x7F090915;
	public final static int room_marquee_send_gift_icon = 0x7F090916;
	public final static int room_marquee_send_gift_layout = 0x7F090917;
	public final static int room_marquee_send_gift_text = 0x7F090918;
	public final static int room_marquee_send_gift_text_layout = 0x7F090919;

	public final static int room_marquee_system_layout = 0x7F09091A;
	public final static int room_marquee_system_parent = 0x7F09091B;
	public final static int room_marquee_system_text = 0x7F09091C;

	public final static int room_marquee_system_text_layout = 0x7F09091D;
	public final static int room_menu_beauty = 0x7F09091E;
	public final static int room_menu_camera = 0x7F09091F;
	public final static int room_menu_danmu = 0x7F090920;
	public final static int room_menu_danmu_icon = 0x7F090921;
	public final static int room_menu_ears_back = 0x7F090922;
	public final static int room_menu_ears_back_icon = 0x7F090923;
	public final static int room_menu_lianmai = 0x7F090924;
	public final static int room_menu_lianmai_icon = 0x7F090925;
	public final static int room_menu_line1 = 0x7F090926;
	public final static int room_menu_line2 = 0x7F090927;
	public final static int room_menu_line3 = 0x7F090928;
	public final static int room_menu_line4 = 0x7F090929;
	public final static int room_menu_line5 = 0x7F09092A;
	public final static int room_menu_line6 = 0x7F09092B;
	public final static int room_menu_line7 = 0x7F09092C;
	public final static int room_menu_line_sticker = 0x7F09092D;
	public final static int room_menu_manage = 0x7F09092E;
	public final static int room_menu_share = 0x7F09092F;
	public final static int room_menu_sticker = 0x7F090930;
	public final static int room_menu_window = 0x7F090931;
	public final static int room_msg_item_content = 0x7F090932;
	public final static int room_msg_item_content_layout = 0x7F090933;
	public final static int room_msg_item_cost_level = 0x7F090934;

	public final static int room_msg_item_honor_layout = 0x7F090935;

	public final static int room_msg_item_icon_layout = 0x7F090936;
	public final static int room_msg_item_img = 0x7F090937;
	public final static int room_msg_item_rcost_level = 0x7F090938;
	public final static int room_msg_item_share_content = 0x7F090939;
	public final static int room_msg_item_share_img = 0x7F09093A;
	public final static int room_msg_item_share_layout = 0x7F09093B;
	public final static int room_msg_item_text = 0x7F09093C;
	public final static int room_msg_item_text_layout = 0x7F09093D;

	public final static int room_msg_list_view = 0x7F09093E;
	public final static int room_msg_tag_mystery = 0x7F09093F;
	public final static int room_msg_tag_nickname = 0x7F090940;
	public final static int room_msg_tag_uid = 0x7F090941;
	public final static int room_player_anchor_view = 0x7F090942;
	public final static int room_player_texture_view_parent = 0x7F090943;
	public final static int room_player_view_pager = 0x7F090944;
	public final static int room_red_bag_countdown = 0x7F090945;
	public final static int room_red_bag_layout = 0x7F090946;

	public final static int room_red_bag_num = 0x7F090947;
	public final static int room_ride_flashview = 0x7F090948;
	public final static int room_rocket_count_down_layout = 0x7F090949;
	public final static int room_rocket_count_down_text = 0x7F09094A;
	public final static int room_share_qq = 0x7F09094B;
	public final static int room_share_qq_icon = 0x7F09094C;
	public final static int room_share_qzone = 0x7F09094D;
	public final static int room_share_qzone_icon = 0x7F09094E;
	public final static int room_share_tips_close = 0x7F09094F;

	public final static int room_share_tips_menu = 0x7F090950;
	public final static int room_share_wx = 0x7F090951;
	public final static int room_share_wx_friends = 0x7F090952;
	public final static int room_share_wx_friends_icon = 0x7F090953;
	public final static int room_share_wx_icon = 0x7F090954;
	public final static int room_start_live_net_warn_layout = 0x7F090955;

	public final static int room_start_live_net_warn_text = 0x7F090956;
	public final static int room_start_live_time = 0x7F090957;
	public final static int room_top_countdown_layout = 0x7F090958;
	public final static int room_touch_layout = 0x7F090959;
	public final static int room_user_layout = 0x7F09095A;
	public final static int room_user_num = 0x7F09095B;
	public final static int room_user_num_layout = 0x7F09095C;
	public final static int room_user_photo = 0x7F09095D;
	public final static int room_user_score = 0x7F09095E;

	public final static int room_video_loading_img = 0x7F09095F;
	public final static int room_video_loading_img_anim = 0x7F090960;
	public final static int room_video_loading_img_anim_layout = 0x7F090961;

	public final static int room_week_star = 0x7F090962;
	public final static int room_week_star_gift_icon = 0x7F090963;
	public final static int room_week_star_text = 0x7F090964;
	public final static int room_wheel_surf_bao_gift = 0x7F090965;
	public final static int room_wheel_surf_bao_gift_countdown = 0x7F090966;
	public final static int room_wheel_surf_bao_gift_layout = 0x7F090967;

	public final static int room_win_tips = 0x7F090968;
	public final static int rootView = 0x7F090969;
	public final static int rotate_bar = 0x7F09096A;
	public final static int rotate_menu = 0x7F09096B;
	/**
	 * round is 0x7F09096D, and the value just below it, 0x7F09096C, belongs to
	 * rotate_scroll_wheel, which is declared further down.
	 */
	public final static int round = 0x7F09096D;
	public final static int round_rect = 0x7F09096E;
	public final static int rounded = 0x7F09096F;
	public final static int rounded_corners = 0x7F090970;
	public final static int rtv_msg_tip = 0x7F090971;
	public final static int save_btn = 0x7F090973;
	public final static int save_non_transition_alpha = 0x7F090974;
	public final static int save_overlay_view = 0x7F090975;
	public final static int scale = 0x7F090976;
	public final static int scale_in = 0x7F090977;
	public final static int scanner = 0x7F090979;
	public final static int scanner_girl = 0x7F09097A;

	public final static int scbParent = 0x7F09097C;

	/**
	 * scb (0x7F09097B) is declared after scbParent (0x7F09097C) but holds the lower value.
	 */
	public final static int scb = 0x7F09097B;
	public final static int score_not_enough_btn = 0x7F09097D;
	public final static int score_not_enough_close_icon = 0x7F09097E;
	public final static int score_not_enough_content = 0x7F09097F;
	public final static int score_not_enough_icon = 0x7F090980;
	public final static int screen = 0x7F090981;
	public final static int scroll = 0x7F090982;

	public final static int scrollIndicatorUp = 0x7F090984;
	/**
	 * scrollIndicatorDown (0x983) is one below scrollIndicatorUp (0x984), although it is declared
	 * second.
	 */
	public final static int scrollIndicatorDown = 0x7F090983;

	/**
	 * rotate_scroll_wheel's 0x7F09096C belongs between rotate_menu (0x96B) and round (0x96D), far
	 * above where it is written.
	 */
	public final static int rotate_scroll_wheel = 0x7F09096C;

	public final static int scale_scroll_wheel = 0x7F090978;
	/**
	 * scrollView (0x7F090985) and scroll_view (0x7F090987) are separate constants two steps apart,
	 * with scroll_layout (0x986) between them.
	 */
	public final static int scrollView = 0x7F090985;
	public final static int scroll_layout = 0x7F090986;
	public final static int scroll_view = 0x7F090987;

	/**
	 * rv_topbar's 0x7F090972 fills the slot between rtv_msg_tip (0x971) and save_btn (0x973).
	 */
	public final static int rv_topbar = 0x7F090972;
	public final static int scrollable = 0x7F090988;
	/**
	 * searchBtn (0x7F090989) and searchbtn (0x7F090997) differ only in case. They are fourteen
	 * steps apart and not interchangeable.
	 */
	public final static int searchBtn = 0x7F090989;

	public final static int search_go_btn = 0x7F09098F;

	public final static int search_close_btn = 0x7F09098D;

	public final static int search_button = 0x7F09098C;

	public final static int search_voice_btn = 0x7F090996;

	public final static int search_edit_frame = 0x7F09098E;
	public final static int search_icon = 0x7F090990;

	public final static int search_mag_icon = 0x7F090992;
	public final static int search_list = 0x7F090991;
	public final static int search_null = 0x7F090993;
	public final static int search_plate = 0x7F090994;

	public final static int search_src_text = 0x7F090995;

	public final static int search_bar = 0x7F09098B;

	public final static int search_badge = 0x7F09098A;
	/**
	 * searchbtn is 0x7F090997, distinct from searchBtn's 0x7F090989, because Java names are
	 * case-sensitive.
	 */
	public final static int searchbtn = 0x7F090997;
	public final static int searchima_null = 0x7F090998;
	public final static int searchtext_null = 0x7F090999;
	public final static int second = 0x7F09099A;
	public final static int secondHonorLl = 0x7F09099B;

	public final static int secondIv = 0x7F09099C;
	public final static int secondLevleTv = 0x7F09099D;
	public final static int secondLl = 0x7F09099E;
	public final static int secondNameTv = 0x7F09099F;
	public final static int secondNumTv = 0x7F0909A0;
	public final static int seek_bar = 0x7F0909A1;
	/**
	 * select_bar_layout (0x9A4) is written before selectBoyIv (0x9A2) and selectGirlIv (0x9A3).
	 * The values still run 0x9A2, 0x9A3, 0x9A4.
	 */
	public final static int select_bar_layout = 0x7F0909A4;
	public final static int select_dialog_listview = 0x7F0909A5;
	public final static int selectBoyIv = 0x7F0909A2;
	public final static int selectGirlIv = 0x7F0909A3;
	public final static int selected = 0x7F0909A6;
	public final static int selectedimg = 0x7F0909A7;

	public final static int send_orignal_picture_root = 0x7F0909A8;

	/**
	 * sensation3_text (0x9AA) is written before sensation3 (0x9A9) but holds the next value up.
	 */
	public final static int sensation3_text = 0x7F0909AA;

	public final static int sensation3 = 0x7F0909A9;
	public final static int settings_prevent = 0x7F0909AB;
	public final static int settings_prevent_charm = 0x7F0909AC;
	public final static int settings_prevent_charm_content = 0x7F0909AD;
	public final static int settings_prevent_distance = 0x7F0909AE;
	public final static int settings_prevent_distance_content = 0x7F0909AF;
	public final static int settings_prevent_energy = 0x7F0909B0;
	public final static int settings_prevent_energy_content = 0x7F0909B1;
	public final static int settings_prevent_settings = 0x7F0909B2;
	public final static int settings_prevent_sex = 0x7F0909B3;
	public final static int settings_prevent_sex_content = 0x7F0909B4;
	public final static int settings_prevent_tips = 0x7F0909B5;
	public final static int settings_prevent_video = 0x7F0909B6;
	public final static int settings_prevent_video_content = 0x7F0909B7;
	/**
	 * The sex_select entries start at 0x9BB. sexSureTv, sexText and sexVs, declared below them,
	 * hold the lower values 0x9B8 to 0x9BA.
	 */
	public final static int sex_select_man = 0x7F0909BB;
	public final static int sex_select_man_icon = 0x7F0909BC;
	public final static int sex_select_man_img = 0x7F0909BD;
	public final static int sex_select_man_ll = 0x7F0909BE;
	public final static int sex_select_man_tv = 0x7F0909BF;
	public final static int sex_select_woman = 0x7F0909C0;
	public final static int sex_select_woman_icon = 0x7F0909C1;
	public final static int sex_select_woman_img = 0x7F0909C2;
	public final static int sex_select_woman_ll = 0x7F0909C3;
	public final static int sex_select_woman_tv = 0x7F0909C4;
	public final static int sexSureTv = 0x7F0909B8;
	public final static int sexText = 0x7F0909B9;
	public final static int sexVs = 0x7F0909BA;
	public final static int sexmenu = 0x7F0909C5;
	public final static int shanyan_view_authority_finish = 0x7F0909C6;
	public final static int shanyan_view_baseweb_webview = 0x7F0909C7;
	public final static int shanyan_view_bt_one_key_login = 0x7F0909C8;
	public final static int shanyan_view_identify_tv = 0x7F0909C9;
	public final static int shanyan_view_loading = 0x7F0909CA;
	public final static int shanyan_view_loading_parent = 0x7F0909CB;
	public final static int shanyan_view_log_image = 0x7F0909CC;
	public final static int shanyan_view_login_boby = 0x7F0909CD;
	public final static int shanyan_view_login_layout = 0x7F0909CE;
	public final static int shanyan_view_navigationbar_back = 0x7F0909CF;
	public final static int shanyan_view_navigationbar_back_root = 0x7F0909D0;
	public final static int shanyan_view_navigationbar_include = 0x7F0909D1;
	public final static int shanyan_view_navigationbar_title = 0x7F0909D2;
	public final static int shanyan_view_onkeylogin_loading = 0x7F0909D3;
	public final static int shanyan_view_privace_cancel = 0x7F0909D4;
	public final static int shanyan_view_privacy_checkbox = 0x7F0909D5;
	public final static int shanyan_view_privacy_checkbox_rootlayout = 0x7F0909D6;
	public final static int shanyan_view_privacy_ensure = 0x7F0909D7;

/**
 * Resource IDs of the views in the app's layouts.
 */
  // These four are given their values elsewhere in this class.
  public static final int store;

  /**
   * storeMl is assigned 2131298841 in the static block, which is 0x7f090a19, one past store's
   * 0x7f090a18.
   */
  public static final int storeMl;

  /**
   * top_back receives 2131298840 + 338 = 2131299178, which is 0x7f090b6a. That is the slot just
   * before top_back_img (0x7f090b6b).
   */
  public static final int top_back;

  /**
   * textView4 becomes 2131299085, or 0x7f090b0d, the slot between textView3 (0x7f090b0c) and
   * textViewAlreadyRead (0x7f090b0e).
   */
  public static final int textView4;

  /**
   * The count picks up from shanyan_view_privacy_ensure (0x7F0909D7) with 0x7f0909d8. Upper- and
   * lower-case hex digits give the same value.
   */
  public static final int shanyan_view_privacy_include = 0x7f0909d8;

  public static final int shanyan_view_privacy_layout = 0x7f0909d9;

  public static final int shanyan_view_privacy_text = 0x7f0909da;

  public static final int shanyan_view_shanyan_navigationbar_root = 0x7f0909db;

  public static final int shanyan_view_shanyan_privacy_rootlayout = 0x7f0909dc;

  public static final int shanyan_view_slogan = 0x7f0909dd;

  public static final int shanyan_view_tv_per_code = 0x7f0909de;

  public static final int shape_id = 0x7f0909df;

  public static final int share_friends_text = 0x7f0909e0;

  public static final int share_friends_text_two = 0x7f0909e1;

  public static final int share_pop_content = 0x7f0909e2;

  public static final int share_pop_content1 = 0x7f0909e3;

  public static final int share_pop_title = 0x7f0909e4;

  public static final int shortcut = 0x7f0909e5;

  public static final int showCustom = 0x7f0909e6;

  public static final int showHome = 0x7f0909e7;

  public static final int showTitle = 0x7f0909e8;

  public static final int signTv = 0x7f0909e9;

  public static final int size_layout = 0x7f0909ea;

  public static final int skillRecyclerView = 0x7f0909eb;

  public static final int skill_select_head_gap = 0x7f0909ec;

  public static final int skipCollapsed = 0x7f0909ed;

  public static final int skip_next_button = 0x7f0909ee;

  public static final int skip_previous_button = 0x7f0909ef;

  public static final int slide = 0x7f0909f0;

  public static final int smallLabel = 0x7f0909f1;

  public static final int smallSizePreviewCoverImg = 0x7f0909f2;

  public static final int small_size_preview = 0x7f0909f3;

  public static final int small_size_preview_layout = 0x7f0909f4;

  public static final int smooth = 0x7f0909f5;

  public static final int snackbar_action = 0x7f0909f6;

  public static final int snackbar_text = 0x7f0909f7;

  public static final int snap = 0x7f0909f8;

  public static final int snapMargins = 0x7f0909f9;

  public static final int software = 0x7f0909fa;

  public static final int spacer = 0x7f0909fb;

  public static final int special_effects_controller_view_tag = 0x7f0909fc;

  public static final int spherical_view = 0x7f0909fd;

  public static final int split_action_bar = 0x7f0909fe;

  public static final int spread = 0x7f0909ff;

  public static final int spread_inside = 0x7f090a00;

  public static final int square_corners = 0x7f090a01;

  public static final int src_atop = 0x7f090a02;

  public static final int src_in = 0x7f090a03;

  public static final int src_over = 0x7f090a04;

  public static final int stack = 0x7f090a05;

  public static final int standard = 0x7f090a06;

  public static final int start = 0x7f090a07;

  public static final int startInside = 0x7f090a08;

  public static final int start_live_preview = 0x7f090a09;

  public static final int startlist = 0x7f090a0a;

  public static final int startnotcontentinfo = 0x7f090a0b;

  public static final int startranking_layout = 0x7f090a0c;

  public static final int state_aspect_ratio = 0x7f090a0d;

  public static final int state_rotate = 0x7f090a0e;

  public static final int state_scale = 0x7f090a0f;

  public static final int statusTv1 = 0x7f090a10;

  public static final int statusTv2 = 0x7f090a11;

  public static final int status_bar_latest_event_content = 0x7f090a12;

  public static final int sticker_desc_label = 0x7f090a13;

  public static final int sticker_thumb_image = 0x7f090a14;

  public static final int stickers_list = 0x7f090a15;

  public static final int stickers_type_list = 0x7f090a16;

  public static final int stoke_width_seekbar = 0x7f090a17;

  /**
   * strangeHeadIv starts at 0x7f090a1a. 0x7f090a18 and 0x7f090a19 after stoke_width_seekbar
   * (0x7f090a17) are taken by store and storeMl, which the static block assigns.
   */
  public static final int strangeHeadIv = 0x7f090a1a;

  public static final int strangeHeadTv = 0x7f090a1b;

  public static final int strangeRl = 0x7f090a1c;

  public static final int strangeUnreadTv = 0x7f090a1d;

  public static final int stretch = 0x7f090a1e;

  public static final int strokeRipple = 0x7f090a1f;

  public static final int study_charm = 0x7f090a20;

  public static final int study_charm_current_level = 0x7f090a21;

  public static final int study_charm_friends_list = 0x7f090a22;

  public static final int study_charm_friends_tips = 0x7f090a23;

  public static final int study_charm_friends_tips_line = 0x7f090a24;

  public static final int study_charm_leave = 0x7f090a25;

  public static final int study_charm_leave_num = 0x7f090a26;

  public static final int study_charm_progress = 0x7f090a27;

  public static final int study_detail_rule_btn = 0x7f090a28;

  public static final int study_energy = 0x7f090a29;

  public static final int study_energy_current_level = 0x7f090a2a;

  public static final int study_energy_leave = 0x7f090a2b;

  public static final int study_energy_leave_num = 0x7f090a2c;

  public static final int study_energy_progress = 0x7f090a2d;

  public static final int study_friend_list_item_icon = 0x7f090a2e;

  public static final int study_friend_list_item_nickname = 0x7f090a2f;

  public static final int study_friend_list_item_qingmidu = 0x7f090a30;

  public static final int study_friend_list_item_sign = 0x7f090a31;

  public static final int study_nickname = 0x7f090a32;

  public static final int study_photo_img = 0x7f090a33;

  public static final int study_photo_layout = 0x7f090a34;

  public static final int study_time = 0x7f090a35;

  public static final int subContent1 = 0x7f090a36;

  public static final int subContent2 = 0x7f090a37;

  public static final int subContent3 = 0x7f090a38;

  public static final int submenuarrow = 0x7f090a39;

  public static final int submitAgreement = 0x7f090a3a;

  public static final int submitBtn = 0x7f090a3b;

  public static final int submitLayout = 0x7f090a3c;

  public static final int submitScb = 0x7f090a3d;

  public static final int submitTv = 0x7f090a3e;

  public static final int submit_area = 0x7f090a3f;

  public static final int superVodPlayerView = 0x7f090a40;

  public static final int superplayer_cloud_video_view = 0x7f090a41;

  public static final int superplayer_controller_float = 0x7f090a42;

  public static final int superplayer_controller_large = 0x7f090a43;

  public static final int superplayer_controller_small = 0x7f090a44;

  public static final int superplayer_float_cloud_video_view = 0x7f090a45;

  public static final int superplayer_gesture_progress = 0x7f090a46;

  public static final int superplayer_iv = 0x7f090a47;

  public static final int superplayer_iv_back = 0x7f090a48;

  public static final int superplayer_iv_center = 0x7f090a49;

  public static final int superplayer_iv_close = 0x7f090a4a;

  public static final int superplayer_iv_danmuku = 0x7f090a4b;

  public static final int superplayer_iv_fullscreen = 0x7f090a4c;

  public static final int superplayer_iv_lock = 0x7f090a4d;

  public static final int superplayer_iv_more = 0x7f090a4e;

  public static final int superplayer_iv_pause = 0x7f090a4f;

  public static final int superplayer_iv_progress_thumbnail = 0x7f090a50;

  public static final int superplayer_iv_replay = 0x7f090a51;

  public static final int superplayer_iv_snap = 0x7f090a52;

  public static final int superplayer_iv_snapshot = 0x7f090a53;

  public static final int superplayer_large_iv_water_mark = 0x7f090a54;

  public static final int superplayer_large_tv_vtt_text = 0x7f090a55;

  public static final int superplayer_ll_bottom = 0x7f090a56;

  public static final int superplayer_ll_enable_accelerate = 0x7f090a57;

  public static final int superplayer_ll_mirror = 0x7f090a58;

  public static final int superplayer_ll_progress_head = 0x7f090a59;

  public static final int superplayer_ll_replay = 0x7f090a5a;

  public static final int superplayer_ll_speed = 0x7f090a5b;

  public static final int superplayer_lv_quality = 0x7f090a5c;

  public static final int superplayer_pb_live = 0x7f090a5d;

  public static final int superplayer_pb_progress_bar = 0x7f090a5e;

  public static final int superplayer_rb_speed1 = 0x7f090a5f;

  public static final int superplayer_rb_speed125 = 0x7f090a60;

  public static final int superplayer_rb_speed15 = 0x7f090a61;

  public static final int superplayer_rb_speed2 = 0x7f090a62;

  public static final int superplayer_rg = 0x7f090a63;

  public static final int superplayer_rl_top = 0x7f090a64;

  public static final int superplayer_sb_audio = 0x7f090a65;

  public static final int superplayer_sb_light = 0x7f090a66;

  public static final int superplayer_seekbar_progress = 0x7f090a67;

  public static final int superplayer_small_iv_background = 0x7f090a68;

  public static final int superplayer_small_iv_water_mark = 0x7f090a69;

  public static final int superplayer_switch_accelerate = 0x7f090a6a;

  public static final int superplayer_switch_mirror = 0x7f090a6b;

  public static final int superplayer_tv = 0x7f090a6c;

  public static final int superplayer_tv_back_to_live = 0x7f090a6d;

  public static final int superplayer_tv_current = 0x7f090a6e;

  public static final int superplayer_tv_duration = 0x7f090a6f;

  public static final int superplayer_tv_progress_time = 0x7f090a70;

  public static final int superplayer_tv_quality = 0x7f090a71;

  public static final int superplayer_tv_title = 0x7f090a72;

  public static final int superplayer_video_progress_layout = 0x7f090a73;

  public static final int superplayer_vod_more = 0x7f090a74;

  public static final int superplayer_vod_quality = 0x7f090a75;

  public static final int sureTv = 0x7f090a76;

  public static final int surfaceViewContain = 0x7f090a77;

  public static final int surface_view = 0x7f090a78;

  public static final int sweep = 0x7f090a79;

  public static final int sweet_circle_comment_item_content = 0x7f090a7a;

  public static final int sweet_circle_comment_item_img = 0x7f090a7b;

  public static final int sweet_circle_comment_item_text_layout = 0x7f090a7c;

  public static final int sweet_circle_comment_parent = 0x7f090a7d;

  public static final int sweet_circle_item_empty = 0x7f090a7e;

  public static final int sweet_circle_list = 0x7f090a7f;

  public static final int sweet_circle_list_item_comment_layout = 0x7f090a80;

  public static final int sweet_circle_list_item_comment_list = 0x7f090a81;

  public static final int sweet_circle_list_item_comment_more = 0x7f090a82;

  public static final int sweet_circle_list_item_content = 0x7f090a83;

  public static final int sweet_circle_list_item_follow = 0x7f090a84;

  public static final int sweet_circle_list_item_gift = 0x7f090a85;

  public static final int sweet_circle_list_item_image_img1 = 0x7f090a86;

  public static final int sweet_circle_list_item_image_img2 = 0x7f090a87;

  public static final int sweet_circle_list_item_image_img3 = 0x7f090a88;

  public static final int sweet_circle_list_item_image_img4 = 0x7f090a89;

  public static final int sweet_circle_list_item_image_img5 = 0x7f090a8a;

  public static final int sweet_circle_list_item_image_img6 = 0x7f090a8b;

  public static final int sweet_circle_list_item_image_img7 = 0x7f090a8c;

  public static final int sweet_circle_list_item_image_img8 = 0x7f090a8d;

  public static final int sweet_circle_list_item_image_img9 = 0x7f090a8e;

  public static final int sweet_circle_list_item_image_row1 = 0x7f090a8f;

  public static final int sweet_circle_list_item_image_row2 = 0x7f090a90;

  public static final int sweet_circle_list_item_image_row3 = 0x7f090a91;

  public static final int sweet_circle_list_item_image_single_img = 0x7f090a92;

  public static final int sweet_circle_list_item_image_single_play = 0x7f090a93;

  public static final int sweet_circle_list_item_level = 0x7f090a94;

  public static final int sweet_circle_list_item_love = 0x7f090a95;

  public static final int sweet_circle_list_item_love_anim = 0x7f090a96;

  public static final int sweet_circle_list_item_love_content = 0x7f090a97;

  public static final int sweet_circle_list_item_love_num = 0x7f090a98;

  public static final int sweet_circle_list_item_love_photo = 0x7f090a99;

  public static final int sweet_circle_list_item_msg = 0x7f090a9a;

  public static final int sweet_circle_list_item_multi_imagview = 0x7f090a9b;

  public static final int sweet_circle_list_item_multi_imagview2 = 0x7f090a9c;

  public static final int sweet_circle_list_item_name = 0x7f090a9d;

  public static final int sweet_circle_list_item_option = 0x7f090a9e;

  public static final int sweet_circle_list_item_photo = 0x7f090a9f;

  public static final int sweet_circle_list_item_recommend = 0x7f090aa0;

  public static final int sweet_circle_list_item_status = 0x7f090aa1;

  public static final int sweet_circle_list_item_time = 0x7f090aa2;

  public static final int sweet_circle_list_item_videoview = 0x7f090aa3;

  public static final int sweet_circle_list_item_view_num = 0x7f090aa4;

  public static final int sweet_circle_list_item_viewstub = 0x7f090aa5;

  public static final int sweet_circle_msg_list = 0x7f090aa6;

  public static final int sweet_circle_msg_list_item_img = 0x7f090aa7;

  public static final int sweet_circle_msg_list_item_nickname = 0x7f090aa8;

  public static final int sweet_circle_msg_list_item_parent = 0x7f090aa9;

  public static final int sweet_circle_msg_list_item_photo = 0x7f090aaa;

  public static final int sweet_circle_msg_list_item_time = 0x7f090aab;

  public static final int sweet_circle_options_cancel = 0x7f090aac;

  public static final int sweet_circle_options_listview = 0x7f090aad;

  public static final int sweet_circle_options_ok = 0x7f090aae;

  public static final int sweet_circle_options_title = 0x7f090aaf;

  public static final int sweet_circle_public_btn = 0x7f090ab0;

  public static final int sweet_circle_public_cancel = 0x7f090ab1;

  public static final int sweet_circle_public_content = 0x7f090ab2;

  public static final int sweet_circle_public_img_item_del = 0x7f090ab3;

  public static final int sweet_circle_public_img_item_duration = 0x7f090ab4;

  public static final int sweet_circle_public_img_item_icon = 0x7f090ab5;

  public static final int sweet_circle_public_imgs = 0x7f090ab6;

  public static final int sweet_circle_public_look = 0x7f090ab7;

  public static final int sweet_circle_public_look_content = 0x7f090ab8;

  public static final int sweet_circle_public_ok = 0x7f090ab9;

  public static final int sweet_circle_public_recommend = 0x7f090aba;

  public static final int sweet_circle_public_recommend_content = 0x7f090abb;

  public static final int sweet_circle_public_tips = 0x7f090abc;

  public static final int swipe_content = 0x7f090abd;

  public static final int swipe_left = 0x7f090abe;

  public static final int swipe_right = 0x7f090abf;

  public static final int switch_compat = 0x7f090ac0;

  public static final int sysHeadIv = 0x7f090ac1;

  public static final int sysUnreadTv = 0x7f090ac2;

  /**
   * tabLayout (0x7f090ac3) and tablayout (0x7f090ac9) differ only in case and are six values
   * apart.
   */
  public static final int tabLayout = 0x7f090ac3;

  public static final int tabMode = 0x7f090ac4;

  public static final int tab_FindFragment_title = 0x7f090ac5;

  public static final int tab_close = 0x7f090ac6;

  public static final int tab_fans = 0x7f090ac7;

  public static final int tab_follow = 0x7f090ac8;

  /**
   * tablayout is 0x7f090ac9, while tablayout1 (0x7f090aca) follows it. It is not the same field as
   * tabLayout.
   */
  public static final int tablayout = 0x7f090ac9;

  public static final int tablayout1 = 0x7f090aca;

  public static final int tabtitle = 0x7f090acb;

  public static final int tag_accessibility_actions = 0x7f090acc;

  public static final int tag_accessibility_clickable_spans = 0x7f090acd;

  public static final int tag_accessibility_heading = 0x7f090ace;

  public static final int tag_accessibility_pane_title = 0x7f090acf;

  public static final int tag_on_apply_window_listener = 0x7f090ad0;

  public static final int tag_on_receive_content_listener = 0x7f090ad1;

  public static final int tag_on_receive_content_mime_types = 0x7f090ad2;

  public static final int tag_screen_reader_focusable = 0x7f090ad3;

  public static final int tag_state_description = 0x7f090ad4;

  public static final int tag_transition_group = 0x7f090ad5;

  public static final int tag_unhandled_key_event_manager = 0x7f090ad6;

  public static final int tag_unhandled_key_listeners = 0x7f090ad7;

  public static final int tag_window_insets_animation_callback = 0x7f090ad8;

  public static final int tagsText = 0x7f090ad9;

  public static final int tedian = 0x7f090ada;

  public static final int test_checkbox_android_button_tint = 0x7f090adb;

  public static final int test_checkbox_app_button_tint = 0x7f090adc;

  public static final int test_trtc_main_beauty = 0x7f090add;

  public static final int test_trtc_main_beauty_setting = 0x7f090ade;

  public static final int test_trtc_main_clean = 0x7f090adf;

  public static final int test_trtc_main_current = 0x7f090ae0;

  public static final int test_trtc_main_enter = 0x7f090ae1;

  public static final int test_trtc_main_enter_info = 0x7f090ae2;

  public static final int test_trtc_main_exit = 0x7f090ae3;

  public static final int test_trtc_main_get_sig = 0x7f090ae4;

  public static final int test_trtc_main_info = 0x7f090ae5;

  public static final int test_trtc_main_left = 0x7f090ae6;

  public static final int test_trtc_main_op = 0x7f090ae7;

  public static final int test_trtc_main_op_panel = 0x7f090ae8;

  public static final int test_trtc_main_op_panel_barrier = 0x7f090ae9;

  public static final int test_trtc_main_open_camera = 0x7f090aea;

  public static final int test_trtc_main_remove_preview = 0x7f090aeb;

  public static final int test_trtc_main_right = 0x7f090aec;

  public static final int test_trtc_main_right_2 = 0x7f090aed;

  public static final int test_trtc_main_role = 0x7f090aee;

  public static final int test_trtc_main_role_label = 0x7f090aef;

  public static final int test_trtc_main_roomid_1 = 0x7f090af0;

  public static final int test_trtc_main_roomid_1_flag = 0x7f090af1;

  public static final int test_trtc_main_roomid_1_label = 0x7f090af2;

  public static final int test_trtc_main_roomid_2 = 0x7f090af3;

  public static final int test_trtc_main_roomid_2_flag = 0x7f090af4;

  public static final int test_trtc_main_roomid_2_label = 0x7f090af5;

  public static final int test_trtc_main_snapshot = 0x7f090af6;

  public static final int test_trtc_main_sound_busy = 0x7f090af7;

  public static final int test_trtc_main_sound_connecting = 0x7f090af8;

  public static final int test_trtc_main_sound_no_response = 0x7f090af9;

  public static final int test_trtc_main_sound_ring = 0x7f090afa;

  public static final int test_trtc_main_sound_stop = 0x7f090afb;

  public static final int test_trtc_main_space = 0x7f090afc;

  public static final int test_trtc_main_switch = 0x7f090afd;

  public static final int test_trtc_main_switch_camera = 0x7f090afe;

  public static final int test_trtc_main_userdid = 0x7f090aff;

  public static final int test_trtc_main_userdid_2 = 0x7f090b00;

  public static final int text = 0x7f090b01;

  public static final int text2 = 0x7f090b02;

  public static final int textEnd = 0x7f090b03;

  public static final int textMessageLayout = 0x7f090b04;

  public static final int textPlus = 0x7f090b05;

  public static final int textSpacerNoButtons = 0x7f090b06;

  public static final int textSpacerNoTitle = 0x7f090b07;

  public static final int textStart = 0x7f090b08;

  public static final int textView = 0x7f090b09;

  public static final int textView1 = 0x7f090b0a;

  public static final int textView2 = 0x7f090b0b;

  public static final int textView3 = 0x7f090b0c;

  /**
   * textViewAlreadyRead jumps to 0x7f090b0e because 0x7f090b0d is textView4's value, which the
   * static block assigns.
   */
  public static final int textViewAlreadyRead = 0x7f090b0e;

  public static final int text_color = 0x7f090b0f;

  public static final int text_frist_line = 0x7f090b10;

  public static final int text_input = 0x7f090b11;

  public static final int text_input_end_icon = 0x7f090b12;

  public static final int text_input_start_icon = 0x7f090b13;

  public static final int text_show = 0x7f090b14;

  public static final int text_two_line = 0x7f090b15;

  public static final int text_view_rotate = 0x7f090b16;

  public static final int text_view_scale = 0x7f090b17;

  public static final int textinput_counter = 0x7f090b18;

  public static final int textinput_error = 0x7f090b19;

  public static final int textinput_helper_text = 0x7f090b1a;

  public static final int textrighttitle = 0x7f090b1b;

  public static final int texture_view = 0x7f090b1c;

  public static final int thirdHonorLl = 0x7f090b1d;

  public static final int thirdIv = 0x7f090b1e;

  public static final int thirdLevleTv = 0x7f090b1f;

  public static final int thirdLl = 0x7f090b20;

  public static final int thirdNameTv = 0x7f090b21;

  public static final int thirdNumTv = 0x7f090b22;

  public static final int third_app_dl_progress_text = 0x7f090b23;

  public static final int third_app_dl_progressbar = 0x7f090b24;

  public static final int third_app_warn_text = 0x7f090b25;

  public static final int three_img = 0x7f090b26;

  public static final int thumbnail = 0x7f090b27;

  public static final int time = 0x7f090b28;

  public static final int timepicker = 0x7f090b29;

  public static final int timer_tip = 0x7f090b2a;

  public static final int timer_tip_container = 0x7f090b2b;

  public static final int timesTv = 0x7f090b2c;

  public static final int tipTextView = 0x7f090b2d;

  public static final int tips = 0x7f090b2e;

  public static final int tipsTv = 0x7f090b2f;

  public static final int tips_container = 0x7f090b30;

  public static final int tips_guide = 0x7f090b31;

  public static final int tips_two_content = 0x7f090b32;

  public static final int title = 0x7f090b33;

  public static final int titleContent = 0x7f090b34;

  public static final int titleDividerNoCustom = 0x7f090b35;

  public static final int titleScrollView = 0x7f090b36;

  public static final int titleTv = 0x7f090b37;

  public static final int title_container = 0x7f090b38;

  public static final int title_left = 0x7f090b39;

  public static final int title_menu = 0x7f090b3a;

  public static final int title_right = 0x7f090b3b;

  public static final int title_template = 0x7f090b3c;

  public static final int titleimageView = 0x7f090b3d;

  public static final int titlemenu = 0x7f090b3e;

  public static final int to_avchat = 0x7f090b3f;

  public static final int to_beauty_setting = 0x7f090b40;

  public static final int to_charge = 0x7f090b41;

  public static final int to_sweet_page = 0x7f090b42;

  public static final int toastContainer = 0x7f090b43;

  public static final int today = 0x7f090b44;

  public static final int todaycoupon_text = 0x7f090b45;

  public static final int todaylist = 0x7f090b46;

  public static final int todaynotcontentinfo = 0x7f090b47;

  public static final int todayranking_layout = 0x7f090b48;

  public static final int tolive_backimage1 = 0x7f090b49;

  public static final int tolive_beauty_btn = 0x7f090b4a;

  public static final int tolive_btn1 = 0x7f090b4b;

  public static final int tolive_btn2 = 0x7f090b4c;

  public static final int tolive_btn_layout = 0x7f090b4d;

  public static final int tolive_camera = 0x7f090b4e;

  public static final int tolive_content_layout = 0x7f090b4f;

  public static final int tolive_postionimg = 0x7f090b50;

  public static final int tolive_rela = 0x7f090b51;

  public static final int tolive_share_layout = 0x7f090b52;

  public static final int tolive_share_pyq = 0x7f090b53;

  public static final int tolive_share_qq = 0x7f090b54;

  public static final int tolive_share_qzone = 0x7f090b55;

  public static final int tolive_share_wechat = 0x7f090b56;

  public static final int tolive_title = 0x7f090b57;

  public static final int toliveimg = 0x7f090b58;

  /**
   * toolBar (0x7f090b59) and toolbar (0x7f090b5a) are adjacent separate values, so the case of the
   * B decides which one is meant.
   */
  public static final int toolBar = 0x7f090b59;

  /**
   * toolbar is one above toolBar. Using either compiles, but each refers to its own resource.
   */
  public static final int toolbar = 0x7f090b5a;

  public static final int toolbar_layout = 0x7f090b5b;

  public static final int toolbar_title = 0x7f090b5c;

  /**
   * top (0x7f090b5d) is independent of TOP (2131296283) near the top.
   */
  public static final int top = 0x7f090b5d;

  public static final int topContainer = 0x7f090b5e;

  public static final int topHeadImg = 0x7f090b5f;

  public static final int topHonorLl = 0x7f090b60;

  public static final int topInclude = 0x7f090b61;

  public static final int topIv = 0x7f090b62;

  public static final int topLayout = 0x7f090b63;

  public static final int topLevleTv = 0x7f090b64;

  public static final int topLl = 0x7f090b65;

  public static final int topNameTv = 0x7f090b66;

  public static final int topNumTv = 0x7f090b67;

  public static final int topPanel = 0x7f090b68;

  public static final int top_Relinear = 0x7f090b69;

  /**
   * top_back_img starts at 0x7f090b6b because 0x7f090b6a, after top_Relinear (0x7f090b69), belongs
   * to top_back.
   */
  public static final int top_back_img = 0x7f090b6b;

  public static final int top_ca = 0x7f090b6c;

  public static final int top_cancel = 0x7f090b6d;

  public static final int top_img = 0x7f090b6e;

  public static final int top_layout = 0x7f090b6f;

  public static final int top_left_img = 0x7f090b70;

  public static final int top_left_text = 0x7f090b71;

  public static final int top_line = 0x7f090b72;

  public static final int top_linear = 0x7f090b73;

  public static final int top_location_line = 0x7f090b74;

  public static final int top_rela = 0x7f090b75;

  public static final int top_right = 0x7f090b76;

  public static final int top_right2 = 0x7f090b77;

  public static final int top_right_img = 0x7f090b78;

  public static final int top_right_img2 = 0x7f090b79;

  public static final int top_right_text = 0x7f090b7a;

  public static final int top_save = 0x7f090b7b;

// View identifier constants.

    public static final int top_title = 2131299196;// 页面头部标题
    /**
     * The decimal spelling resumes on the line above: top_title's 2131299196 is one past
     * top_save's 0x7f090b7b (2131296256 + 2939 = 2131299195). This line continues at 2131299197.
     */
    public static final int top_title_text = 2131299197;
    public static final int top_title_text_describe = 2131299198;
    public static final int top_title_text_line = 2131299199;
    public static final int top_title_text_three = 2131299200;
    public static final int top_title_text_two = 2131299201;
    public static final int topaddchat_back = 2131299202;
    public static final int topchoice_save = 2131299203;
    public static final int topintro_back = 2131299204;
    public static final int topintro_save = 2131299205;
    public static final int topmenu = 2131299206;
    public static final int topright_btn = 2131299207;// 页面头部右边按钮
    public static final int toptag_back = 2131299208;
    public static final int toptag_save = 2131299209;
    public static final int topuserbasic_back = 2131299210;
    public static final int torch = 2131299211;// 闪光灯
    public static final int totalcoupon = 2131299212;
    public static final int totalcoupon_text = 2131299213;
    public static final int totallist = 2131299214;
    public static final int totallist_text = 2131299215;
    public static final int touch_outside = 2131299216;
    public static final int transition_current_scene = 2131299217;
    public static final int transition_layout_save = 2131299218;
    public static final int transition_position = 2131299219;
    public static final int transition_scene_layoutid_cache = 2131299220;//转场动画
    public static final int transition_transform = 2131299221;
    public static final int tv = 2131299222;
    public static final int tv1 = 2131299223;
    public static final int tv2 = 2131299224;
    public static final int tv3 = 2131299225;
    public static final int tvTitle = 2131299226;
    public static final int tv_PlayPause = 2131299227;
    public static final int tv_Quit = 2131299228;
    public static final int tv_Stop = 2131299229;
    public static final int tv_anim_energy = 2131299230;
    public static final int tv_anim_gold = 2131299231;
    public static final int tv_beauty_recover = 2131299232;
    public static final int tv_chat_video_name = 2131299233;
    public static final int tv_content = 2131299234;
    public static final int tv_control = 2131299235;
    public static final int tv_date_time = 2131299236;
    public static final int tv_duration = 2131299237;
    public static final int tv_empty = 2131299238;
    public static final int tv_folder_name = 2131299239;
    public static final int tv_hotline = 2131299240;
    public static final int tv_img_num = 2131299241;
    public static final int tv_isGif = 2131299242;
    public static final int tv_left = 2131299243;
    public static final int tv_long_chart = 2131299244;
    public static final int tv_message = 2131299245;
    public static final int tv_msg = 2131299246;
    public static final int tv_musicStatus = 2131299247;
    public static final int tv_musicTime = 2131299248;
    public static final int tv_musicTotal = 2131299249;
    public static final int tv_name = 2131299250;
    public static final int tv_nickname = 2131299251;
    public static final int tv_ok = 2131299252;
    public static final int tv_right = 2131299253;
    public static final int tv_right_img = 2131299254;
    public static final int tv_service_time = 2131299255;
    public static final int tv_sign = 2131299256;
    public static final int tv_tab_title = 2131299257;// tab标题
    public static final int tv_title = 2131299258;
    public static final int tv_title_camera = 2131299259;// 标题
    public static final int two_img = 2131299260;// 两张图片
    public static final int txt_button_tips = 2131299261;
    public static final int txt_camera_tips = 2131299262;// 提示文字
    public static final int txt_content = 2131299263;
    public static final int txt_hangup_reason_cancel = 2131299264;
    public static final int txt_isTrtc = 2131299265;
    public static final int txt_notificationLayout = 2131299266;
    public static final int txt_queding = 2131299267;
    public static final int txt_quxiao = 2131299268;
    public static final int txt_signature = 2131299269;
    public static final int txt_step_four = 2131299270;
    public static final int txt_step_one = 2131299271;
    public static final int txt_step_three = 2131299272;
    public static final int txt_step_two = 2131299273;
    public static final int txt_sweet_cicle_item_empty_content = 2131299274;
    public static final int txt_title = 2131299275;
    public static final int txt_toast_message = 2131299276;// toast内容
    public static final int txt_videodatinglayout_name = 2131299277;
    public static final int txt_videodatinglayout_price = 2131299278;
    public static final int txt_videodatinglayout_tags = 2131299279;
    public static final int txt_videodatinglayout_title = 2131299280;
    public static final int ucrop = 2131299281;
    public static final int ucrop_frame = 2131299282;
    public static final int ucrop_mulit_photobox = 2131299283;
    public static final int ucrop_photobox = 2131299284;

    public static final int unchecked = 2131299285;
    public static final int uniform = 2131299286;
    public static final int unlabeled = 2131299287;
    public static final int unread_number_explosion = 2131299288;
    public static final int unread_number_tip = 2131299289;
    public static final int up = 2131299290;
    public static final int update_dialog_btn = 2131299291;
    public static final int update_dialog_close = 2131299292;
    public static final int update_dialog_content = 2131299293;
    public static final int update_dialog_version = 2131299294;
    public static final int update_pwd_btn = 2131299295;
    public static final int update_pwd_new = 2131299296;
    public static final int update_pwd_new_layout = 2131299297;
    public static final int update_pwd_new_show = 2131299298;
    public static final int update_pwd_new_two = 2131299299;
    public static final int update_pwd_new_two_layout = 2131299300;
    public static final int update_pwd_new_two_show = 2131299301;
    public static final int update_pwd_old = 2131299302;
    public static final int update_pwd_old_layout = 2131299303;
    public static final int update_pwd_old_show = 2131299304;
    public static final int update_pwd_top = 2131299305;
    public static final int useLogo = 2131299306;
    public static final int userHeadImg = 2131299307;
    public static final int userNameTv = 2131299308;
    public static final int user_honor = 2131299309;
    public static final int user_honor_layout = 2131299310;
    public static final int user_levle = 2131299311;
    public static final int user_name = 2131299312;
    public static final int user_top_rank_right = 2131299313;
    public static final int user_top_rank_tips = 2131299314;
    public static final int user_top_rank_user1 = 2131299315;
    public static final int user_top_rank_user2 = 2131299316;
    public static final int user_top_rank_user3 = 2131299317;
    public static final int user_top_rank_user_layout = 2131299318;
    public static final int usercenter_tab_line = 2131299319;
    public static final int usercentercoupon_viewpager = 2131299320;
    public static final int usercenterstar_viewpager = 2131299321;
    public static final int usercentertitle = 2131299322;
    public static final int usercouponnumber = 2131299323;
    public static final int usergouponlevle = 2131299324;
    public static final int usergouponname = 2131299325;
    public static final int usergouponsex = 2131299326;
    public static final int usergouponvip = 2131299327;
    public static final int userimg = 2131299328;// 用户头像
    public static final int userimgmenu = 2131299329;
    public static final int userinfo_age = 2131299330;
    public static final int userinfo_answer_layout = 2131299331;
    public static final int userinfo_answer_list = 2131299332;
    public static final int userinfo_auth_play_img = 2131299333;
    public static final int userinfo_back_btn = 2131299334;
    public static final int userinfo_back_icon = 2131299335;
    public static final int userinfo_bottom_menu = 2131299336;

    public static final int userinfo_bottom_title = 2131299337;
    public static final int userinfo_bottom_viewpager = 2131299338;
    public static final int userinfo_content_layout = 2131299339;
    public static final int userinfo_distance = 2131299340;
    public static final int userinfo_edit_add_answer_btn = 2131299341;
    public static final int userinfo_edit_add_answer_img = 2131299342;
    public static final int userinfo_edit_age = 2131299343;
    public static final int userinfo_edit_answer_list = 2131299344;
    public static final int userinfo_edit_auth = 2131299345;
    public static final int userinfo_edit_btn = 2131299346;
    public static final int userinfo_edit_honor = 2131299347;
    public static final int userinfo_edit_icon = 2131299348;
    public static final int userinfo_edit_info_btn = 2131299349;
    public static final int userinfo_edit_info_content = 2131299350;
    public static final int userinfo_edit_info_right = 2131299351;
    public static final int userinfo_edit_info_title = 2131299352;
    public static final int userinfo_edit_level = 2131299353;
    public static final int userinfo_edit_nickname = 2131299354;
    public static final int userinfo_edit_skill_btn = 2131299355;
    public static final int userinfo_edit_skill_layout = 2131299356;
    public static final int userinfo_edit_skill_right = 2131299357;
    public static final int userinfo_edit_skill_title = 2131299358;
    public static final int userinfo_edit_skill_title_text = 2131299359;
    public static final int userinfo_edit_tag_book = 2131299360;
    public static final int userinfo_edit_tag_book_hint = 2131299361;
    public static final int userinfo_edit_tag_book_img = 2131299362;
    public static final int userinfo_edit_tag_book_layout = 2131299363;
    public static final int userinfo_edit_tag_book_right = 2131299364;
    public static final int userinfo_edit_tag_food = 2131299365;
    public static final int userinfo_edit_tag_food_hint = 2131299366;
    public static final int userinfo_edit_tag_food_img = 2131299367;
    public static final int userinfo_edit_tag_food_layout = 2131299368;
    public static final int userinfo_edit_tag_food_right = 2131299369;
    public static final int userinfo_edit_tag_movie = 2131299370;
    public static final int userinfo_edit_tag_movie_hint = 2131299371;
    public static final int userinfo_edit_tag_movie_img = 2131299372;
    public static final int userinfo_edit_tag_movie_layout = 2131299373;
    public static final int userinfo_edit_tag_movie_right = 2131299374;
    public static final int userinfo_edit_tag_music = 2131299375;
    public static final int userinfo_edit_tag_music_hint = 2131299376;
    public static final int userinfo_edit_tag_music_img = 2131299377;
    public static final int userinfo_edit_tag_music_layout = 2131299378;
    public static final int userinfo_edit_tag_music_right = 2131299379;
    public static final int userinfo_edit_tag_sport = 2131299380;
    public static final int userinfo_edit_tag_sport_hint = 2131299381;
    public static final int userinfo_edit_tag_sport_img = 2131299382;
    public static final int userinfo_edit_tag_sport_layout = 2131299383;
    public static final int userinfo_edit_tag_sport_right = 2131299384;
    public static final int userinfo_edit_tag_travel = 2131299385;
    public static final int userinfo_edit_tag_travel_hint = 2131299386;
    public static final int userinfo_edit_tag_travel_img = 2131299387;
    public static final int userinfo_edit_tag_travel_layout = 2131299388;
    public static final int userinfo_edit_tag_travel_right = 2131299389;
    public static final int userinfo_edit_top = 2131299390;
    public static final int userinfo_edit_top_line = 2131299391;
    public static final int userinfo_edit_trade_btn = 2131299392;
    public static final int userinfo_edit_trade_content = 2131299393;
    public static final int userinfo_edit_trade_right = 2131299394;
    public static final int userinfo_edit_trade_title = 2131299395;
    public static final int userinfo_edit_voice_show_btn = 2131299396;
    public static final int userinfo_edit_voice_show_hint = 2131299397;
    public static final int userinfo_edit_voice_show_layout = 2131299398;
    public static final int userinfo_edit_voice_show_length = 2131299399;
    public static final int userinfo_edit_voice_show_play = 2131299400;
    public static final int userinfo_edit_voice_show_play_anim = 2131299401;
    public static final int userinfo_edit_voice_show_right = 2131299402;
    public static final int userinfo_edit_voice_show_title = 2131299403;
    public static final int userinfo_edit_voice_show_title_text = 2131299404;
    public static final int userinfo_empty_layout = 2131299405;
    public static final int userinfo_empty_text = 2131299406;
    public static final int userinfo_fans_icon = 2131299407;
    public static final int userinfo_fans_layout = 2131299408;
    public static final int userinfo_fans_rank1 = 2131299409;
    public static final int userinfo_fans_rank2 = 2131299410;
    public static final int userinfo_fans_rank3 = 2131299411;
    public static final int userinfo_fans_rank_img1 = 2131299412;
    public static final int userinfo_fans_rank_img2 = 2131299413;
    public static final int userinfo_fans_rank_img3 = 2131299414;
    public static final int userinfo_fans_right = 2131299415;
    public static final int userinfo_follow_btn = 2131299416;
    public static final int userinfo_forbidden_layout = 2131299417;
    public static final int userinfo_honor = 2131299418;
    public static final int userinfo_intro = 2131299419;
    public static final int userinfo_level = 2131299420;
    public static final int userinfo_level_girl = 2131299421;
    public static final int userinfo_live = 2131299422;
    public static final int userinfo_live_ripple = 2131299423;
    public static final int userinfo_medal_icon = 2131299424;
    public static final int userinfo_medal_info = 2131299425;
    public static final int userinfo_medal_layout = 2131299426;
    public static final int userinfo_medal_title = 2131299427;
    public static final int userinfo_more_btn = 2131299428;
    public static final int userinfo_more_icon = 2131299429;
    public static final int userinfo_nickname = 2131299430;
    public static final int userinfo_numid = 2131299431;
    public static final int userinfo_parent = 2131299432;
    public static final int userinfo_photo_layout = 2131299433;
    public static final int userinfo_picture_icon = 2131299434;
    public static final int userinfo_picture_num = 2131299435;
    public static final int userinfo_recyclerview = 2131299436;
    public static final int userinfo_same_hobby_icon_layout = 2131299437;
    public static final int userinfo_same_hobby_item = 2131299438;
    public static final int userinfo_same_hobby_title = 2131299439;
    public static final int userinfo_scrollview = 2131299440;
    public static final int userinfo_skill_layout = 2131299441;
    public static final int userinfo_skill_title = 2131299442;
    public static final int userinfo_sweet_btn = 2131299443;
    public static final int userinfo_tag_book = 2131299444;
    public static final int userinfo_tag_book_layout = 2131299445;
    public static final int userinfo_tag_food = 2131299446;
    public static final int userinfo_tag_food_layout = 2131299447;
    public static final int userinfo_tag_layout = 2131299448;
    public static final int userinfo_tag_movie = 2131299449;
    public static final int userinfo_tag_movie_layout = 2131299450;
    public static final int userinfo_tag_music = 2131299451;
    public static final int userinfo_tag_music_layout = 2131299452;
    public static final int userinfo_tag_sport = 2131299453;
    public static final int userinfo_tag_sport_layout = 2131299454;
    public static final int userinfo_tag_travel = 2131299455;
    public static final int userinfo_tag_travel_layout = 2131299456;
    public static final int userinfo_time = 2131299457;
    public static final int userinfo_title_menu = 2131299458;
    public static final int userinfo_title_text = 2131299459;
    public static final int userinfo_to_im = 2131299460;
    public static final int userinfo_to_im_av = 2131299461;
    public static final int userinfo_to_im_av_icon = 2131299462;
    public static final int userinfo_to_im_av_text = 2131299463;
    public static final int userinfo_trade = 2131299464;
    public static final int userinfo_verify_video = 2131299465;
    public static final int userinfo_verify_video_layout = 2131299466;
    public static final int userinfo_viewpager = 2131299467;
    public static final int userinfo_voice_show_layout = 2131299468;
    public static final int userinfo_voice_show_length = 2131299469;
    public static final int userinfo_voice_show_play = 2131299470;
    public static final int userinfo_voice_show_play_anim = 2131299471;
    public static final int usernameEditText = 2131299472;
    public static final int usertodaynumber = 2131299473;
    public static final int v_sweet_cicle_item_empty_bottom_line = 2131299474;
    public static final int verification_code = 2131299475;
    public static final int verification_code_layout = 2131299476;
    public static final int verification_code_tips = 2131299477;
    public static final int verification_code_tips_time = 2131299478;
    public static final int verifyLoginTv = 2131299479;
    public static final int version_layout = 2131299480;
    public static final int version_textview = 2131299481;
    public static final int videoIcon = 2131299482;
    public static final int videoShowLl = 2131299483;
    public static final int videoVerifyTv = 2131299484;
    /**
     * videoView (2131299485) and video_view (2131299504) are different constants nineteen values
     * apart.
     */
    public static final int videoView = 2131299485;
    public static final int video_auth_btn = 2131299486;
    public static final int video_auth_content = 2131299487;
    public static final int video_auth_examplev_v = 2131299488;
    public static final int video_auth_menu = 2131299489;
    public static final int video_auth_tips_top = 2131299490;
    public static final int video_auth_upload_text = 2131299491;
    public static final int video_auth_upload_v = 2131299492;
    public static final int video_btn_bubble_close = 2131299493;
    public static final int video_btn_bubble_frame = 2131299494;
    public static final int video_fw_cover = 2131299495;
    public static final int video_fw_cover_icon = 2131299496;
    public static final int video_fw_frame = 2131299497;
    public static final int video_fw_mask = 2131299498;
    public static final int video_render = 2131299499;
    public static final int video_trim_bottom_bar = 2131299500;
    public static final int video_trim_crop = 2131299501;
    public static final int video_trim_previeww_frame = 2131299502;
    public static final int video_trim_title_bar = 2131299503;
    /**
     * video_view is 2131299504. It is not an alias of videoView (2131299485) despite the similar
     * name.
     */
    public static final int video_view = 2131299504;
    /**
     * This name breaks the alphabetical run, but its value 2131299505 still follows video_view
     * (504) and precedes view (506). Its position in the count matches its position in the file.
     */
    public static final int belmezo_hangup_reason_content = 2131299505;
    public static final int view = 2131299506;
    /**
     * viewPager (2131299507) and view_pager (2131299511) are distinct values four apart, with
     * viewPagerImage, view_offset_helper and view_overlay between them.
     */
    public static final int viewPager = 2131299507;
    public static final int viewPagerImage = 2131299508;
    public static final int view_offset_helper = 2131299509;
    public static final int view_overlay = 2131299510;
    /**
     * view_pager is 2131299511 and view_pager_image is 2131299512. The camel-case viewPager at
     * 2131299507 is a different value.
     */
    public static final int view_pager = 2131299511;
    public static final int view_pager_image = 2131299512;
    public static final int view_progress = 2131299513;
    public static final int view_tag_instance_handle = 2131299514;
    public static final int view_tag_native_id = 2131299515;
    public static final int view_tree_lifecycle_owner = 2131299516;
    public static final int view_tree_saved_state_registry_owner = 2131299517;
    public static final int view_tree_view_model_store_owner = 2131299518;
    public static final int visibilitytitlemenu = 2131299519;
    public static final int visible = 2131299520;
    public static final int visible_removing_fragment_view_tag = 2131299521;
    public static final int vp_main = 2131299522;
    public static final int waiting_img = 2131299523;
    public static final int waiting_txt_continue = 2131299524;
    public static final int waiting_txt_leave = 2131299525;
    public static final int waiting_txt_subtitle = 2131299526;
    public static final int waiting_txt_title = 2131299527;
    public static final int warning_tips_content = 2131299528;
    public static final int watch_image_view = 2131299529;
    public static final int watch_picture_activity_layout = 2131299530;
    public static final int webView = 2131299531;
    public static final int webviewabout = 2131299532;
    public static final int wechatEditText = 2131299533;
    public static final int wechatRb = 2131299534;
    public static final int wechat_firend = 2131299535;
    public static final int wechat_menu = 2131299536;
    public static final int wechat_recharge = 2131299537;
    public static final int week = 2131299538;
    public static final int week_text = 2131299539;
    public static final int weekcoupon = 2131299540;
    public static final int weekcoupon_linear = 2131299541;
    public static final int weekcoupon_text = 2131299542;
    public static final int weekcouponlist = 2131299543;
    public static final int weekcousm = 2131299544;
    public static final int weekcousmnumber = 2131299545;
    public static final int weeknotcontentinfo = 2131299546;
    public static final int wheel_surf_item1 = 2131299547;
    /**
     * wheel_surf_item values follow text order, not numeric order: item1 is 2131299547, item10 to
     * item12 are 548 to 550, and item2 is 551. For example, item1 + 9 = 2131299556, which is
     * item7, not item10.
     */
    public static final int wheel_surf_item10 = 2131299548;
    public static final int wheel_surf_item11 = 2131299549;
    public static final int wheel_surf_item12 = 2131299550;
    public static final int wheel_surf_item2 = 2131299551;
    public static final int wheel_surf_item3 = 2131299552;
    public static final int wheel_surf_item4 = 2131299553;
    public static final int wheel_surf_item5 = 2131299554;
    public static final int wheel_surf_item6 = 2131299555;
    public static final int wheel_surf_item7 = 2131299556;
    public static final int wheel_surf_item8 = 2131299557;
    public static final int wheel_surf_item9 = 2131299558;
    public static final int wheel_surf_item_icon = 2131299559;
    public static final int wheel_surf_item_overlay = 2131299560;
    public static final int wheel_surf_item_text = 2131299561;
    public static final int wheel_surf_item_type = 2131299562;
    public static final int when_playing = 2131299563;
    public static final int whewview = 2131299564;
    public static final int wide = 2131299565;
    public static final int windowmanager_audio_time = 2131299566;
    public static final int withDrawTv = 2131299567;
    public static final int withText = 2131299568;
    public static final int work_space = 2131299569;
    public static final int worm = 2131299570;
    public static final int wrap = 2131299571;
    public static final int wrap_content = 2131299572;
    public static final int wrapper_controls = 2131299573;
    public static final int wrapper_reset_rotate = 2131299574;
    public static final int wrapper_rotate_by_angle = 2131299575;
    public static final int wrapper_states = 2131299576;
    public static final int year = 2131299577;
    public static final int yearTv = 2131299578;
    /**
     * yes_btn (2131299579) and yesbtn (2131299580) are consecutive separate constants that differ
     * only by the underscore.
     */
    public static final int yes_btn = 2131299579;
    /**
     * yesbtn is one above yes_btn. A lookup using either name gets a different value.
     */
    public static final int yesbtn = 2131299580;
    public static final int yhimagemenu = 2131299581;
    public static final int yixin_profile_buddy_operations = 2131299582;
    public static final int zfb_recharge = 2131299583;
    public static final int zhifubaoRb = 2131299584;
    public static final int zoom = 2131299585;
    /**
     * zsimg holds the highest value in the class: 2131299586 − 2131296256 = 3330 = 0xd02, so it is
     * 0x7f090d02. That is still below Integer.MAX_VALUE (2147483647), so each value in the range
     * is a positive int.
     */
    public static final int zsimg = 2131299586;

    static {
        // This block runs once when the class is initialized and assigns each blank final exactly
        // once. Dropping a line fails compilation because the field would be unassigned, and a
        // second assignment fails too. 2131296336 is 0x7f090050.
        actionTv = 2131296336;
        // 2131296421 is 0x7f0900a5, which places agreeTv between ageTv and agreementCb.
        agreeTv = 2131296421;
        // 2131296570 is 0x7f09013a (570 − 256 = 314 = 0x13a).
        birthdayTv = 2131296570;
        // 2131296632 is 0x7f090178 (632 − 256 = 376 = 0x178).
        camera = 2131296632;
        // 2131296633 is 0x7f090179, one past camera.
        cameraMl = 2131296633;
        // 2131296804 is 0x7f090224 (804 − 256 = 548 = 0x224).
        closeIv = 2131296804;
        // 2131296830 is 0x7f09023e (830 − 256 = 574 = 0x23e).
        contentTv = 2131296830;
        // 2131297139 is 0x7f090373, the hex form to compare against the neighbouring entries
        // disableHome (0x7f090372) and discountIv (0x7f090374).
        disagreeTv = 2131297139;
        // 2131297419 is 0x7f09048b, between headImg and headRl.
        headIv = 2131297419;
        // 2131297548 is 0x7f09050c (1292 = 0x50c above the base).
        infoVs = 2131297548;
        // 2131297878 is 0x7f090656 (1622 = 0x656 above the base).
        location = 2131297878;
        // 2131297879 is 0x7f090657, directly after location.
        locationStateTv = 2131297879;
        // 2131297880 is 0x7f090658, directly before loginTv.
        locationTitleTv = 2131297880;
        // 2131297908 is 0x7f090674 (1652 = 0x674 above the base).
        macPhone = 2131297908;
        // 2131297909 is 0x7f090675, directly after macPhone.
        macPhoneMl = 2131297909;
        // 2131298046 is 0x7f0906fe, between mopi_text and msg_item_appface.
        msgTv = 2131298046;
        // 2131298110 is 0x7f09073e, between myuserstartitle and nameTv.
        nameEdt = 2131298110;
        // 2131298224 is 0x7f0907b0, between official_msg_list_lv and okColorButton.
        okBtn = 2131298224;
        // 2131298840 is 0x7f090a18 (2584 = 0xa18 above the base), one past stoke_width_seekbar.
        store = 2131298840;
        // 2131298841 is 0x7f090a19, one below strangeHeadIv's 0x7f090a1a.
        storeMl = 2131298841;
        // 2131299085 is 0x7f090b0d (2829 = 0xb0d above the base), between textView3 and
        // textViewAlreadyRead.
        textView4 = 2131299085;
        // 2131299178 is 0x7f090b6a (2922 = 0xb6a above the base), between top_Relinear and
        // top_back_img.
        top_back = 2131299178;
    }
}
