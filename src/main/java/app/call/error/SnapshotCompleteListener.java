/*
 * Receives the result of a video snapshot request and routes it. A missing bitmap reports failure
 * straight to the callback, while a captured bitmap goes to a background task that saves it to
 * savePath. The controller, session id, path and session info are carried along so the eventual
 * callback can tell which snapshot finished.
 */
package app.call.error;

import android.graphics.Bitmap;

import com.tencent.trtc.TRTCCloudListener;

import app.core.async.ThreadUtils;
import app.callinfo.RtcCallingSessionInfo;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCompleteListener implements TRTCCloudListener.TRTCSnapshotListener {
    public final ResultCallback callback;
    public final RtcCallController owner;
    public final String sessionId;
    public final String savePath;
    public final RtcCallingSessionInfo localSessionInfo;

    public SnapshotCompleteListener(ResultCallback resultCallback, RtcCallController rtcCallController, String sessionId, String savePath, RtcCallingSessionInfo rtcCallingSessionInfo) {
        this.callback = resultCallback;
        this.owner = rtcCallController;
        this.sessionId = sessionId;
        this.savePath = savePath;
        this.localSessionInfo = rtcCallingSessionInfo;
    }

    public final void onSnapshotComplete(Bitmap bitmap) {
        ResultCallback resultCallback = this.callback;
        RtcCallController rtcCallController = this.owner;
        String sessionId = this.sessionId;
        String savePath = this.savePath;
        RtcCallingSessionInfo rtcCallingSessionInfo = this.localSessionInfo;
        // Each captured value is checked for null first, so a missing value fails here with an
        // exception rather than later on the worker thread.
        Intrinsics.checkNotNullParameter(resultCallback, "$callback");
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        Intrinsics.checkNotNullParameter(sessionId, "$sessionId");
        Intrinsics.checkNotNullParameter(savePath, "$savePath");
        Intrinsics.checkNotNullParameter(rtcCallingSessionInfo, "$localSessionInfo");
        if (bitmap == null) {
            // Code 2 is passed when no bitmap arrives, together with the session id and path so
            // the caller can match it to its request.
            resultCallback.onResult(rtcCallController, 2, sessionId, savePath);
        } else {
            // Saving moves off the listener's thread through ThreadUtils; the save task gets the
            // bitmap, path, session info, controller, callback and session id.
            ThreadUtils.execute(new SnapshotSaveCallback(bitmap, savePath, rtcCallingSessionInfo, rtcCallController, resultCallback, sessionId));
        }
    }
}
