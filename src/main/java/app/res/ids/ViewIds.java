package app.res.ids;

// Resource IDs of the app's views.
public final class ViewIds {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then
     * a 16-bit entry index. ALT is 2131296256, which is 0x7F090000: package 0x7F, type 0x09, entry
     * 0. Every following constant adds one to the entry index. These are compile-time constants,
     * so Java inlines them into every class that reads them. A value changed here has no effect on
     * already-compiled callers until they are rebuilt. The numbers must match the resource table
     * packaged with the app, so edit them only together with it.
     */
    public static final int ALT = 2131296256;
    public static final int BLOCK = 2131296257;
    public static final int BOTH = 2131296258;
    public static final int BOTTOM = 2131296259;
    public static final int BOTTOM_END = 2131296260;
    public static final int BOTTOM_START = 2131296261;
    /**
     * Names are in plain character-code order, not case-insensitive order. All names starting with
     * an uppercase letter come before all lowercase ones, which is why Backward sits between
     * BOTTOM_START and BaseQuickAdapter. IDs are handed out in that same order, so inserting a
     * name shifts every later number by one.
     */
    public static final int Backward = 2131296262;
    /**
     * Underscores and mixed case are kept exactly as the resource names spell them. A view is
     * looked up by its ID, and code elsewhere refers to these field names, so renaming a field
     * breaks those references.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296263;
    public static final int BaseQuickAdapter_dragging_support = 2131296264;
    public static final int BaseQuickAdapter_swiping_support = 2131296265;
    public static final int BaseQuickAdapter_viewholder_support = 2131296266;
    public static final int CTRL = 2131296267;
    public static final int CropOverlayView = 2131296268;
    public static final int CropProgressBar = 2131296269;
    public static final int FILL = 2131296270;
    public static final int FUNCTION = 2131296271;
    public static final int Forward = 2131296272;
    public static final int ImageView_image = 2131296273;
    public static final int LEFT = 2131296274;
    public static final int META = 2131296275;
    public static final int NONE = 2131296276;
    public static final int NORMAL = 2131296277;
    public static final int RIGHT = 2131296278;
    public static final int SELECT = 2131296279;
    public static final int SHIFT = 2131296280;
    public static final int STROKE = 2131296281;
    public static final int SYM = 2131296282;
    public static final int TOP = 2131296283;
    public static final int TOP_END = 2131296284;
    public static final int TOP_START = 2131296285;
    public static final int TRIANGLE = 2131296286;
    public static final int VideoShowDivider = 2131296287;
    public static final int about_top = 2131296288;
    public static final int accessibility_action_clickable_span = 2131296289;
    public static final int accessibility_actions = 2131296290;
    /**
     * The numeric suffix is sorted as text, not as a number. _0, _1, _10 through _19, then _2, _20
     * and so on. So accessibility_custom_action_2 is 2131296303, which is higher than _19 at
     * 2131296302. Code that maps action n to an ID by adding n to the ID of _0 would get the wrong
     * view. For example, _0 plus 2 gives 2131296293, which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131296291;
    public static final int accessibility_custom_action_1 = 2131296292;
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
    /**
     * _4 is 2131296317, three past _31 at 2131296316... no: _31 is 2131296316 and _4 follows it
     * directly. Only the single-digit suffixes 4 to 9 run in numeric order here.
     */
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
    /**
     * From here on the names are lowercase and continue the same text ordering. Digits sort before
     * letters, so action0 precedes action1Tv.
     */
    public static final int accordion = 2131296328;
    public static final int action = 2131296329;
    /**
     * action0 and action1Tv are neighbouring entries only because of sort order. Their IDs carry
     * no meaning beyond being unique within this type.
     */
    public static final int action0 = 2131296330;
    public static final int action1Tv = 2131296331;
    public static final int action2Tv = 2131296332;
    public static final int actionArrowIv = 2131296333;
    public static final int actionBtn = 2131296334;
    public static final int actionRl = 2131296335;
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
     * bottom and BOTTOM are separate constants with different values, 2131296580 and 2131296259.
     * Names differing only in case are distinct both here and in the resource table.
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
    public static final int camera;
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
    /**
     * center, centerBottom, centerCrop and the other center names each have their own ID. Code
     * that tests for one of them must compare against that exact constant. No range or prefix
     * groups them.
     */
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
    /**
     * This is the last entry, 417 past ALT. 2131296673 minus 2131296256 is 417, giving 0x7F0901A1.
     * The entry index is 16 bits, so the type can hold at most 65536 IDs before the numbering
     * would spill into the type byte.
     */
    public static final int chat_audio_bottom_recept_view = 2131296673;
}
