/*
 * Groups named int constants, one per animation identifier, for other code to refer to by name.
 * Each is a compile-time constant, so its value is copied into every class that uses it, and a
 * change here reaches that class only once it is recompiled.
 */
package app.resources;

public final class AnimationIds {
  /**
   * Values rise with the alphabetical order of the names but are not contiguous: abc_tooltip_exit
   * is 2130771981 and the next one, anim_rotate, is 2130771986, so no identifier can be derived by
   * adding to another.
   */
  public static final int abc_fade_in = 2130771970;
  
  public static final int abc_fade_out = 2130771971;
  
  public static final int abc_grow_fade_in_from_bottom = 2130771972;
  
  public static final int abc_popup_enter = 2130771973;
  
  public static final int abc_popup_exit = 2130771974;
  
  public static final int abc_shrink_fade_out_from_bottom = 2130771975;
  
  public static final int abc_slide_in_bottom = 2130771976;
  
  public static final int abc_slide_in_top = 2130771977;
  
  public static final int abc_slide_out_bottom = 2130771978;
  
  public static final int abc_slide_out_top = 2130771979;
  
  public static final int abc_tooltip_enter = 2130771980;
  
  public static final int abc_tooltip_exit = 2130771981;
  
  public static final int anim_rotate = 2130771986;
  
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771993;
  
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771994;
  
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771995;
  
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771996;
  
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771997;
  
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771998;
  
  /**
   * The btn_radio group follows the checkbox group directly, going from 2130771998 to 2130771999.
   */
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771999;
  
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772000;
  
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772001;
  
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772002;
  
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772003;
  
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772004;
  
  public static final int catalyst_fade_in = 2130772005;
  
  public static final int catalyst_fade_out = 2130772006;
  
  public static final int catalyst_push_up_in = 2130772007;
  
  public static final int catalyst_push_up_out = 2130772008;
  
  public static final int catalyst_slide_down = 2130772009;
  
  public static final int catalyst_slide_up = 2130772010;
  
  /**
   * catalyst_slide_up at 2130772010 and design_bottom_sheet_slide_in at 2130772012 leave one
   * unnamed value between them.
   */
  public static final int design_bottom_sheet_slide_in = 2130772012;
  
  public static final int design_bottom_sheet_slide_out = 2130772013;
  
  public static final int design_snackbar_in = 2130772014;
  
  public static final int design_snackbar_out = 2130772015;
}
