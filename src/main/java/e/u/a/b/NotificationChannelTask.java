/*
 * Builds a notification channel from a NotificationChannelConfig and registers it with the system
 * notification service when run, doing nothing if that service is unavailable.
 */
package e.u.a.b;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Creates the push notification channel (API 26 and later); run off the main thread.
 */
public class NotificationChannelTask implements Runnable {
    public final NotificationChannelConfig config;
    public final Context context;

    public NotificationChannelTask(NotificationChannelConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // An id that is already registered does not create a second channel; the existing one is
        // kept.
        manager.createNotificationChannel(new NotificationChannel(config.channelId, config.channelName, config.importance));
    }
}
