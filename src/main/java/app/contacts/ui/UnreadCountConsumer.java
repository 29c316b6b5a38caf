/*
 * Writes each incoming count into the contact list's header, then asks the header to redraw its
 * stranger-unread badge.
 */
package app.contacts.ui;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;

import io.reactivex.functions.Consumer;

/**
 * Channel 2011: the strangers' unread count; the header shows it.
 */
public final class UnreadCountConsumer implements Consumer<Integer> {
    public final ContactList list;

    public UnreadCountConsumer(ContactList list) {
        this.list = list;
    }

    @Override
    public void accept(Integer count) {
        // A null count becomes 0 instead of failing when it is unboxed.
        list.headerView.setStrangeUnreadCount(count == null ? 0 : count);
        list.headerView.updateStrangeUnread();
    }
}
