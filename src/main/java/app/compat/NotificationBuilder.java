/*
 * Collects a notification's parts and puts them together with NotificationCompat.Builder. The
 * old-style Notification field only carries the icon and the time into build, and the constructor
 * stamps that time with the current clock.
 */
package app.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Notification builder for systems before notification channels: callers fill the icon and time
 * on {@link #notification}, the tap action in {@link #contentIntent}, and the texts with the
 * setters; build() makes the notification from them.
 */
public class NotificationBuilder {
    public final Context context;
    /** Holds the small icon and the "when" time the built notification gets. */
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    private CharSequence contentTitle;
    private CharSequence contentText;

    public NotificationBuilder(Context context) {
        this.context = context;
        // The default time is when the builder was made; a caller may overwrite notification.when
        // before calling build.
        notification.when = System.currentTimeMillis();
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = text;
        return this;
    }

    public Notification build() {
        // Each call makes a new notification from the current fields, so build can be called again
        // after changes.
        return new NotificationCompat.Builder(context)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setContentIntent(contentIntent)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .build();
    }
}
