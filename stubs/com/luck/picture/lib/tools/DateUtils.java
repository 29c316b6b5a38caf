// Stand-in for PictureSelector's date helper (com.luck.picture.lib.tools.DateUtils).
package com.luck.picture.lib.tools;

import java.util.Calendar;

public final class DateUtils {
    private DateUtils() {}

    /** Milliseconds since the epoch at 00:00 today, local time. */
    public static long getTodayStartTimestamp() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
