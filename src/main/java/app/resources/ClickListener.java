/*
 * Despite its name it listens to nothing: it only holds three drawable ids, for the error,
 * reviewing and success pictures.
 */
package app.resources;

import com.melvania.velrerex.R;

/**
 * Drawable identifiers of the liveness result pictures.
 */
public final class ClickListener {
  public static final int living_error = R.drawable.living_error;

  public static final int living_reviewing = R.drawable.living_reviewing;

  public static final int living_success = R.drawable.living_success;

  private ClickListener() {
  }
}
