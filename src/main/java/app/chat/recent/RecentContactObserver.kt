/*
 * Filters each SDK recent-contact batch by contactId through isValidSession and hands the
 * remaining contacts to DelayedListSubmitter on the main thread. A batch whose contacts are all
 * filtered out posts nothing.
 */
package app.chat.recent

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.core.async.ThreadUtils

internal object RecentContactObserver : Observer<MutableList<RecentContact?>?> {
    override fun onEvent(messages: MutableList<RecentContact?>?) {
    val member = ArrayList<RecentContact?>()
    for (msg in messages!!) {
        val sessionId = msg!!.contactId
        if (ContactMessageManager.isValidSession(ContactMessageManager,sessionId)) {
            member.add(msg)
        }
    }

    if (member.isNotEmpty()) {
        ThreadUtils.runOnMainThread(DelayedListSubmitter(member))
    }
    }
}
