package app.res.ids;

// View identifier constants.
public final class ViewIds {

    /**
     * The fields from here through top_back have no initializer, so they are blank finals and each
     * must be assigned exactly once in the static block at the end of the class. Leaving one out,
     * or assigning one twice, is a compile error. They are not compile-time constants, so they
     * cannot be used as case labels in a switch. Other classes read their current value when this
     * class is initialized rather than copying a number into their own code.
     */
    public static final int actionTv;
    public static final int agreeTv;
    public static final int birthdayTv;
    /**
     * These field names repeat in pairs, such as camera and cameraMl. Their values in the static
     * block are also adjacent, one apart: 2131296632 and 2131296633.
     */
    public static final int camera;
    public static final int cameraMl;
    public static final int closeIv;
    public static final int contentTv;
    public static final int disagreeTv;
    public static final int headIv;
    public static final int infoVs;
    public static final int location;
    public static final int locationStateTv;
    public static final int locationTitleTv;
    public static final int macPhone;
    public static final int macPhoneMl;
    public static final int msgTv;
    public static final int nameEdt;
    public static final int okBtn;
    public static final int store;
    public static final int storeMl;
    public static final int textView4;
    /**
     * The value of top_back is set in the static block, not here. Its value is 2131299178, which
     * is 18 below top_title. The 17 values in between are not used by any field in this class.
     */
    public static final int top_back;// 页面头部回退按钮
    /**
     * From here on, each field has a constant initializer, so it is a compile-time constant. The
     * compiler copies these numbers into every class that reads them. If a value here changes,
     * every class that uses it must be recompiled, or it keeps the old number. These constants can
     * be used as switch case labels.
     */
    public static final int top_title = 2131299196;// 页面头部标题
    /**
     * The values rise by exactly one per field, in the same order as the names, from 2131299196 at
     * top_title to 2131299586 at zsimg. That is 391 fields, since 2131299586 - 2131299196 + 1 =
     * 391. No value repeats.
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
    /**
     * The run continues without a break across the blank line that follows: ucrop_photobox is
     * 2131299284 and unchecked is 2131299285.
     */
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
    /**
     * The run continues without a break across the blank line that follows: userinfo_bottom_menu
     * is 2131299336 and userinfo_bottom_title is 2131299337.
     */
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
    public static final int video_view = 2131299504;
    public static final int belmezo_hangup_reason_content = 2131299505;
    public static final int view = 2131299506;
    public static final int viewPager = 2131299507;
    public static final int viewPagerImage = 2131299508;
    public static final int view_offset_helper = 2131299509;
    public static final int view_overlay = 2131299510;
    public static final int view_pager = 2131299511;
    public static final int view_pager_image = 2131299512;
    public static final int view_progress = 2131299513;
    /**
     * The two view_tag ids are 2131299514 and 2131299515, and they differ from each other. Code
     * that stores a view tag under one of these keys reads it back only under the same key.
     */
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
     * These fields follow string order, not numeric order. wheel_surf_item10 through
     * wheel_surf_item12 come right after wheel_surf_item1, with values 2131299548 through
     * 2131299550. wheel_surf_item2 has the value 2131299551. Code that walks the items by adding
     * to the value of wheel_surf_item1 therefore reaches item10 first, not item2.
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
     * yes_btn and yesbtn are two separate fields with distinct values, 2131299579 and 2131299580.
     * Using one in place of the other refers to a different view.
     */
    public static final int yes_btn = 2131299579;
    public static final int yesbtn = 2131299580;
    public static final int yhimagemenu = 2131299581;
    public static final int yixin_profile_buddy_operations = 2131299582;
    public static final int zfb_recharge = 2131299583;
    public static final int zhifubaoRb = 2131299584;
    public static final int zoom = 2131299585;
    public static final int zsimg = 2131299586;

    static {
        // Each blank final declared at the top of the class gets its only assignment in this
        // block. The order of the assignments does not matter, because each right-hand side is a
        // literal. All of these values are below top_title's 2131299196, so they never collide
        // with the constants declared with initializers. For example, textView4 is 2131299085,
        // which is 111 below top_title.
        actionTv = 2131296336;
        agreeTv = 2131296421;
        birthdayTv = 2131296570;
        camera = 2131296632;
        cameraMl = 2131296633;
        // Values in this block rise with the name order, from actionTv at 2131296336 up to
        // top_back at 2131299178. Unlike the initialized constants, they are not consecutive:
        // closeIv is 2131296804 and contentTv is 2131296830, a gap of 26.
        closeIv = 2131296804;
        contentTv = 2131296830;
        disagreeTv = 2131297139;
        headIv = 2131297419;
        infoVs = 2131297548;
        location = 2131297878;
        locationStateTv = 2131297879;
        locationTitleTv = 2131297880;
        // macPhone and macPhoneMl are one apart, at 2131297908 and 2131297909. The same holds for
        // store and storeMl, at 2131298840 and 2131298841.
        macPhone = 2131297908;
        macPhoneMl = 2131297909;
        msgTv = 2131298046;
        nameEdt = 2131298110;
        okBtn = 2131298224;
        store = 2131298840;
        storeMl = 2131298841;
        textView4 = 2131299085;
        top_back = 2131299178;
    }
}
