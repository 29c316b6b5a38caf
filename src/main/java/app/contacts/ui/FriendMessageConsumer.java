/*
 * Feeds each recent-contacts list to RecentListUpdateTask, which runs at once on the calling
 * thread. The autoRefresh flag that ListRefreshConsumer sets decides whether the list is shown.
 */
package app.contacts.ui;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Receives each new recent-contacts list from ContactRepository (on the main thread) and shows it,
 * unless the list's automatic refresh is off.
 */
public final class FriendMessageConsumer implements Consumer<List<RecentContact>> {
    public final ContactList list;

    public FriendMessageConsumer(ContactList list) {
        this.list = list;
    }

    @Override
    public void accept(List<RecentContact> contacts) {
        // A list that arrives while refresh is off is dropped, not kept for later.
        if (!list.autoRefresh) {
            return;
        }
        new RecentListUpdateTask(list, contacts).run();
    }
}
