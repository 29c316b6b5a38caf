/*
 * Decides whether a context can still be used for UI work by unwrapping it down to an Activity and
 * checking that activity's lifecycle.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Small helpers for checking a context before it is used to load images or show UI.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * A context is valid when it is not null and, if it belongs to an activity, that activity is
     * neither finishing nor destroyed.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        // Unwraps ContextWrapper layers, for example a themed wrapper around an activity, until an
        // Activity is reached or unwrapping stops; Activity is itself a ContextWrapper, so it is
        // excluded here.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            // A null base or a base that is the wrapper itself ends the loop, so the walk cannot
            // run forever.
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context that is not an activity, such as the application context, always counts as
        // valid.
        return true;
    }
}
