/*
 * Runs under the cache's own monitor, so the merge and the copy see one consistent cache while
 * other threads of the contact stream use it. The returned list is a new snapshot without null
 * entries, so later changes to the cache do not reach it.
 */
package app.chat.recent

import com.netease.nimlib.sdk.msg.model.RecentContact
import io.reactivex.functions.Function

/**
 * Merges the changed contacts into the manager's cache of all recent contacts (a changed contact
 * replaces its older entry) and hands on a copy of the whole cache.
 */
internal class ContactListMapper : Function<List<RecentContact>, List<RecentContact>> {
    override fun apply(changed: List<RecentContact>): List<RecentContact> {
        val cache = ContactMessageManager.recentCache
        synchronized(cache) {
            ContactMessageManager.mergeRecentContacts(changed, cache)
            return cache.filterNotNull()
        }
    }

    companion object {
        @JvmField
        val instance = ContactListMapper()
    }
}
