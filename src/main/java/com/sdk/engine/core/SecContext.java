/*
 * Process-wide ContextWrapper singleton: getOrCreate builds it from the first non-null context and
 * attaches a base when it has none, while get returns it and warns when it is missing or
 * unattached.
 */
package com.sdk.engine.core;

import android.content.Context;
import android.content.ContextWrapper;

import com.sdk.engine.log2.Logger;

public final class SecContext extends ContextWrapper {

  private static SecContext instance;

  private SecContext(Context context) {
    super(context);
  }

  public static synchronized SecContext get() {
    SecContext context = instance;
    // Only logs here; a null instance is still returned, so callers must check for it.
    if (context == null || !context.isAttached()) {
      Logger.warn("sdk context maybe not initialized!");
    }
    return instance;
  }

  public static synchronized SecContext getOrCreate(Context context) {
    if (context == null) {
      return null;
    }

    if (instance == null) {
      instance = new SecContext(context);
    }

    SecContext current = instance;
    if (!current.isAttached() && !current.isAttached()) {
      current.attachBaseContext(context);
    }

    return instance;
  }

  private boolean isAttached() {
    return getBaseContext() != null;
  }
}
