package app.res.ids;

/**
 * Holds integer view IDs, one constant per view name. Each value follows the Android resource ID
 * layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Code matches these values
 * against the IDs views carry, for example through findViewById or view.getId(). A value here must
 * equal the ID the resource table assigns to that name, or lookups return null or hit the wrong
 * view.
 */
public final class ViewIds {

    /**
     * Example of the ID layout: 0x7f090685 splits into package 0x7f, type 0x09 and entry 0x0685.
     * All constants in this class share the 0x7f09 prefix, so only the low 16 bits differ between
     * them.
     */
    public static final int medal_item_honor_jump = 0x7f090685;

    public static final int medal_item_icon = 0x7f090686;

    public static final int medal_item_title = 0x7f090687;

    /**
     * Entries increase by one per constant in alphabetical order of name, so 0x7f090688 follows
     * 0x7f090687. Adding or renaming a name shifts the index of every later entry, which is why
     * these values cannot be edited by hand in isolation.
     */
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

    public static final int msgTv;

    public static final int msg_item_appface = 0x7f0906ff;

    public static final int msg_item_info = 0x7f090700;

    public static final int msg_item_recover = 0x7f090701;

    public static final int msg_item_sweet_circle_gift_parent = 0x7f090702;

    public static final int msg_item_tips = 0x7f090703;

    public static final int msgtitleone = 0x7f090704;

    public static final int msgtitletwo = 0x7f090705;

    /**
     * The mtrl_ prefixed IDs below are used by the Material Components library inside its own
     * layouts, such as the date picker and calendar. Reusing these names in app layouts makes them
     * resolve to the same ID as the library's views.
     */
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

    /**
     * Every constant is a compile-time int constant, so the compiler inlines it into each class
     * that reads it. Any class that uses a value must be rebuilt when the value changes, or it
     * keeps the old number.
     */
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

    /**
     * Several nearby names differ only in case or separators, for example nickNameTv and
     * nickname_edit, or okBtn and ok_btn. Each one is still a separate ID. A view found under one
     * name will not match the other.
     */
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

    public static final int none = 0x7f090793;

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

    public static final int okBtn;

    public static final int okColorButton = 0x7f0907b1;

    public static final int okTv = 0x7f0907b2;

    /**
     * ok_btn and okBtn are distinct constants with distinct values. Code that checks a clicked
     * view's ID must compare against the one used in that view's layout.
     */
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

    /**
     * The final entry in this range is 0x7f090829. Any entry added after it alphabetically would
     * take the next index in the same 0x7f09 type space.
     */
    public static final int popu_long_click_item_cancel = 0x7f090829;
}
