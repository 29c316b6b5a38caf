/*
 * Declares named int constants, one per color identifier. As compile-time constants, each user
 * class holds its own copy of a value and must be recompiled after a change here. The values rise
 * with the alphabetical order of the names, with gaps, so none can be computed from a neighbour.
 */
package app.resources;

public final class ColorIds {
  /**
   * In each _dark and _light pair in this class the _dark value is exactly one below the _light
   * one, here 2131099649 and 2131099650, because dark sorts before light.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
  
  public static final int abc_background_cache_hint_selector_material_light = 2131099650;
  
  public static final int abc_btn_colored_borderless_text_material = 2131099651;
  
  public static final int abc_btn_colored_text_material = 2131099652;
  
  /**
   * abc_color_highlight_material is 2131099653 and the next constant is 2131099656, so two values
   * in between have no name here, and stepping through this class by incrementing does not work.
   */
  public static final int abc_color_highlight_material = 2131099653;
  
  public static final int abc_hint_foreground_material_dark = 2131099656;
  
  public static final int abc_hint_foreground_material_light = 2131099657;
  
  public static final int abc_primary_text_disable_only_material_dark = 2131099658;
  
  public static final int abc_primary_text_disable_only_material_light = 2131099659;
  
  public static final int abc_primary_text_material_dark = 2131099660;
  
  public static final int abc_primary_text_material_light = 2131099661;
  
  /**
   * The four abc_search_url_text constants run from 2131099662 to 2131099665 in name order, with
   * the plain name first because it is a prefix of the other three.
   */
  public static final int abc_search_url_text = 2131099662;
  
  public static final int abc_search_url_text_normal = 2131099663;
  
  public static final int abc_search_url_text_pressed = 2131099664;
  
  public static final int abc_search_url_text_selected = 2131099665;
  
  public static final int abc_secondary_text_material_dark = 2131099666;
  
  public static final int abc_secondary_text_material_light = 2131099667;
  
  /**
   * The abc_tint constants occupy 2131099668 to 2131099673 without a gap, one per name.
   */
  public static final int abc_tint_btn_checkable = 2131099668;
  
  public static final int abc_tint_default = 2131099669;
  
  public static final int abc_tint_edittext = 2131099670;
  
  public static final int abc_tint_seek_thumb = 2131099671;
  
  public static final int abc_tint_spinner = 2131099672;
  
  public static final int abc_tint_switch_track = 2131099673;
  
  public static final int accent_material_dark = 2131099674;
  
  public static final int accent_material_light = 2131099675;
  
  /**
   * After accent_material_light at 2131099675 the values jump to 2131099683, skipping seven.
   */
  public static final int background_floating_material_dark = 2131099683;
  
  public static final int background_floating_material_light = 2131099684;
  
  public static final int background_material_dark = 2131099685;
  
  public static final int background_material_light = 2131099686;
  
  /**
   * bright_foreground_disabled_material_dark at 2131099747 follows background_material_light at
   * 2131099686, a difference of 61.
   */
  public static final int bright_foreground_disabled_material_dark = 2131099747;
  
  public static final int bright_foreground_disabled_material_light = 2131099748;
  
  public static final int bright_foreground_inverse_material_dark = 2131099749;
  
  public static final int bright_foreground_inverse_material_light = 2131099750;
  
  public static final int bright_foreground_material_dark = 2131099751;
  
  public static final int bright_foreground_material_light = 2131099752;
  
  public static final int button_material_dark = 2131099754;
  
  public static final int button_material_light = 2131099755;
  
  /**
   * The cardview names put dark and light in the middle rather than at the end, yet the pair still
   * sorts dark first, 2131099756 before 2131099757.
   */
  public static final int cardview_dark_background = 2131099756;
  
  public static final int cardview_light_background = 2131099757;
  
  public static final int cardview_shadow_end_color = 2131099758;
  
  public static final int cardview_shadow_start_color = 2131099759;
  
