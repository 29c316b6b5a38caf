/*
 * Drops contacts that are null or whose ids fail ContactMessageManager.isValidSession. The kept
 * ones go to publishRecentContacts as one list, in their original order.
 */
package app.chat.recent

import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * Runs in the background after the first successful recent-contact query of a login: the whole
 * list, less the filtered session ids, goes through the contact stream, which rebuilds the friend
 * and stranger lists from it.
 */
internal class RecentListRebuilder(private val contacts: List<RecentContact?>) : Runnable {
    override fun run() {
        val valid = ArrayList<RecentContact>()
        for (contact in contacts) {
            if (contact != null && ContactMessageManager.isValidSession(ContactMessageManager, contact.contactId)) {
                valid.add(contact)
            }
        }
        ContactMessageManager.publishRecentContacts(valid)
    }
}
