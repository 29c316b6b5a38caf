/*
 * Answers the tap and long-press callbacks of the recent-contact rows for one ContactList. A tap
 * finds the row's index in the adapter's current list and passes it, with the contact id and
 * sender nickname, to the list's OnItemClickListener. A long press shows one popup that is stored
 * on the list and reused, and binds its delete item to AVChatHelper and UnreadCounter for the
 * pressed contact.
 */
package app.contacts.ui;

import android.view.Gravity;
import android.view.ViewGroup;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.avchat.AVChatHelper;
import app.chat.recent.RecentContactActionListener;
import app.unread.cache.UnreadCounter;

/**
 * Row actions of the React Native contact list: a tap is reported through the list's item click
 * listener with the row position, a long press shows the delete menu for the contact.
 */
public final class RecentContactActionHandler implements RecentContactActionListener {
    public final ContactList list;

    public RecentContactActionHandler(ContactList list) {
        this.list = list;
    }

    @Override
    public void onContactClick(RecentContact contact) {
        ContactList.OnItemClickListener listener = list.onItemClickListener;
        // Without a listener the tap does nothing.
        if (listener == null) {
            return;
        }
        String nickname = null;
        // If reading the nickname throws, it is passed on as null.
        try {
            nickname = contact.getFromNick();
        } catch (Exception e) {
        }
        // indexOf compares with equals, so a contact that is no longer in the adapter's current
        // list gives -1, and -1 is passed to the listener as it is.
        int position = list.contactAdapter.getCurrentList().indexOf(contact);
        listener.onItemClicked(list.getContext(), position, contact.getContactId(), nickname);
    }

    @Override
    public boolean onContactLongClick(final RecentContact contact) {
        // The popup is created once and reused; each press rebinds it to the pressed contact.
        if (list.longClickPopup == null) {
            list.longClickPopup = new RecentConstactsItemLongClickPopuWindow(list.getContext(),
                    RecentConstactsItemLongClickPopuWindow.FROM_SESSION_CHAT_LIST, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        // The listener is replaced on every press and captures this press's contact, so a delete
        // always acts on the contact pressed last.
        list.longClickPopup.setOnPopuItemclickListener(new RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener() {
            @Override
            public void click(int position) {
                // Only item 0, delete, does anything: the contact and its history go, its unread
                // count is cleared.
                if (position == 0) {
                    AVChatHelper.deleteRecentContact(contact);
                    AVChatHelper.clearChattingHistory(contact.getContactId(), contact.getSessionType());
                    UnreadCounter.getInstance().onContactRead(contact);
                    // The popup closes only after a delete; choosing any other item leaves it
                    // open.
                    list.longClickPopup.dismiss();
                }
            }
        });
        list.longClickPopup.showAtLocation(list, Gravity.CENTER, 0, 0);
        return true;
    }
}
