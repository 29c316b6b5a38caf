// Stand-in for the NIM UI kit (com.netease.nim.uikit): time formatting helpers of the chat UI.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() { }

    /** Milliseconds as mm:ss (hh:mm:ss from one hour on). */
    public static String formatTime(long millis) {
        return secToTime(millis / 1000);
    }

    /** Seconds as mm:ss (hh:mm:ss from one hour on). */
    public static String secToTime(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Count-down seconds as mm:ss. */
    public static String formatCountDownTime(long seconds) {
        return secToTime(seconds);
    }

    /** Milliseconds rounded up to whole seconds. */
    public static long getSecondsByMilliseconds(long millis) {
        return (millis + 999) / 1000;
    }

    public static long getTodayStartTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String getDateString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    public static String getTimeString(long millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** Chat-list time: HH:mm today, 昨天 HH:mm yesterday, M月d日 this year, yyyy/M/d before. */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Date date = new Date(millis);
        long todayStart = getTodayStartTime();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        if (millis >= todayStart) return hm;
        if (millis >= todayStart - 24L * 3600 * 1000) return abbreviate ? "昨天" : "昨天 " + hm;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String day = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                ? new SimpleDateFormat("M月d日", Locale.getDefault()).format(date)
                : new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(date);
        return abbreviate ? day : day + " " + hm;
    }
}
