/*
 * Handles mixed-push notifications for the IM SDK. When asked to clear them, it cancels all of the
 * app's notifications and then posts again every one held in AVChatKit's list, so those survive
 * the clearing. When a notification is tapped, a payload with a "route" entry launches the start
 * activity with the whole payload as JSON. Any other payload returns false and opens nothing.
 */
package im.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.CCMStartActivity;
import com.netease.nim.uikit.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import app.support.Logger;

import java.util.Map;

import org.json.JSONObject;

public class NotificationPushHandler implements MixPushMessageHandler {

	@Override
	public boolean cleanMixPushNotifications(int pushType){
		NotificationManager nm = (NotificationManager) ContextApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// If the notification service is unavailable, nothing is cleared, yet the method still
		// reports true.
		if(nm!=null){
			nm.cancelAll();
			SparseArray<Notification> notifications = AVChatKit.getNotifications();
			if(notifications !=null){
				for (int i = 0; i< notifications.size(); i++) {
					int key= notifications.keyAt(i);
					// Each kept notification is posted again under its own key as the notification
					// id.
					nm.notify(key, notifications.get(key));
				}
			}
		}
		return true;
	}

	@Override
	public boolean onNotificationClicked(Context context, Map<String, String> payload) {
		Logger.instance.getClass();


		if(payload.get("route")!=null)
		{
			Logger.instance.getClass();

			Intent launch = new Intent();
			launch.setComponent(new ComponentName(context, CCMStartActivity.class));
			// CLEAR_TOP with SINGLE_TOP reuses an existing start activity and removes activities
			// above it. NEW_TASK is added because the given context need not be an activity.
			launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			launch.setAction(Intent.ACTION_VIEW);
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The payload map is serialised to a JSON string under the notify-content extra key.
			launch.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new JSONObject(payload).toString());
			context.startActivity(launch);
			return true;
		}
		Logger.instance.getClass();
		return false;
	}
}
