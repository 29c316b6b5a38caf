/*
 * Result callback for an AVChat operation that returns no data. Success marks the shared
 * VideoCallSession as connected. Failure or an exception stops the local video preview for video
 * calls, hangs the session up, and forwards an error to the ResultCallback.
 */
package app.dating.video;

import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.avchat.AVChatHelper;
import app.avchat.state.CallState;
import app.dating.video.callback.ResultCallback;

public class IncomingCallCallback implements AVChatCallback {
    public final VideoCallSession session;
    public final ResultCallback listener;
    public final AVChatType callType;

    public IncomingCallCallback(VideoCallSession session, ResultCallback listener, AVChatType callType) {
        this.session = session;
        this.listener = listener;
        this.callType = callType;
    }

    @Override
    public void onSuccess(Object avChatData_) {
        // The result is cast to Void, so a non-null result throws ClassCastException.
        Void avChatData = (Void) avChatData_;
        session.connected.set(true);
        listener.onSuccess(avChatData);
    }

    @Override
    public void onFailed(int code) {
        CallState videoState = CallState.VIDEO_CONNECTING;
        // Code -1 gets its own toast text; every other code shares one message.
        if (code == -1) {
            Toast.makeText(session.activity, "本地音视频启动失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(session.activity, "建立连接失败", Toast.LENGTH_SHORT).show();
        }
        VideoCallSession owner = session;
        CallState state = callType == AVChatType.VIDEO ? videoState : CallState.AUDIO;
        // Only a connecting video call has a local preview to tear down.
        if (state == videoState) {
            AVChatHelper.stopVideoPreview();
            AVChatHelper.disableVideo();
        }
        // Reason 20 sends an SDK hang-up when the session has call data; rtc true sets hungUp and
        // disables RTC; del false skips notifyMatchReady.
        owner.hangUp(20, true, false, true);
        listener.onError(code, "");
    }

    @Override
    public void onException(Throwable exception) {
        CallState videoState = CallState.VIDEO_CONNECTING;
        VideoCallSession owner = session;
        CallState state = callType == AVChatType.VIDEO ? videoState : CallState.AUDIO;
        // Only a connecting video call has a local preview to tear down.
        if (state == videoState) {
            AVChatHelper.stopVideoPreview();
            AVChatHelper.disableVideo();
        }
        owner.hangUp(20, true, false, true);
        // Exceptions are reported with code -1 and the exception's text.
        listener.onError(-1, exception.toString());
    }
}
