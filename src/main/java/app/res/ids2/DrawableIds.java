/*
 * Twelve drawable ids copied from R.drawable when the class loads. There are five numbered
 * edit_beauty images with five matching "s" forms, and cancel_one in a plain and an "s" form. The
 * values are resource ids to pass to APIs that take a drawable resource, not drawables.
 */
package app.res.ids2;

import com.melvania.velrerex.R;

/**
 * Drawable identifiers read through static imports, kept beside ResourceIds. Each names the
 * drawable resource of the same name.
 */
public final class DrawableIds {
  public static final int cancel_one_bg = R.drawable.cancel_one_bg;

  public static final int cancel_one_sbg = R.drawable.cancel_one_sbg;

  public static final int edit_beauty_one = R.drawable.edit_beauty_one;

  public static final int edit_beauty_two = R.drawable.edit_beauty_two;

  public static final int edit_beauty_three = R.drawable.edit_beauty_three;

  public static final int edit_beauty_four = R.drawable.edit_beauty_four;

  public static final int edit_beauty_five = R.drawable.edit_beauty_five;

  /**
   * The "s" series repeats the same five steps, one to five, as the plain series above.
   */
  public static final int edit_beauty_sone = R.drawable.edit_beauty_sone;

  public static final int edit_beauty_stwo = R.drawable.edit_beauty_stwo;

  public static final int edit_beauty_sthree = R.drawable.edit_beauty_sthree;

  public static final int edit_beauty_sfour = R.drawable.edit_beauty_sfour;

  public static final int edit_beauty_sfive = R.drawable.edit_beauty_sfive;
}