  public static final int catalyst_logbox_background = 2131099760;
  
  public static final int catalyst_redbox_background = 2131099761;
  
  /**
   * The common_interaction group starts at 2131099956, 195 above catalyst_redbox_background at
   * 2131099761.
   */
  public static final int common_interaction_dark_blue = 2131099956;
  
  public static final int common_interaction_dark_gray = 2131099957;
  
  public static final int common_interaction_ginger_pink = 2131099958;
  
  public static final int common_interaction_light_gray = 2131099959;
  
  public static final int common_interaction_light_gray_text = 2131099960;
  
  public static final int common_interaction_light_warm_gray = 2131099961;
  
  public static final int common_interaction_little_dark_gray = 2131099962;
  
  /**
   * common_light_gray sorts after every common_interaction name, since l follows i, so it takes
   * 2131099963, right after the last of them.
   */
  public static final int common_light_gray = 2131099963;
  
  public static final int design_bottom_navigation_shadow_color = 2131099972;
  
  public static final int design_default_color_primary = 2131099994;
  
  public static final int design_default_color_primary_dark = 2131099995;
  
  /**
   * design_error is 2131100000, five above design_default_color_primary_dark at 2131099995.
   */
  public static final int design_error = 2131100000;
  
  public static final int design_fab_shadow_end_color = 2131100001;
  
  public static final int design_fab_shadow_mid_color = 2131100002;
  
  public static final int design_fab_shadow_start_color = 2131100003;
  
  public static final int design_fab_stroke_end_inner_color = 2131100004;
  
  public static final int design_fab_stroke_end_outer_color = 2131100005;
  
  public static final int design_fab_stroke_top_inner_color = 2131100006;
  
  public static final int design_fab_stroke_top_outer_color = 2131100007;
  
  public static final int design_snackbar_background_color = 2131100009;
  
  public static final int dim_foreground_disabled_material_dark = 2131100010;
  
  public static final int dim_foreground_disabled_material_light = 2131100011;
  
  public static final int dim_foreground_material_dark = 2131100012;
  
  public static final int dim_foreground_material_light = 2131100013;
  
  public static final int error_color_material_dark = 2131100033;
  
  public static final int error_color_material_light = 2131100034;
  
  public static final int foreground_material_dark = 2131100037;
  
  public static final int foreground_material_light = 2131100038;
  
  public static final int highlighted_text_material_dark = 2131100079;
  
  public static final int highlighted_text_material_light = 2131100080;
  
  /**
   * Within material_blue_grey and material_deep_teal the numbers in the names sort as text, which
   * here happens to agree with numeric order.
   */
  public static final int material_blue_grey_800 = 2131100122;
  
  public static final int material_blue_grey_900 = 2131100123;
  
  public static final int material_blue_grey_950 = 2131100124;
  
  public static final int material_deep_teal_200 = 2131100125;
  
  public static final int material_deep_teal_500 = 2131100126;
  
  public static final int material_grey_100 = 2131100127;
  
  public static final int material_grey_300 = 2131100128;
  
  /**
   * Because the names sort as text, material_grey_50 sits between material_grey_300 and
   * material_grey_600 with 2131100129, not before material_grey_100.
   */
  public static final int material_grey_50 = 2131100129;
  
  public static final int material_grey_600 = 2131100130;
  
  public static final int material_grey_800 = 2131100131;
  
  public static final int material_grey_850 = 2131100132;
  
  public static final int material_grey_900 = 2131100133;
  
