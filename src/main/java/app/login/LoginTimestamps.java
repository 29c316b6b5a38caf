/*
 * Process-wide static fields holding the last login and last sync times.
 */
package app.login;

public class LoginTimestamps {
    public static long lastLoginTime;
    public static long lastSyncTime;
}
