// Stand-in for AndroidAutoSize's screen helper (me.jessyan.autosize.utils.ScreenUtils).
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {}

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        // Resource metrics may leave out system bars; AndroidAutoSize reads the display's real
        // size.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] {dm.widthPixels, dm.heightPixels};
    }
}
