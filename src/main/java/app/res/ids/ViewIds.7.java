package app.res.ids;

/**
 * Resource IDs of the views in the app's layouts.
 */
public final class ViewIds {
  // These four are given their values elsewhere in this class.
  public static final int store;

  /**
   * Blank finals like this one and store are not compile-time constants, so, unlike the
   * initialized ids below, they cannot serve as case labels in a switch. Java also requires each
   * of them to be assigned exactly once, in a static initializer, before the class finishes
   * initializing.
   */
  public static final int storeMl;

  /**
   * Like store, this must be assigned exactly once, or the class fails to compile.
   */
  public static final int top_back;

  /**
   * Like store, this must be assigned exactly once. The listed values jump from textView3
   * (0x7f090b0c) to textViewAlreadyRead (0x7f090b0e), so whatever value this gets must not collide
   * with any id listed here.
   */
  public static final int textView4;

  /**
   * From here on, each id is a compile-time constant that javac copies into every class that reads
   * it. Changing a value here has no effect on already compiled callers until they are recompiled
   * too.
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

  /**
   * The next listed value is 0x7f090a1a, so 0x7f090a18 and 0x7f090a19 are not taken by any field
   * initialized in this class. A new id placed there must still avoid the values given to the
   * blank finals above.
   */
  public static final int stoke_width_seekbar = 0x7f090a17;

  /**
   * The ids continue in one ascending run after the skipped values. Every value in the class must
   * stay distinct, because a lookup by id cannot tell two views with the same id apart.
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

  /**
   * The four speed radio buttons are consecutive, 0x7f090a5f to 0x7f090a62. The digits in each
   * name stand as written and are not renumbered here.
   */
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

  /**
   * Ids img1 through img9 run in one unbroken ascending block, 0x7f090a86 to 0x7f090a8e. Code that
   * walks them by adding to the first id depends on that order staying unbroken.
   */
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

  public static final int tabLayout = 0x7f090ac3;

  public static final int tabMode = 0x7f090ac4;

  public static final int tab_FindFragment_title = 0x7f090ac5;

  public static final int tab_close = 0x7f090ac6;

  public static final int tab_fans = 0x7f090ac7;

  public static final int tab_follow = 0x7f090ac8;

  public static final int tablayout = 0x7f090ac9;

  /**
   * tablayout1 is separate from tablayout and tabLayout. Field names are case-sensitive, so these
   * three ids name different views.
   */
  public static final int tablayout1 = 0x7f090aca;

  public static final int tabtitle = 0x7f090acb;

  /**
   * These tag_ ids occupy one contiguous block. Ids used as view tag keys must not reuse any value
   * already taken by a view id.
   */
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

  /**
   * Each roomid entry has a _flag and a _label companion that follow it directly. The first group
   * runs 0x7f090af0 to 0x7f090af2 and the second 0x7f090af3 to 0x7f090af5.
   */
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

  /**
   * 0x7f090b0d is not used by any initialized field here, which leaves the numbering one step
   * short before textViewAlreadyRead.
   */
  public static final int textView3 = 0x7f090b0c;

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

  public static final int toolBar = 0x7f090b59;

  /**
   * toolBar and toolbar likewise differ only in case and hold different ids, so swapping one for
   * the other would find a different view, or none.
   */
  public static final int toolbar = 0x7f090b5a;

  public static final int toolbar_layout = 0x7f090b5b;

  public static final int toolbar_title = 0x7f090b5c;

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

  /**
   * 0x7f090b6a is skipped between this id and top_back_img. Names here sort in ASCII order, so the
   * capital R in top_Relinear places it before the lowercase top_ names.
   */
  public static final int top_Relinear = 0x7f090b69;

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
}
