// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): vendor push broadcast receiver; no vendor push reaches this process, so it ignores broadcasts.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MiPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
