/*
 * Starts a video call 200 ms after being asked, on the app's shared handler. The delayed task
 * either sets a 3-second timeout and requests camera and audio permission, handing the call data
 * to a CallStartCallback, or calls startCall again with the chat id taken from the call data. One
 * shared instance lives in the nested holder.
 */
package app.dating.video.callback;

import android.os.Handler;

import app.chat.model.ChatHelper;
import app.dating.video.CallStartCallback;
import app.ui.permission.PermissionHelper;

import com.commonLib.ContextApplication;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class CallStarter {

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Nothing to do when the timeout fires.
        }
    };

    public void startCall(final AVChatData avChatData, final String account,
                          final String extra, final long chatId, final int type) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!((ChatHelper) null).isOriginal) {
                    Handler handler = Handlers.sharedHandler(ContextApplication.appContext);
                    // Removing before posting keeps only one timeout pending when calls start in
                    // quick succession.
                    handler.removeCallbacks(CallStarter.this.timeoutTask);
                    handler.postDelayed(CallStarter.this.timeoutTask, 3000L);
                    // Request camera and audio permissions before starting the call.
                    PermissionHelper.request(new CallStartCallback(ContextApplication.appContext, avChatData, account,
                            extra, chatId), "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
                    return;
                }
                CallStarter.this.startCall(avChatData, account, extra, avChatData.getChatId(), type);
            }
        };
        Handler handler = Handlers.sharedHandler(ContextApplication.appContext);
        handler.postDelayed(runnable, 200L);
    }

    /**
     * The holder class loads on first use, so INSTANCE is created once, on first access.
     */
    public static class SingletonHolder {
        public static final CallStarter INSTANCE = new CallStarter();
    }
}
