/*
 * When the chat activity's permission request returns a result, shows a guide dialog if
 * notifications are still disabled for the app.
 */
package app.chat.p2p;

import android.content.Context;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;

import app.ui.dialog.NotifyPermissionGuideDialog;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class NotificationPermissionConsumer implements Consumer {
    
    public final P2PMessageActivity activity;
    
    @Override
    public final void accept(Object object) {
        P2PMessageActivity activity = this.activity;
        // The emitted permission result is read but does not decide anything; only
        // areNotificationsEnabled below does.
        Boolean granted = (Boolean) object;
        Objects.requireNonNull(activity);
        Context context = ContextApplication.appContext;
        // The check uses the application context, while the dialog is built on the activity.
        if (!androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            new NotifyPermissionGuideDialog(activity).show();
        }
    }
    
    public NotificationPermissionConsumer(P2PMessageActivity p2PMessageActivity) {
        this.activity = p2PMessageActivity;
    }
}
