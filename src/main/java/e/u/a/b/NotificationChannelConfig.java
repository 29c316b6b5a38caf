/*
 * Mutable defaults for the push channel: its id, the name users see, and the importance level.
 */
package e.u.a.b;

/**
 * The notification channel that push messages are shown in.
 */
public class NotificationChannelConfig {
    public String channelId = "push_default";
    public String channelName = "推送通知";
    /** NotificationManager.IMPORTANCE_DEFAULT */
    public int importance = 3;
}
