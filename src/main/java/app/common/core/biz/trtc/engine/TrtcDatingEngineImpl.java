/*
 * Keeps only the application context. On each destroy it logs who asked and then works through the
 * shared TRTCCloud instance.
 */
package app.common.core.biz.trtc.engine;

import android.content.Context;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.trtc.TRTCCloud;

/**
 * TrtcDatingEngine on the shared TRTCCloud: destroy stops the local preview and audio and leaves
 * the room.
 */
public class TrtcDatingEngineImpl implements TrtcDatingEngine {
    private static final String TAG = "TrtcDatingEngine";

    public final Context context;

    public TrtcDatingEngineImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void destroy(String reason) {
        TXCLog.i(TAG, "destroy by " + reason);
        TRTCCloud cloud = TRTCCloud.sharedInstance(context);
        // The local camera and audio are stopped before the room is left.
        cloud.stopLocalPreview();
        cloud.stopLocalAudio();
        cloud.exitRoom();
    }
}
