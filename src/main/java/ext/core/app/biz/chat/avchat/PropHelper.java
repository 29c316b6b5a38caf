package ext.core.app.biz.chat.avchat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.melvania.velrerex.R;

/**
 * The call screen's notifier. While the screen is in the background it shows the ongoing-call
 * notice (id 111, which brings the call screen back); the call screen also keeps its missed-call
 * notice here (notification, posted under id 112).
 */
public class PropHelper {

    /** The call screen that built this notifier. */
    public Context context;
    /** The peer of the call. */
    public String account;
    /** The peer's name, shown in both notices. */
    public String displayName;
    public NotificationManager notificationManager;
    /** The missed-call notice, built once by the call screen and then re-posted. */
    public Notification notification;
    /** The ongoing-call notice, built on the first move to the background. */
    public Notification callNotification;

    public PropHelper(Context context) {
        this.context = context;
    }

    /**
     * true: the call screen went to the background, so the ongoing-call notice shows; false: it is
     * cancelled. Nothing happens until the screen has set notificationManager.
     */
    public void setBackground(boolean background) {
        try {
            if (notificationManager != null) {
                if (background) {
                    if (callNotification == null) {
                        // SINGLE_TOP reuses the call screen when it is still at the top.
                        Intent intent = new Intent(context, context.getClass());
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 111, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        String text = String.format(context.getString(R.string.avchat_notification), displayName);
                        callNotification = buildNotification(pendingIntent, context.getString(R.string.avchat_call), text,
                                text, context.getApplicationInfo().icon, false, false);
                    }
                    notificationManager.notify(111, callNotification);
                } else {
                    notificationManager.cancel(111);
                }
            }
        } catch (Exception e) {
            // a notice that cannot be shown does not stop the call
        }
    }

    public Notification buildNotification(PendingIntent contentIntent, String contentTitle, String contentText, String ticker,
                                          int icon, boolean sound, boolean vibrate) {
        Drawable iconDrawable = null;
        try {
            iconDrawable = ContextCompat.getDrawable(context, icon);
        } catch (Exception ignored) {
        }
        // Falls back to the app icon when the requested icon cannot be loaded.
        if (iconDrawable == null) {
            icon = context.getApplicationInfo().icon;
        }
        // From Android 8 a notice is shown only in a channel, and the channel, not the defaults
        // below, decides on sound: the missed-call notice (with sound) and the quiet ongoing-call
        // notice each have their own. Creating a channel that exists just reuses it.
        String channelId = sound ? "avchat_missed" : "avchat";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(sound ? R.string.avchat_no_pickup_call : R.string.avchat_call),
                    sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        builder.setTicker(ticker);
        builder.setSmallIcon(icon);
        int defaults = Notification.DEFAULT_LIGHTS;
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(defaults);
        return builder.build();
    }
}
