/*
 * Switches the contact list between following new lists and freezing on the one it shows. It
 * stores the flag that FriendMessageConsumer checks, and when switching on it reloads the
 * repository's current recent list on the calling thread.
 */
package app.contacts.ui;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;

import app.chat.recent.ContactRepository;
import io.reactivex.functions.Consumer;

/**
 * Channel 2010: true turns the list's automatic refresh on and shows the current recent contacts at
 * once; false turns it off, so the list keeps what it shows.
 */
public final class ListRefreshConsumer implements Consumer<Boolean> {
    public final ContactList list;

    public ListRefreshConsumer(ContactList list) {
        this.list = list;
    }

    @Override
    public void accept(Boolean refresh) {
        // A null value counts as false.
        list.autoRefresh = Boolean.TRUE.equals(refresh);
        if (list.autoRefresh) {
            new RecentListUpdateTask(list, ContactRepository.Companion.getInstance().getRecentList()).run();
        }
    }
}
