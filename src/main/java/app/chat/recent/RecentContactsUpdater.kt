/*
 * Every contact lands in exactly one list. Both are posted with postValue, so the LiveData values
 * change later on the main thread, and only the latest post of a burst is seen. The sticky event
 * carries the summed unread count: strangers with 2 and 5 unread give 7, and no strangers give 0.
 */
package app.chat.recent

import app.core.async.EventBus
import com.netease.nimlib.sdk.msg.model.RecentContact
import io.reactivex.functions.Consumer

/**
 * Splits the sorted recent-contact list into the strangers' conversations (NonFriendSortStore) and
 * all others (ContactRepository) and posts both lists, keeping the order, and the strangers' unread
 * total (channel 2011).
 */
internal class RecentContactsUpdater : Consumer<List<RecentContact>> {
    override fun accept(contacts: List<RecentContact>) {
        val friends = ArrayList<RecentContact>()
        val strangers = ArrayList<RecentContact>()
        for (contact in contacts) {
            if (RecentContactUtils.isStrangerId(contact.contactId)) {
                strangers.add(contact)
            } else {
                friends.add(contact)
            }
        }
        ContactRepository.ContactAccessor.subject.postValue(friends)
        NonFriendSortStore.RecentContactAccessor.subject.postValue(strangers)
        EventBus.postSticky(2011, strangers.sumOf { it.unreadCount })
    }

    companion object {
        @JvmField
        val instance = RecentContactsUpdater()
    }
}