  /**
   * mtrl_bottom_nav_colored_item_tint is 2131100153 and mtrl_bottom_nav_item_tint is 2131100155,
   * so the mtrl constants are not contiguous either.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 2131100153;
  
  public static final int mtrl_bottom_nav_item_tint = 2131100155;
  
  public static final int mtrl_btn_bg_color_selector = 2131100157;
  
  public static final int mtrl_btn_ripple_color = 2131100158;
  
  public static final int mtrl_btn_stroke_color_selector = 2131100159;
  
  public static final int mtrl_btn_text_btn_ripple_color = 2131100161;
  
  public static final int mtrl_btn_text_color_disabled = 2131100162;
  
  public static final int mtrl_btn_text_color_selector = 2131100163;
  
  public static final int mtrl_btn_transparent_bg_color = 2131100164;
  
  /**
   * mtrl_btn_transparent_bg_color at 2131100164 is followed by mtrl_chip_background_color at
   * 2131100169, and mtrl_chip_text_color at 2131100173 skips 2131100172.
   */
  public static final int mtrl_chip_background_color = 2131100169;
  
  public static final int mtrl_chip_close_icon_tint = 2131100170;
  
  public static final int mtrl_chip_ripple_color = 2131100171;
  
  public static final int mtrl_chip_text_color = 2131100173;
  
  public static final int mtrl_fab_ripple_color = 2131100181;
  
  public static final int mtrl_scrim_color = 2131100193;
  
  public static final int mtrl_tabs_colored_ripple_color = 2131100194;
  
  public static final int mtrl_tabs_icon_color_selector = 2131100195;
  
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100196;
  
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100197;
  
  public static final int mtrl_tabs_ripple_color = 2131100198;
  
  public static final int mtrl_text_btn_text_color_selector = 2131100199;
  
  /**
   * The mtrl_textinput group runs from 2131100200 to 2131100202, then skips to 2131100204 for the
   * hovered stroke color.
   */
  public static final int mtrl_textinput_default_box_stroke_color = 2131100200;
  
  public static final int mtrl_textinput_disabled_color = 2131100201;
  
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100202;
  
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100204;
  
  public static final int notification_action_color_filter = 2131100214;
  
  public static final int notification_icon_bg_color = 2131100215;
  
  public static final int notification_material_background_media_default_color = 2131100216;
  
  /**
   * primary_dark_material_light at 2131100239 and primary_material_dark at 2131100242 leave two
   * unnamed values between them.
   */
  public static final int primary_dark_material_dark = 2131100238;
  
  public static final int primary_dark_material_light = 2131100239;
  
  public static final int primary_material_dark = 2131100242;
  
  public static final int primary_material_light = 2131100243;
  
  public static final int primary_text_default_material_dark = 2131100247;
  
  public static final int primary_text_default_material_light = 2131100248;
  
  public static final int primary_text_disabled_material_dark = 2131100249;
  
  public static final int primary_text_disabled_material_light = 2131100250;
  
  /**
   * ripple_material_dark and ripple_material_light keep the dark-before-light order at 2131100258
   * and 2131100259.
   */
  public static final int ripple_material_dark = 2131100258;
  
  public static final int ripple_material_light = 2131100259;
  
  public static final int secondary_text_default_material_dark = 2131100263;
  
  public static final int secondary_text_default_material_light = 2131100264;
  
  public static final int secondary_text_disabled_material_dark = 2131100265;
  
  public static final int secondary_text_disabled_material_light = 2131100266;
  
  /**
   * The three switch_thumb pairs fill 2131100292 to 2131100297 with no gap, in name order:
   * disabled, then plain, then normal.
   */
  public static final int switch_thumb_disabled_material_dark = 2131100292;
  
  public static final int switch_thumb_disabled_material_light = 2131100293;
  
  public static final int switch_thumb_material_dark = 2131100294;
  
  public static final int switch_thumb_material_light = 2131100295;
  
  public static final int switch_thumb_normal_material_dark = 2131100296;
  
  public static final int switch_thumb_normal_material_light = 2131100297;
  
  /**
   * tooltip_background_dark and tooltip_background_light close the class at 2131100305 and
   * 2131100306, the highest values here.
   */
  public static final int tooltip_background_dark = 2131100305;
  
  public static final int tooltip_background_light = 2131100306;
}
