/*
 * Defines named int constants as public static final fields, with no methods or state. Names are
 * listed in code-point order, so digits sort before capitals, capitals before the underscore and
 * the underscore before lowercase letters, and the values rise strictly down the list, making each
 * value unique. All values lie between 2131296289 and 2131299572, below every value in
 * StringResources and RawResources, so constants from the three classes never collide. As
 * compile-time constants they are copied into reading code, which must be recompiled to see a
 * change.
 */
package app.resources;

public final class ViewIds {
  /**
   * The 39 accessibility_ names from here through accessibility_value take the consecutive values
   * 2131296289 to 2131296327.
   */
  public static final int accessibility_action_clickable_span = 2131296289;
  public static final int accessibility_actions = 2131296290;
  /**
   * The custom action numbers are ordered as text, not as numbers: after _0 (2131296291) and _1
   * (2131296292) comes _10 (2131296293), and _2 appears only after _19. Code that wants the action
   * for index n must use the named constant, because _0 plus n lands on the wrong name for every n
   * from 2 to 31.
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
  /**
   * _3 follows _29 at 2131296314, then come _30 and _31, and the single digits 4 to 9 close the
   * run at 2131296322.
   */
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
  /**
   * The numbering jumps from 2131296327 to 2131296330 here and skips again before action_bar
   * (2131296337), action_bar_root (2131296341) and action_text (2131296355), so adjacent values
   * cannot be derived from one another.
   */
  public static final int action0 = 2131296330;
  public static final int action_bar = 2131296337;
  public static final int action_bar_activity_content = 2131296338;
  public static final int action_bar_container = 2131296339;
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
  public static final int action_text = 2131296355;
  public static final int actions = 2131296356;
  public static final int activity_chooser_view_content = 2131296364;
  public static final int add = 2131296415;
  /**
   * alertTitle follows add because l sorts after d; names are compared character by character on
   * their codes, not word by word.
   */
  public static final int alertTitle = 2131296431;
  public static final int async = 2131296457;
  public static final int auto = 2131296460;
  public static final int blocking = 2131296575;
  public static final int bottom = 2131296580;
  public static final int btn_action = 2131296598;
  public static final int buttonPanel = 2131296606;
  public static final int camera_preview = 2131296635;
  public static final int cancel_action = 2131296638;
  public static final int catalyst_redbox_title = 2131296647;
  public static final int center = 2131296651;
  public static final int centerCrop = 2131296654;
  public static final int centerInside = 2131296655;
  public static final int checkbox = 2131296789;
  public static final int checked = 2131296790;
  public static final int chronometer = 2131296795;
  public static final int container = 2131296824;
  public static final int content = 2131296826;
  public static final int contentPanel = 2131296828;
  public static final int coordinator = 2131296843;
  public static final int custom = 2131296859;
  public static final int customPanel = 2131296860;
  public static final int decor_content_parent = 2131296872;
  public static final int default_activity_button = 2131296873;
  public static final int design_bottom_sheet = 2131296879;
  public static final int design_menu_item_action_area = 2131296880;
  public static final int design_menu_item_action_area_stub = 2131296881;
  public static final int design_menu_item_text = 2131296882;
  public static final int design_navigation_view = 2131296883;
  public static final int dialog_button = 2131296902;
  /**
   * The value jumps here to 2131297189, 287 above dialog_button at 2131296902.
   */
  public static final int edit_query = 2131297189;
  public static final int end = 2131297214;
  public static final int end_padder = 2131297216;
  public static final int expand_activities_button = 2131297260;
  public static final int expanded_menu = 2131297261;
  public static final int fill = 2131297266;
  public static final int filled = 2131297270;
  /**
   * fitBottomStart, fitCenter, fitEnd, fitStart and fitXY sort by their capitals B, C, E, S and X,
   * with values 2131297275 to 2131297280 that skip 2131297279 between fitStart and fitXY.
   */
  public static final int fitBottomStart = 2131297275;
  public static final int fitCenter = 2131297276;
  public static final int fitEnd = 2131297277;
  public static final int fitStart = 2131297278;
  public static final int fitXY = 2131297280;
  public static final int fixed = 2131297282;
  public static final int focusCrop = 2131297290;
  public static final int forever = 2131297304;
  public static final int fps_text = 2131297332;
  public static final int ghost_view = 2131297349;
  public static final int gone = 2131297394;
  public static final int group_divider = 2131297402;
  public static final int home = 2131297427;
  public static final int icon = 2131297432;
  public static final int icon_group = 2131297435;
  public static final int image = 2131297504;
  public static final int img_back = 2131297518;
  public static final int img_image = 2131297522;
  public static final int img_loading = 2131297524;
  public static final int img_sensetime = 2131297526;
  public static final int info = 2131297545;
  public static final int invisible = 2131297575;
  public static final int italic = 2131297585;
  public static final int item_touch_helper_previous_elevation = 2131297590;
  public static final int iv_idel = 2131297607;
  public static final int labeled = 2131297624;
  public static final int largeLabel = 2131297625;
  /**
   * The step-related names follow spelling, not step order: layout_first_step (2131297633) comes
   * before layout_silent_liveness (2131297636), layout_step_four (2131297637) and layout_step_two
   * (2131297638).
   */
  public static final int layout_first_step = 2131297633;
  public static final int layout_silent_liveness = 2131297636;
  public static final int layout_step_four = 2131297637;
  public static final int layout_step_two = 2131297638;
  public static final int left = 2131297641;
  /**
   * line, line1 and line3 precede the line_ names because digits (codes 48 to 57) sort below the
   * underscore (95); the three line_ values, 2131297671 to 2131297673, happen to run
   * first-to-second, second-to-third, third-to-fourth.
   */
  public static final int line = 2131297668;
  public static final int line1 = 2131297669;
  public static final int line3 = 2131297670;
  public static final int line_first_to_second = 2131297671;
  public static final int line_second_to_third = 2131297672;
  public static final int line_third_to_fourth = 2131297673;
  public static final int listMode = 2131297675;
  public static final int list_item = 2131297676;
  public static final int masked = 2131297917;
  public static final int media_actions = 2131297928;
  public static final int message = 2131297933;
  public static final int mini = 2131298003;
  public static final int mtrl_child_content_container = 2131298063;
  public static final int mtrl_internal_children_alpha_tag = 2131298064;
  public static final int multiply = 2131298077;
  public static final int navigation_header_container = 2131298115;
  public static final int none = 2131298195;
  public static final int normal = 2131298196;
  public static final int notification_background = 2131298203;
  public static final int notification_main_column = 2131298204;
  public static final int notification_main_column_container = 2131298205;
  public static final int off = 2131298214;
  public static final int on = 2131298228;
  public static final int outline = 2131298245;
  public static final int overlay_interactive = 2131298248;
  public static final int packed = 2131298260;
  public static final int parallax = 2131298264;
  public static final int parent = 2131298265;
  public static final int parentPanel = 2131298268;
  public static final int parent_matrix = 2131298270;
  public static final int percent = 2131298278;
  public static final int pin = 2131298334;
  public static final int progress_circular = 2131298373;
  public static final int progress_horizontal = 2131298374;
  public static final int radio = 2131298402;
  public static final int react_test_id = 2131298433;
  /**
   * resultIv, resultLl, resultTv1 and resultTv2 take the consecutive values 2131298474 to
   * 2131298477, ordered by the capitals I, L and T.
   */
  public static final int resultIv = 2131298474;
  public static final int resultLl = 2131298475;
  public static final int resultTv1 = 2131298476;
  public static final int resultTv2 = 2131298477;
  public static final int right = 2131298482;
  public static final int right_icon = 2131298490;
  public static final int right_side = 2131298491;
  /**
   * The four ripple_step_ values are consecutive but in spelling order: first 2131298494, fourth
   * 2131298495, second 2131298496, third 2131298497. Adding one to ripple_step_first therefore
   * reaches the fourth step, not the second, so each step must be named directly.
   */
  public static final int ripple_step_first = 2131298494;
  public static final int ripple_step_fourth = 2131298495;
  public static final int ripple_step_second = 2131298496;
  public static final int ripple_step_third = 2131298497;
  public static final int rl = 2131298498;
  /**
   * The nine rn_ names run without gaps from 2131298507 to 2131298515.
   */
  public static final int rn_frame_file = 2131298507;
  public static final int rn_frame_method = 2131298508;
  public static final int rn_redbox_dismiss_button = 2131298509;
  public static final int rn_redbox_line_separator = 2131298510;
  public static final int rn_redbox_loading_indicator = 2131298511;
  public static final int rn_redbox_reload_button = 2131298512;
  public static final int rn_redbox_report_button = 2131298513;
  public static final int rn_redbox_report_label = 2131298514;
  public static final int rn_redbox_stack = 2131298515;
  public static final int save_non_transition_alpha = 2131298676;
  public static final int screen = 2131298689;
  public static final int scrollIndicatorDown = 2131298691;
  public static final int scrollIndicatorUp = 2131298692;
  /**
   * scrollView precedes scrollable because V (86) sorts before a (97); this case-sensitive order,
   * not a case-insensitive one, governs the whole list.
   */
  public static final int scrollView = 2131298693;
  public static final int scrollable = 2131298696;
  public static final int search_badge = 2131298698;
  public static final int search_bar = 2131298699;
  public static final int search_button = 2131298700;
  public static final int search_close_btn = 2131298701;
  public static final int search_edit_frame = 2131298702;
  public static final int search_go_btn = 2131298703;
  public static final int search_mag_icon = 2131298706;
  public static final int search_plate = 2131298708;
  public static final int search_src_text = 2131298709;
  public static final int search_voice_btn = 2131298710;
  public static final int select_dialog_listview = 2131298725;
  public static final int selected = 2131298726;
  public static final int shortcut = 2131298789;
  public static final int smallLabel = 2131298801;
  public static final int snackbar_action = 2131298806;
  public static final int snackbar_text = 2131298807;
  public static final int spacer = 2131298811;
  public static final int split_action_bar = 2131298814;
  public static final int spread = 2131298815;
  public static final int spread_inside = 2131298816;
  public static final int src_atop = 2131298818;
  public static final int src_in = 2131298819;
  public static final int src_over = 2131298820;
  public static final int start = 2131298823;
  public static final int status_bar_latest_event_content = 2131298834;
  public static final int stretch = 2131298846;
  public static final int submenuarrow = 2131298873;
  public static final int submit_area = 2131298879;
  public static final int tabMode = 2131299012;
  public static final int tag_accessibility_actions = 2131299020;
  public static final int tag_accessibility_clickable_spans = 2131299021;
  public static final int tag_accessibility_heading = 2131299022;
  public static final int tag_accessibility_pane_title = 2131299023;
  public static final int tag_screen_reader_focusable = 2131299027;
  public static final int tag_transition_group = 2131299029;
  public static final int tag_unhandled_key_event_manager = 2131299030;
  public static final int tag_unhandled_key_listeners = 2131299031;
  /**
   * text, text2, textSpacerNoButtons, textSpacerNoTitle and textinput_counter show the order
   * digit, capital, lowercase: 2 (50) before S (83) before i (105).
   */
  public static final int text = 2131299073;
  public static final int text2 = 2131299074;
  public static final int textSpacerNoButtons = 2131299078;
  public static final int textSpacerNoTitle = 2131299079;
  public static final int textinput_counter = 2131299096;
  public static final int textinput_error = 2131299097;
  public static final int textinput_helper_text = 2131299098;
  public static final int time = 2131299112;
  public static final int tips = 2131299118;
  /**
   * titleDividerNoCustom sorts before title_template because D (68) is below the underscore (95).
   */
  public static final int title = 2131299123;
  public static final int titleDividerNoCustom = 2131299125;
  public static final int title_template = 2131299132;
  public static final int top = 2131299165;
  public static final int topPanel = 2131299176;
  public static final int touch_outside = 2131299216;
  public static final int transition_current_scene = 2131299217;
  public static final int transition_layout_save = 2131299218;
  public static final int transition_position = 2131299219;
  public static final int transition_scene_layoutid_cache = 2131299220;
  public static final int transition_transform = 2131299221;
  public static final int txt_signature = 2131299269;
  /**
   * The txt_step_ values are again in spelling order, four, one, three, two, at 2131299270 to
   * 2131299273, so txt_step_one is not the lowest of the four and the steps cannot be reached by
   * counting up from it.
   */
  public static final int txt_step_four = 2131299270;
  public static final int txt_step_one = 2131299271;
  public static final int txt_step_three = 2131299272;
  public static final int txt_step_two = 2131299273;
  public static final int txt_title = 2131299275;
  public static final int txt_toast_message = 2131299276;
  public static final int unchecked = 2131299285;
  public static final int uniform = 2131299286;
  public static final int unlabeled = 2131299287;
  public static final int up = 2131299290;
  public static final int view_offset_helper = 2131299509;
  public static final int view_tag_instance_handle = 2131299514;
  public static final int view_tag_native_id = 2131299515;
  public static final int visible = 2131299520;
  public static final int wrap = 2131299571;
  /**
   * This is the largest value in the class, 2131299572, one above wrap; it is still 520,997 below
   * the smallest StringResources value, 2131820569, which keeps the two sets of constants apart.
   */
  public static final int wrap_content = 2131299572;
}
