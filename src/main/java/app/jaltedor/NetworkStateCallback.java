/*
 * Handler callback that reacts to network-state messages for CallNetworkController. A message
 * whose what is -41 is logged as a disconnect and forwarded as event -41 to the controller's
 * callback; any other value is only logged as unknown.
 */
package app.jaltedor;

import android.os.Handler;
import android.os.Message;

import app.filelog.LogService;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback implements Handler.Callback {

    public final CallNetworkController controller;

    public NetworkStateCallback(CallNetworkController callNetworkController) {
        this.controller = callNetworkController;
    }

    @Override
    public final boolean handleMessage(Message message) {
        CallNetworkController callNetworkController = this.controller;
        Intrinsics.checkNotNullParameter(callNetworkController, "this$0");
        Intrinsics.checkNotNullParameter(message, "it");
        if (message.what == -41) {
            LogService.Companion.getInstance().logWarning("网络状态改变！！！！ 通知断网");
            callNetworkController.getCallback().onEvent2(-41);
        } else {
            LogService.Companion.getInstance().logWarning("网络状态改变！！！！ 未知");
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is not
        // called for it.
        return true;
    }
}
