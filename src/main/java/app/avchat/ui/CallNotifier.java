/*
 * Posts and cancels the ongoing-call notification that brings AVChatActivity back to the front.
 * updateNotification builds the notification on first use through buildNotification, which formats
 * the text from peerName and hands it to createNotification. It then posts or cancels the
 * notification under ID 111. The constructor stores only the context, so while notificationManager
 * is null every updateNotification call does nothing.
 */
package app.avchat.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;

public class CallNotifier {

    public String peerName;
    public String pendingText;
    public NotificationManager notificationManager;
    public Notification callNotification;
    public Notification idleNotification;
    public Context context;

    public CallNotifier(Context context) {
        this.context = context;
    }

    /**
     * 显示或取消通话通知
     * @param enable 为 true 时显示
     */
    public void updateNotification(boolean enable) {
        // Any exception from building or posting is caught here, so a failed post leaves no
        // notification behind.
        try {
            if (notificationManager != null) {
                if (enable) {
                    // The notification is built once and cached, so a peerName set after the first
                    // build does not change the posted text.
                    if (callNotification == null) {
                        buildNotification();
                    }
                    // The same ID 111 is used to post and to cancel, so cancel removes exactly
                    // this notification, and posting again replaces it.
                    notificationManager.notify(111, callNotification);
                } else {
                    notificationManager.cancel(111);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void buildNotification() {
        if (callNotification == null) {
            Intent i = new Intent();
            i.setClass(context, AVChatActivity.class);
            // SINGLE_TOP reuses the call activity if it is already on top instead of stacking a
            // new copy.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            String text = String.format(context.getString(R.string.avchat_notification), peerName);
            // FLAG_IMMUTABLE is required for apps targeting Android 12 and later;
            // FLAG_UPDATE_CURRENT keeps one pending intent for request code 111.
            PendingIntent pi = PendingIntent.getActivity(context, 111, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // No sound and no vibration are requested, so only the lights default applies.
            callNotification = createNotification(pi, context.getString(R.string.avchat_call), text, text, com.melvania.velrerex.MainApplication.instance.getApplicationInfo().icon, false, false);
        }
    }

    public final Notification createNotification(PendingIntent contentIntent, String contentTitle, String contentText, String ticker, int icon, boolean sound,
                                            boolean vibrate) {
        Drawable iconDrawable = null;
        try {
            iconDrawable = ContextCompat.getDrawable(MainApplication.instance, icon);
        } catch (Exception ignored) {
        }
        // An icon that can't be loaded falls back to the application's own icon.
        if (iconDrawable == null) {
            icon = MainApplication.instance.getApplicationInfo().icon;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        builder.setTicker(ticker);
        builder.setSmallIcon(icon);
        // The flags combine by OR; with both options true, defaults becomes LIGHTS | VIBRATE |
        // SOUND.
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
