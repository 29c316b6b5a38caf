/*
 * Holds the activity and a message from construction and, when run, shows that message as a toast.
 */
package app.live.room;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.util.ToastUtil;

/**
 * Tells the host why the stream stopped. Posted to the room activity's handler by
 * LiveStreamFragment.handleStreamError, after capture, publishing and the conference have been
 * stopped.
 */
public final class StreamErrorTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final String errorReason;

    public StreamErrorTask(CCMRoomBaseNewActivity activity, String errorReason) {
        this.activity = activity;
        this.errorReason = errorReason;
    }

    @Override
    public void run() {
        // A finishing activity skips the toast, so an error raised while leaving the room shows
        // nothing.
        if (!activity.isFinishing()) {
            ToastUtil.showToast(errorReason);
        }
    }
}
