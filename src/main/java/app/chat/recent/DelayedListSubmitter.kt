/*
 * The list is captured when the task is created, and nulls are dropped only when it runs; the
 * publish happens on whichever thread calls run.
 */
package app.chat.recent

import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * Posted to the main thread by RecentContactObserver: hands the changed recent contacts to the
 * contact stream once the main thread runs it.
 */
internal class DelayedListSubmitter(private val contacts: List<RecentContact?>) : Runnable {
    override fun run() {
        ContactMessageManager.publishRecentContacts(contacts.filterNotNull())
    }
}
