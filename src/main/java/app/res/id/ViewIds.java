/*
 * Holds int identifiers for views as public static final fields of a final class, so other code
 * can look up or tag views by a shared number instead of repeating the literal. Most fields get
 * their value in the declaration and are compile-time constants. Eleven blank finals get theirs in
 * the static initializer at the end, when the class is first initialized. Every value is larger
 * than the one declared before it, in the same order as the field names sorted by character code,
 * so no two fields share a value. The class declares no methods and holds no mutable state.
 */
package app.res.id;

/**
 * 此文件记录View id的值
 * */
public final class ViewIds {
  /**
   * Names that start with an upper-case letter come first because upper-case letters sort before
   * lower-case ones. BLOCK, at 2131296257, is the smallest value in the class, and each later
   * field holds a larger number than the one before it, so a new value can be checked for a clash
   * against its two neighbours.
   */
  public static final int BLOCK = 2131296257;
  public static final int BOTH = 2131296258;
  public static final int BOTTOM = 2131296259;
  /**
   * Backward follows BOTTOM because 'O' sorts before 'a'. Its value 2131296262 is three above
   * BOTTOM's 2131296259, so the values rise with the order but are not consecutive, and no id can
   * be worked out by adding an offset to another.
   */
  public static final int Backward = 2131296262;
  public static final int Forward = 2131296272;
  public static final int LEFT = 2131296274;
  public static final int NONE = 2131296276;
  public static final int NORMAL = 2131296277;
  public static final int RIGHT = 2131296278;
  public static final int SELECT = 2131296279;
  /**
   * TOP and top are separate fields because Java names are case-sensitive. TOP is 2131296283 while
   * top is 2131299165, so changing the case of a reference compiles and quietly selects a
   * different id; LEFT/left, RIGHT/right and BOTTOM/bottom behave the same way.
   */
  public static final int TOP = 2131296283;
  public static final int TRIANGLE = 2131296286;
  public static final int accessibility_action_clickable_span = 2131296289;
  /**
   * The accessibility_custom_action fields are ordered by their names as text, so _1 is followed
   * by _10 through _19 and only then by _2. Action N is therefore not action_0 plus N: _0 is
   * 2131296291 and _10 is 2131296293, but _2 is 2131296303, twelve above _0.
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
  /**
   * _2 is eleven above _1 (2131296292) because the ten fields _10 to _19 sit between them. Code
   * that picks one of these ids from an index must map each index to its own field rather than
   * compute it.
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
  /**
   * _9 closes the group at 2131296322. The 32 fields _0 to _31 fill all 32 values from 2131296291
   * to 2131296322 without a gap, even though their index order is not numeric.
   */
  public static final int accessibility_custom_action_9 = 2131296322;
  public static final int accordion = 2131296328;
  public static final int action = 2131296329;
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
  public static final int alertTitle = 2131296431;
  public static final int allsize_textview = 2131296436;
  public static final int always = 2131296437;
  public static final int appsize_textview = 2131296452;
  public static final int async = 2131296457;
  public static final int auto = 2131296460;
  public static final int beginning = 2131296557;
  public static final int blocking = 2131296575;
  public static final int bottom = 2131296580;
  public static final int btnCancel = 2131296596;
  public static final int btnSubmit = 2131296597;
  public static final int buttonPanel = 2131296606;
  public static final int bvp_layout_indicator = 2131296609;
  public static final int cancel_action = 2131296638;
  public static final int cancel_bg = 2131296639;
  public static final int cancel_imageview = 2131296642;
  public static final int center = 2131296651;
  public static final int centerCrop = 2131296654;
  public static final int centerInside = 2131296655;
  public static final int checkbox = 2131296789;
  public static final int checked = 2131296790;
  public static final int chronometer = 2131296795;
  public static final int circle = 2131296796;
  public static final int collapseActionView = 2131296816;
  public static final int container = 2131296824;
  public static final int content = 2131296826;
  public static final int contentPanel = 2131296828;
  public static final int content_container = 2131296832;
  public static final int content_layout = 2131296833;
  public static final int content_textview = 2131296834;
  public static final int continuous = 2131296835;
  public static final int continuous_texts_ends = 2131296836;
  public static final int coordinator = 2131296843;
  public static final int custom = 2131296859;
  public static final int customPanel = 2131296860;
  public static final int dash = 2131296868;
  public static final int day = 2131296870;
  public static final int decor_content_parent = 2131296872;
  public static final int default_activity_button = 2131296873;
  public static final int depth = 2131296876;
  public static final int design_bottom_sheet = 2131296879;
  public static final int design_menu_item_action_area = 2131296880;
  public static final int design_menu_item_action_area_stub = 2131296881;
  public static final int design_menu_item_text = 2131296882;
  public static final int design_navigation_view = 2131296883;
  public static final int dialog_button = 2131296902;
  public static final int disableHome = 2131297138;
  public static final int discrete_ticks = 2131297141;
  public static final int discrete_ticks_texts = 2131297142;
  public static final int discrete_ticks_texts_ends = 2131297143;
  public static final int divider = 2131297146;
  public static final int download_info_progress = 2131297152;
  public static final int edit_query = 2131297189;
  public static final int enable_service_text = 2131297213;
  public static final int end = 2131297214;
  public static final int end_padder = 2131297216;
  /**
   * This field is declared without a value, so unlike the fields around it, it is not a
   * compile-time constant. Its number, 2131297218, is set by the static initializer below. It
   * cannot be a switch case label or an annotation value, and each read goes through the field
   * instead of being copied into the calling class.
   */
  public static final int end_viewstub;
  public static final int exo_artwork = 2131297239;
  public static final int exo_content_frame = 2131297241;
  public static final int exo_controller_placeholder = 2131297243;
  public static final int exo_duration = 2131297244;
  public static final int exo_ffwd = 2131297246;
  public static final int exo_next = 2131297247;
  public static final int exo_overlay = 2131297248;
  public static final int exo_pause = 2131297249;
  public static final int exo_play = 2131297250;
  public static final int exo_position = 2131297251;
  public static final int exo_prev = 2131297252;
  public static final int exo_progress = 2131297253;
  public static final int exo_rew = 2131297255;
  public static final int exo_shutter = 2131297257;
  public static final int exo_subtitles = 2131297258;
  public static final int expand_activities_button = 2131297260;
  public static final int expanded_menu = 2131297261;
  public static final int fill = 2131297266;
  public static final int filled = 2131297270;
  public static final int fit = 2131297274;
  public static final int fitBottomStart = 2131297275;
  public static final int fitCenter = 2131297276;
  public static final int fitEnd = 2131297277;
  public static final int fitStart = 2131297278;
  public static final int fitXY = 2131297280;
  public static final int fixed = 2131297282;
  public static final int fixed_height = 2131297283;
  public static final int fixed_width = 2131297284;
  public static final int focusCrop = 2131297290;
  public static final int forever = 2131297304;
  public static final int ghost_view = 2131297349;
  public static final int glide_custom_view_target_tag = 2131297389;
  public static final int gone = 2131297394;
  public static final int group_divider = 2131297402;
  public static final int hms_message_text = 2131297423;
  public static final int hms_progress_bar = 2131297424;
  public static final int hms_progress_text = 2131297425;
  public static final int home = 2131297427;
  public static final int homeAsUp = 2131297428;
  public static final int hour = 2131297429;
  public static final int icon = 2131297432;
  public static final int icon_group = 2131297435;
  public static final int ifRoom = 2131297444;
  public static final int image = 2131297504;
  public static final int immersion_fits_layout_overlap = 2131297533;
  public static final int immersion_navigation_bar_view = 2131297534;
  public static final int immersion_status_bar_view = 2131297535;
  public static final int indicator_arrow = 2131297541;
  public static final int indicator_container = 2131297542;
  public static final int indicator_view = 2131297543;
  public static final int info = 2131297545;
  public static final int invisible = 2131297575;
  public static final int isb_progress = 2131297584;
  public static final int italic = 2131297585;
  public static final int item_touch_helper_previous_elevation = 2131297590;
  public static final int iv_tab_icon = 2131297617;
  public static final int labeled = 2131297624;
  public static final int largeLabel = 2131297625;
  /**
   * This is another blank final. The static initializer gives it 2131297629, which keeps it
   * between largeLabel (2131297625) and left (2131297641) in the rising sequence.
   */
  public static final int last_refresh_time;
  public static final int left = 2131297641;
  public static final int line = 2131297668;
  public static final int line1 = 2131297669;
  public static final int line3 = 2131297670;
  public static final int linear = 2131297674;
  public static final int listMode = 2131297675;
  public static final int list_item = 2131297676;
  /**
   * listview_header_arrow is a blank final set to 2131297678, and listview_header_progressbar is
   * set to 2131297680. They interleave with the constant listview_header_content (2131297679) and
   * listview_header_text (2131297681), so the four header ids are consecutive.
   */
  public static final int listview_header_arrow;
  public static final int listview_header_content = 2131297679;
  /**
   * Because this field is set in the static initializer, a switch over the four header ids can use
   * only listview_header_content and listview_header_text as case labels.
   */
  public static final int listview_header_progressbar;
  public static final int listview_header_text = 2131297681;
  public static final int ll_tap = 2131297868;
  /**
   * loading_end_text, loading_progressbar and loading_text are blank finals set to 2131297872,
   * 2131297874 and 2131297875. With the constant loading_view at 2131297876 and loading_viewstub
   * at 2131297877, they form a run of values whose only gap is 2131297873, which no field here
   * holds.
   */
  public static final int loading_end_text;
  public static final int loading_progressbar;
  public static final int loading_text;
  public static final int loading_view = 2131297876;
  /**
   * This blank final is assigned 2131297877, one above loading_view. Among these loading ids, only
   * loading_view is a constant expression.
   */
  public static final int loading_viewstub;
  public static final int masked = 2131297917;
  public static final int match_parent = 2131297921;
  public static final int media_actions = 2131297928;
  public static final int message = 2131297933;
  public static final int middle = 2131298001;
  public static final int min = 2131298002;
  public static final int mini = 2131298003;
  public static final int month = 2131298031;
  public static final int mtrl_child_content_container = 2131298063;
  public static final int mtrl_internal_children_alpha_tag = 2131298064;
  public static final int multi_page = 2131298074;
  public static final int multi_page_overlap = 2131298075;
  public static final int multi_page_scale = 2131298076;
  public static final int multiply = 2131298077;
  public static final int name_layout = 2131298112;
  public static final int name_textview = 2131298113;
  public static final int navigation_header_container = 2131298115;
  /**
   * network_error_text and network_error_viewstub are blank finals set to 2131298117 and
   * 2131298118, just below the constant never at 2131298119.
   */
  public static final int network_error_text;
  public static final int network_error_viewstub;
  public static final int never = 2131298119;
  /**
   * none and NONE are different fields, at 2131298195 and 2131296276. The same holds for normal
   * and NORMAL, at 2131298196 and 2131296277.
   */
  public static final int none = 2131298195;
  public static final int normal = 2131298196;
  public static final int notification_background = 2131298203;
  public static final int notification_main_column = 2131298204;
  public static final int notification_main_column_container = 2131298205;
  public static final int off = 2131298214;
  public static final int on = 2131298228;
  public static final int options1 = 2131298240;
  public static final int options2 = 2131298241;
  public static final int options3 = 2131298242;
  public static final int optionspicker = 2131298243;
  public static final int outline = 2131298245;
  public static final int outmost_container = 2131298246;
  public static final int oval = 2131298247;
  public static final int packed = 2131298260;
  public static final int parallax = 2131298264;
  public static final int parent = 2131298265;
  public static final int parentPanel = 2131298268;
  public static final int parent_matrix = 2131298270;
  public static final int percent = 2131298278;
  public static final int pin = 2131298334;
  public static final int progress_circular = 2131298373;
  public static final int progress_horizontal = 2131298374;
  public static final int radial = 2131298401;
  public static final int radio = 2131298402;
  public static final int rec = 2131298435;
  public static final int rectangle = 2131298452;
  /**
   * This blank final is set to 2131298460 in the static initializer, placing it between rectangle
   * (2131298452) and right (2131298482).
   */
  public static final int refresh_status_textview;
  /**
   * right is 2131298482, while RIGHT is 2131296278. right_icon and right_side follow at 2131298490
   * and 2131298491.
   */
  public static final int right = 2131298482;
  public static final int right_icon = 2131298490;
  public static final int right_side = 2131298491;
  public static final int ring = 2131298493;
  public static final int round_rect = 2131298670;
  public static final int rounded_corners = 2131298672;
  public static final int rtv_msg_tip = 2131298673;
  public static final int rv_topbar = 2131298674;
  public static final int save_non_transition_alpha = 2131298676;
  public static final int scale_in = 2131298679;
  public static final int screen = 2131298689;
  public static final int scrollIndicatorDown = 2131298691;
  public static final int scrollIndicatorUp = 2131298692;
  public static final int scrollView = 2131298693;
  public static final int scroll_layout = 2131298694;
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
  public static final int second = 2131298714;
  public static final int select_dialog_listview = 2131298725;
  public static final int selected = 2131298726;
  public static final int shortcut = 2131298789;
  public static final int showCustom = 2131298790;
  public static final int showHome = 2131298791;
  public static final int showTitle = 2131298792;
  public static final int size_layout = 2131298794;
  public static final int smallLabel = 2131298801;
  public static final int smooth = 2131298805;
  public static final int snackbar_action = 2131298806;
  public static final int snackbar_text = 2131298807;
  public static final int spacer = 2131298811;
  public static final int split_action_bar = 2131298814;
  public static final int spread = 2131298815;
  public static final int spread_inside = 2131298816;
  public static final int square_corners = 2131298817;
  public static final int src_atop = 2131298818;
  public static final int src_in = 2131298819;
  public static final int src_over = 2131298820;
  public static final int stack = 2131298821;
  public static final int start = 2131298823;
  public static final int status_bar_latest_event_content = 2131298834;
  public static final int stretch = 2131298846;
  public static final int submenuarrow = 2131298873;
  public static final int submit_area = 2131298879;
  public static final int surface_view = 2131298936;
  public static final int sweep = 2131298937;
  public static final int swipe_content = 2131299005;
  public static final int swipe_left = 2131299006;
  public static final int swipe_right = 2131299007;
  public static final int tabMode = 2131299012;
  public static final int tag_accessibility_actions = 2131299020;
  public static final int tag_accessibility_clickable_spans = 2131299021;
  public static final int tag_accessibility_heading = 2131299022;
  public static final int tag_accessibility_pane_title = 2131299023;
  public static final int tag_screen_reader_focusable = 2131299027;
  public static final int tag_transition_group = 2131299029;
  public static final int tag_unhandled_key_event_manager = 2131299030;
  public static final int tag_unhandled_key_listeners = 2131299031;
  public static final int text = 2131299073;
  public static final int text2 = 2131299074;
  public static final int textSpacerNoButtons = 2131299078;
  public static final int textSpacerNoTitle = 2131299079;
  public static final int textinput_counter = 2131299096;
  public static final int textinput_error = 2131299097;
  public static final int textinput_helper_text = 2131299098;
  public static final int texture_view = 2131299100;
  public static final int third_app_dl_progress_text = 2131299107;
  public static final int third_app_dl_progressbar = 2131299108;
  public static final int third_app_warn_text = 2131299109;
  public static final int time = 2131299112;
  public static final int timepicker = 2131299113;
  public static final int title = 2131299123;
  public static final int titleDividerNoCustom = 2131299125;
  public static final int title_template = 2131299132;
  public static final int toastContainer = 2131299139;
  public static final int top = 2131299165;
  public static final int topPanel = 2131299176;
  public static final int touch_outside = 2131299216;
  public static final int transition_current_scene = 2131299217;
  public static final int transition_layout_save = 2131299218;
  public static final int transition_position = 2131299219;
  public static final int transition_scene_layoutid_cache = 2131299220;
  public static final int transition_transform = 2131299221;
  public static final int tv = 2131299222;
  public static final int tvTitle = 2131299226;
  public static final int tv_tab_title = 2131299257;
  public static final int unchecked = 2131299285;
  public static final int uniform = 2131299286;
  public static final int unlabeled = 2131299287;
  public static final int up = 2131299290;
  public static final int useLogo = 2131299306;
  public static final int version_layout = 2131299480;
  public static final int version_textview = 2131299481;
  public static final int view_offset_helper = 2131299509;
  public static final int visible = 2131299520;
  public static final int vp_main = 2131299522;
  public static final int withText = 2131299568;
  public static final int worm = 2131299570;
  public static final int wrap = 2131299571;
  public static final int wrap_content = 2131299572;
  /**
   * year closes the class with 2131299577, the largest value here. A new field whose name sorts
   * after year keeps the rising order only if it gets a larger number.
   */
  public static final int year = 2131299577;

  static {
    // This block runs once, when the class is first initialized, and must assign each of the
    // eleven blank finals exactly once; leaving one out or assigning it twice is a compile error.
    // Callers read these values at run time, so changing one here takes effect without recompiling
    // them. The constant fields above are copied into callers at compile time, so a change to one
    // of those needs the callers rebuilt.
    end_viewstub = 2131297218;
    last_refresh_time = 2131297629;
    listview_header_arrow = 2131297678;
    listview_header_progressbar = 2131297680;
    // These assignments can run in any order, because each stores a literal and none reads another
    // field. Like the declarations, they are listed by name.
    loading_end_text = 2131297872;
    loading_progressbar = 2131297874;
    loading_text = 2131297875;
    loading_viewstub = 2131297877;
    network_error_text = 2131298117;
    network_error_viewstub = 2131298118;
    // refresh_status_textview is the last blank final to be assigned. Once this statement runs,
    // all eleven fields set here hold their final values, and any later read sees those numbers.
    refresh_status_textview = 2131298460;
  }
}
