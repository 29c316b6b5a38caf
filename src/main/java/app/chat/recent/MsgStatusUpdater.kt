/*
 * The cache is scanned under its own lock, so the check does not race a merge. A null message or a
 * null cache entry never matches, so nothing is published for it. The publish sends an empty
 * change list, which only re-emits the cache.
 */
package app.chat.recent

import com.netease.nimlib.sdk.msg.model.IMMessage
import io.reactivex.functions.Consumer

/**
 * After a (debounced) message status change in a session of the recent list, posts the lists
 * again so the conversation rows show the new status.
 */
internal class MsgStatusUpdater : Consumer<IMMessage?> {
    override fun accept(message: IMMessage?) {
        val cache = ContactMessageManager.recentCache
        val inList = synchronized(cache) {
            cache.any { it != null && message != null && it.contactId == message.sessionId }
        }
        if (inList) {
            ContactMessageManager.publishRecentContacts(ArrayList())
        }
    }

    companion object {
        @JvmField
        val instance = MsgStatusUpdater()
    }
}
