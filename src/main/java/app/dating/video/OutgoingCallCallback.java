/*
 * Callback for placing a call. Success saves the SDK's AVChatData into the shared VideoCallSession
 * and forwards it. Failure or an exception ends the call once through endCallOnce and reports an
 * error to the ResultCallback.
 */
package app.dating.video;

import android.widget.Toast;

import com.melvania.velrerex.R;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.avchat.state.CallState;
import app.dating.video.callback.ResultCallback;

public class OutgoingCallCallback implements AVChatCallback {
    public final VideoCallSession session;
    public final ResultCallback listener;
    public final AVChatType callType;

    public OutgoingCallCallback(VideoCallSession session, ResultCallback listener, AVChatType callType) {
        this.session = session;
        this.listener = listener;
        this.callType = callType;
    }

    @Override
    public void onSuccess(Object avChatData_) {
        AVChatData avChatData = (AVChatData) avChatData_;
        // VideoCallSession.hangUp needs this callData to send an SDK hang-up.
        session.callData = avChatData;
        listener.onSuccess(avChatData);
    }

    @Override
    public void onFailed(int code) {
        // Code 403 shows the no-permission message; every other code shows the generic
        // call-failure message.
        if (code == 403) {
            Toast.makeText(session.activity, R.string.avchat_no_permission, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(session.activity, R.string.avchat_call_failed, Toast.LENGTH_SHORT).show();
        }
        // endCallOnce tears down the preview and RTC but sends no SDK hang-up, and it does nothing
        // if the session is already hung up.
        VideoCallSession.endCallOnce(session, callType == AVChatType.VIDEO ? CallState.VIDEO : CallState.AUDIO);
        listener.onError(code, "");
    }

    @Override
    public void onException(Throwable exception) {
        VideoCallSession.endCallOnce(session, callType == AVChatType.VIDEO ? CallState.VIDEO : CallState.AUDIO);
        listener.onError(-1, exception.toString());
    }
}
