/*
 * Takes the result of the recent-contacts query started on LOGINED. Only a successful, non-null
 * result, and only while hasSyncedRecent is false, sets that flag and rebuilds the list in the
 * background through RecentListRebuilder. Because the flag is set before scheduling, any later
 * result is ignored.
 */
package app.chat.recent

import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.core.async.ThreadUtils

internal class RecentContactsCallback : RequestCallbackWrapper<MutableList<RecentContact?>?>() {
    override fun onResult(code: Int, result: MutableList<RecentContact?>?, exception: Throwable?) {
        if (code == ResponseCode.RES_SUCCESS && result != null && !ContactMessageManager.hasSyncedRecent) {
            ContactMessageManager.hasSyncedRecent = true
            ThreadUtils.executeBackground(RecentListRebuilder(result))
        }
    }
}
