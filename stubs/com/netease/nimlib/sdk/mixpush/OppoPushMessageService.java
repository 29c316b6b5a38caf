// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): vendor push service entry; no vendor push reaches this process, so it binds nothing.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OppoPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
