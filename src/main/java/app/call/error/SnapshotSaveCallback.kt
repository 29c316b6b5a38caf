/*
 * Saves a snapshot bitmap in runInBackground, then, in onCompleted, reports the outcome to the
 * callback only if the controller is still on the session the snapshot was taken for.
 */
package app.call.error

import android.graphics.Bitmap
import app.core.async.ThreadUtils
import app.callinfo.RtcCallingSessionInfo
import app.filelog.LogService
import com.netease.nim.uikit.common.util.file.AttachmentStore

class SnapshotSaveCallback(
    private val bitmap: Bitmap,
    private val fileName: String,
    private val sessionKey: RtcCallingSessionInfo,
    private val session: RtcCallController,
    private val callback: ResultCallback<RtcCalling>,
    private val tag: String
) : ThreadUtils.BackgroundTask<Any?> {

    override fun runInBackground(): Any {
        return AttachmentStore.saveBitmap(bitmap, fileName, true)
    }

    override fun onCompleted(result: Any?) {
        var ret: Boolean = result as Boolean
        // A result for a different session is logged and dropped, so the callback never gets a
        // file for a session that is no longer current.
        if (!sessionKey.isSameSession(session.getSessionInfo())) {
            LogService.instance.logWarning("[${session.callState}] snapshot sessionInfo 不匹配!!")
            return
        }
        if (ret) {
            // Code 1 means saveBitmap returned true and code 2 means false; both pass the tag and
            // the file name.
            callback.onResult(session, 1, tag, fileName)
        } else {
            callback.onResult(session, 2, tag, fileName)
        }
    }
}
