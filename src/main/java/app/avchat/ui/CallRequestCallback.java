/*
 * Receives the result of an outgoing audio or video call request made for the controller's
 * account. On success it stores the returned AVChatData and chat type on the AvChatController. For
 * video calls only, it also shows the remote video and enters OUTGOING_VIDEO_CALLING. Failures and
 * exceptions both dismiss the progress dialog, and failures then choose a delayed follow-up task
 * on the controller's handler by error code.
 */
package app.avchat.ui;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.util.text2.AccountChecker;
import app.avchat.state.CallState;
import app.util.text.StringBuildHelper;

/**
 * 音视频呼叫回调
 */
public class CallRequestCallback implements AVChatCallback<AVChatData> {

    // 外部类
    public final AvChatController activity;
    public final String account;
    public final AVChatType callType;

    public CallRequestCallback(AvChatController activity, String account, AVChatType callType) {
        this.activity = activity;
        this.account = account;
        this.callType = callType;
    }

    @Override
    public void onSuccess(AVChatData chatData) {
        activity.chatData = chatData;
        activity.callStarted = true;
        // The chat type comes from the returned data, not from the requested callType.
        activity.chatType = chatData.getChatType();
        DialogMaker.dismissProgressDialog();
        if (callType == AVChatType.VIDEO) {
            activity.showRemoteVideo(AccountChecker.expected);
            activity.setCallState(CallState.OUTGOING_VIDEO_CALLING);
        }
    }

    @Override
    public void onFailed(int code) {
        DialogMaker.dismissProgressDialog();
        // Code 403 clears the call and runs noPermissionTask after 2 s; with a null handler, only
        // the clearing happens.
        if (code == 403) {
            CallStateManager.getInstance().clearCall();
            if (activity.handler != null) {
                activity.handler.postDelayed(activity.noPermissionTask, 2000L);
            }
        } else if (code == 11001) {
            activity.cameraOff = true;
            if (activity.handler != null) {
                activity.handler.postDelayed(activity.noResponseTask, 10000L);
            }
        } else {
            // Any other failure code clears the call and runs callFailedTask after 5 s.
            CallStateManager.getInstance().clearCall();
            if (activity.handler != null) {
                activity.handler.postDelayed(activity.callFailedTask, 5000L);
            }
        }
    }

    @Override
    public void onException(Throwable exception) {
        StringBuildHelper.newBuilderWithString("caller 7. 呼叫异常 call2():")
                .append(account).append(" exception:").append(exception).toString();

        String message = "avChat call onException->" + exception;
        DialogMaker.dismissProgressDialog();
        // An exception clears the call at once, with no delayed task.
        CallStateManager.getInstance().clearCall();
    }
}
