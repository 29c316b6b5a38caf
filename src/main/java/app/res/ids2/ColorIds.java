/*
 * Static constants copied from R.color when the class loads; each is a resource id, not a colour
 * value.
 */
package app.res.ids2;

import com.melvania.velrerex.R;

/**
 * Colour identifiers read through static imports, kept beside ResourceIds. Each names the colour
 * resource of the same name.
 */
public final class ColorIds {
  public static final int edit_selecttext_bg = R.color.edit_selecttext_bg;

  public static final int edit_text_bg = R.color.edit_text_bg;
}
