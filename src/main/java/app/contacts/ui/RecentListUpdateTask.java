/*
 * Hands a contact list to the ContactList's adapter and sets the empty view to match.
 * FriendMessageConsumer and ListRefreshConsumer both call run directly instead of posting it.
 */
package app.contacts.ui;

import android.view.View;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Shows the given recent contacts in the list, on the main thread; the empty background shows when
 * there are none.
 */
public final class RecentListUpdateTask implements Runnable {
    public final ContactList list;
    public final List<RecentContact> contacts;

    public RecentListUpdateTask(ContactList list, List<RecentContact> contacts) {
        this.list = list;
        this.contacts = contacts;
    }

    @Override
    public final void run() {
        list.contactAdapter.setData(contacts);
        if (list.emptyView != null) {
            // A null list counts as empty, so the empty view shows for both null and an empty
            // list, e.g. zero contacts gives VISIBLE.
            list.emptyView.setVisibility(contacts == null || contacts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
