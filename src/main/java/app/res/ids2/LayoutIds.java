/*
 * Two layout resource ids copied from R.layout when the class loads; they are ids to inflate, not
 * views.
 */
package app.res.ids2;

import com.melvania.velrerex.R;

/**
 * Layout identifiers read through static imports, kept beside ResourceIds. Each names the layout
 * resource of the same name.
 */
public final class LayoutIds {
  public static final int fragment_edit_image_beauty = R.layout.fragment_edit_image_beauty;

  public static final int fragment_edit_image_main_menu = R.layout.fragment_edit_image_main_menu;
}
