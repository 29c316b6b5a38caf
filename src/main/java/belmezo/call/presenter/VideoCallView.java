/*
 * Call-control interface implemented by VideoCallPresenter and held by BelmeZoViewModel as its
 * delegate, which places the call when a match succeeds.
 */
package belmezo.call.presenter;

import app.call.error.ResultCallback;
import app.live.push.PushController;

import belmezo.match.session.RtcMatchSimpleSessionInfo;

public interface VideoCallView {
    Boolean isRunning();

    void takeSnapshot(String path, ResultCallback<PushController> resultCallback);

    void prepareCall();

    void release();

    void detach();

    void hangup();

    void resume();

    void setMuted(boolean muted);

    void enableSpeaker();

    void setFlashOn(boolean on);

    /**
     * The session may be null when the match payload lacked the data needed to build it.
     */
    void call(RtcMatchSimpleSessionInfo sessionInfo);

    void stopLocalPreview();

    void isMicMuted();
}
