/*
 * Receives the outcome of an RTC snapshot request and routes it. A null bitmap is reported at once
 * through the result callback with status 2. A real bitmap is handed, with the save path,
 * callback, controller and session id, to a BitmapSaveTask run through ThreadUtils.execute. The
 * four fields are captured when the listener is built, so each snapshot request needs its own
 * instance.
 */
package app.live.push;

import android.graphics.Bitmap;

import app.call.error.ResultCallback;
import app.core.async.ThreadUtils;

import com.tencent.trtc.TRTCCloudListener;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCallbackListener implements TRTCCloudListener.TRTCSnapshotListener {
    public final ResultCallback callback;
    public final RtcCallController owner;
    public final String sessionId;
    public final String savePath;

    public SnapshotCallbackListener(ResultCallback resultCallback, RtcCallController controller, String sessionId, String savePath) {
        this.callback = resultCallback;
        this.owner = controller;
        this.sessionId = sessionId;
        this.savePath = savePath;
    }

    @Override
    public final void onSnapshotComplete(Bitmap bitmap) {
        ResultCallback resultCallback = this.callback;
        RtcCallController controller = this.owner;
        String sessionId = this.sessionId;
        String savePath = this.savePath;
        Intrinsics.checkNotNullParameter(resultCallback, "$callback");
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(sessionId, "$sessionId");
        Intrinsics.checkNotNullParameter(savePath, "$savePath");
        // A missing bitmap ends here: status 2 goes to the callback with the controller, session
        // id and path, and no save task is started.
        if (bitmap == null) {
            resultCallback.onResult(controller, 2, sessionId, savePath);
            return;
        }
        // The save work runs off the calling thread, and the task gets the same callback, so the
        // caller hears back from there rather than from this method.
        ThreadUtils.execute(new BitmapSaveTask(bitmap, savePath, resultCallback, controller, sessionId));
    }
}
