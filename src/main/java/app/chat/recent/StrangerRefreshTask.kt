/*
 * Works on a copy because the stored list is handed out without one. The sorted copy then replaces
 * it, and the unread total is posted again on channel 2011, as RecentContactsUpdater does.
 */
package app.chat.recent

import app.core.async.EventBus

/**
 * Re-sorts the stranger list in place of the current one, so observers see it in display order.
 */
internal class StrangerRefreshTask : Runnable {
    override fun run() {
        val strangers = ArrayList(NonFriendSortStore.RecentContactAccessor.instance.recentContacts)
        strangers.sortWith(RecentContactComparator())
        NonFriendSortStore.RecentContactAccessor.subject.postValue(strangers)
        EventBus.postSticky(2011, strangers.sumOf { it.unreadCount })
    }

    companion object {
        @JvmField
        val instance = StrangerRefreshTask()
    }
}
