// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): Huawei push service entry; callbacks are the subclass's, no vendor push reaches this process.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;

public class HWPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) { }

    public void onMessageReceived(RemoteMessage message) { }

    public void onMessageSent(String messageId) { }

    public void onDeletedMessages() { }

    public void onSendError(String messageId, Exception exception) { }
}
