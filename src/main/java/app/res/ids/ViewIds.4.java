package app.res.ids;

// View id constants.
public final class ViewIds {

    /**
     * First and lowest assigned id here. Each later assigned entry is this value plus its position
     * in the list, so the 2131297487 + n pattern can be checked by eye.
     */
    public static final int im_gift_text_label = 2131297487;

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

    /**
     * Despite the generic name, this is one id among many and is not shared with any other
     * constant in the list.
     */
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

    /**
     * This is a view id number, 2131297575, and not a visibility flag. It must not be passed where
     * a visibility value is expected.
     */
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

    /**
     * This is a view id number, not a text style flag, even though the name reads like one.
     */
    public static final int italic = 2131297585;

    public static final int item_bg = 2131297586;

    public static final int item_level = 2131297587;

    public static final int item_nickname = 2131297588;

    public static final int item_state = 2131297589;

    /**
     * This is a plain id constant like the rest. Its value follows item_state by one: 2131297589 +
     * 1 = 2131297590.
     */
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

    /**
     * An int id like every other entry. Any code that keys data on it depends on this value
     * staying unique within the list.
     */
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
     * left through leftTopCrop are seven consecutive ids, 2131297641 to 2131297647. These are id
     * numbers, not gravity or alignment flags.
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

    public static final int location;

    public static final int locationStateTv;

    public static final int locationTitleTv;

    public static final int loginTv = 2131297881;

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

    public static final int macPhone;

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

    /**
     * This is a view id, 2131297921, not a layout size value. Using it as a width or height would
     * give a huge positive size.
     */
    public static final int match_parent = 2131297921;

    public static final int mebai_menu = 2131297922;

    public static final int mebai_text = 2131297923;

    /**
     * Last and highest id here, 2131297924. A new entry that kept the one-step rise would take
     * 2131297925, provided no other constant already uses that value.
     */
    public static final int medal_item_content = 2131297924;
}
