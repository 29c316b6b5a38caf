package app.res.ids;

// View resource ID constants.
public final class ViewIds {
	/**
	 * Each value is a packed Android resource ID: 0x7F is the app package, 0x09 is the resource
	 * type shared by every entry here, and the low 16 bits are the entry index. All values must
	 * stay unique and match the IDs the resource build assigns to the same names. Otherwise
	 * findViewById and similar calls silently return the wrong view or null. These are
	 * compile-time constants, so javac copies them into every class that reads them. Changing a
	 * value only takes effect after those callers are recompiled as well.
	 */
	public final static int popu_long_click_item_copy = 0x7F09082B;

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
	/**
	 * From here the entry indices run mostly in sequence, from 0x839 upward. The field order is
	 * not the lookup order, so entries can be moved around freely as long as each value stays tied
	 * to its name.
	 */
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
	 * prop_left_group comes last in its block but has the lowest index of the group, 0x848, just
	 * below prop_left_image at 0x849. The entries were ordered by name somewhere else, so keep
	 * this value as written.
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
	 * protocol_top (0x852) fills the index between prop_switch_text (0x851) and ps_two_content
	 * (0x853), even though it is declared after the pull_to_* entries.
	 */
	public final static int protocol_top = 0x7F090852;
	public final static int qqEditText = 0x7F09085E;
	public final static int qq_menu = 0x7F09085F;
	public final static int qqqznoe_menu = 0x7F090860;
	public final static int radio = 0x7F090862;
	public final static int radio_beauty = 0x7F090863;
	public final static int radio_body = 0x7F090864;
	/**
	 * redEye is declared among the radio_* entries, but its index 0x897 belongs between
	 * recycler_view (0x896) and redSeekBar (0x898). No two entries may share an index, so check
	 * both neighbours before editing either one.
	 */
	public final static int redEye = 0x7F090897;
	public final static int radio_makeup = 0x7F090865;
	public final static int radio_sticker = 0x7F090866;
	/**
	 * radial (0x861) sits numerically just before radio (0x862), even though it is declared after
	 * the radio_* group.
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
	 * rankTv (0x86A) falls between rank3 (0x869) and rank_hour_empty (0x86B), not after
	 * rank_hour_top_right.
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
	 * recyclerView and recycler_view (next entry) are separate resources with different indices
	 * (0x895 and 0x896). A lookup with one name will not find a view that was declared with the
	 * other.
	 */
	public final static int recyclerView = 0x7F090895;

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
	 * Index 0x96C is skipped here because it belongs to rotate_scroll_wheel, declared further
	 * down.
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

	public final static int scb = 0x7F09097B;
	public final static int score_not_enough_btn = 0x7F09097D;
	public final static int score_not_enough_close_icon = 0x7F09097E;
	public final static int score_not_enough_content = 0x7F09097F;
	public final static int score_not_enough_icon = 0x7F090980;
	public final static int screen = 0x7F090981;
	public final static int scroll = 0x7F090982;

	/**
	 * The Up and Down indicators are declared in reverse index order: Down is 0x983 and Up is
	 * 0x984.
	 */
	public final static int scrollIndicatorUp = 0x7F090984;
	public final static int scrollIndicatorDown = 0x7F090983;

	/**
	 * rotate_scroll_wheel takes index 0x96C, between rotate_menu (0x96B) and round (0x96D).
	 */
	public final static int rotate_scroll_wheel = 0x7F09096C;

	/**
	 * scale_scroll_wheel (0x978) falls between scale_in (0x977) and scanner (0x979).
	 */
	public final static int scale_scroll_wheel = 0x7F090978;
	/**
	 * scrollView (0x985) and scroll_view (0x987) are separate IDs, and neither can stand in for
	 * the other.
	 */
	public final static int scrollView = 0x7F090985;
	public final static int scroll_layout = 0x7F090986;
	public final static int scroll_view = 0x7F090987;

	/**
	 * rv_topbar (0x972) falls between rtv_msg_tip (0x971) and save_btn (0x973).
	 */
	public final static int rv_topbar = 0x7F090972;
	public final static int scrollable = 0x7F090988;
	/**
	 * searchBtn (0x989) and searchbtn (0x997) differ only in case but are separate resources. Java
	 * field names are case-sensitive, so both fields can exist side by side.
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

	/**
	 * The search_* entries are declared out of index order; search_badge (0x98A) and search_bar
	 * (0x98B) come first numerically.
	 */
	public final static int search_bar = 0x7F09098B;

	public final static int search_badge = 0x7F09098A;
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
	 * select_bar_layout and select_dialog_listview (0x9A4, 0x9A5) come after selectBoyIv and
	 * selectGirlIv (0x9A2, 0x9A3) in index order.
	 */
	public final static int select_bar_layout = 0x7F0909A4;
	public final static int select_dialog_listview = 0x7F0909A5;
	public final static int selectBoyIv = 0x7F0909A2;
	public final static int selectGirlIv = 0x7F0909A3;
	public final static int selected = 0x7F0909A6;
	public final static int selectedimg = 0x7F0909A7;

	public final static int send_orignal_picture_root = 0x7F0909A8;

	public final static int sensation3_text = 0x7F0909AA;

	/**
	 * sensation3 (0x9A9) comes before sensation3_text (0x9AA) numerically.
	 */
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
	 * The sex_select_* entries start at 0x9BB because sexSureTv, sexText and sexVs, declared
	 * below, hold 0x9B8 to 0x9BA.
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
}
