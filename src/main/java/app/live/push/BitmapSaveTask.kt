/*
 * Saves a bitmap to a file path as a ThreadUtils background task and reports the outcome to a
 * ResultCallback. The callback receives the owner, a status of 1 when saved or 2 otherwise, the
 * file name and the path.
 */
package app.live.push

import android.graphics.Bitmap
import app.core.async.ThreadUtils
import app.call.error.ResultCallback
import com.netease.nim.uikit.common.util.file.AttachmentStore

class BitmapSaveTask(
    bitmap: Bitmap,
    filePath: String,
    callback: ResultCallback<PushController>,
    owner: RtcCallController,
    fileName: String
) : ThreadUtils.BackgroundTask<Any?> {
    private val bitmap: Bitmap
    private val callback: ResultCallback<PushController>
    private val fileName: String
    private val filePath: String
    private val owner: RtcCallController

    init {
        this.bitmap = bitmap
        this.filePath = filePath
        this.callback = callback
        this.owner = owner
        this.fileName = fileName
    }

    // Reports 1 when the bitmap was saved, 2 otherwise
    override fun onCompleted(result: Any?) {
        if (result as Boolean) {
            this.callback.onResult(
                owner, 1,
                fileName,
                filePath
            )
        } else {
            this.callback.onResult(
                owner, 2,
                fileName,
                filePath
            )
        }
    }

    override fun runInBackground(): Any? {
        // The third argument, true, goes straight to AttachmentStore.saveBitmap. The value
        // returned here must be a Boolean, because onCompleted casts its result to one.
        return AttachmentStore.saveBitmap(bitmap, filePath, true)
    }
}
