/*
 * Holds two process-wide static switches: floatingAllowed starts false and defaultEnabled starts
 * true.
 */
package live.room.state;

/**
 * 直播间静态开关
 */
public class LiveFlags {

    public static boolean floatingAllowed = false;

    public static boolean defaultEnabled = true;
}
