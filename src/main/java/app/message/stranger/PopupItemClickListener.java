/*
 * Handles item clicks in the long-press popup of the stranger chat list for one contact. Position
 * 0 deletes the contact and its chat history, then marks it read in UnreadCounter. It then removes
 * the contact from the shared list returned by ContactMessageManager.getTeamRecentContacts.
 * Finally it republishes that list through the RecentContactAccessor subject and closes the popup.
 */
package app.message.stranger;

import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.avchat.AVChatHelper;
import app.chat.recent.ContactMessageManager;
import app.chat.recent.NonFriendSortStore;
import app.unread.cache.UnreadCounter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * 长按弹出列表点击
 */
public final class PopupItemClickListener implements RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener {
    public final CCMIMStrangerActivity activity;
    public final RecentContact contact;

    @Override public final void click(int position) {
        CCMIMStrangerActivity activity = this.activity;
        RecentContact contact = this.contact;
        Objects.requireNonNull(activity);

        // Any other position does nothing and leaves the popup open.
        if (position == 0) {
            AVChatHelper.deleteRecentContact(contact);
            AVChatHelper.clearChattingHistory(contact.getContactId(), contact.getSessionType());
            // 改变未读
            UnreadCounter.getInstance().onContactRead(contact);

            ContactMessageManager instance = ContactMessageManager.INSTANCE;
            List<RecentContact> recentContacts = ContactMessageManager.getTeamRecentContacts();
            // The cast needs the list to be an ArrayList; removal edits that shared list in place.
            ListIterator iterator = ((ArrayList) recentContacts).listIterator();

            while (iterator.hasNext()) {
                // Compares contact IDs null-safely and stops after the first match, so a duplicate
                // ID further down stays in the list.
                if (Intrinsics.areEqual(((RecentContact) iterator.next()).getContactId(), contact.getContactId())) {
                    iterator.remove();
                    break;
                }
            }

            NonFriendSortStore instance1 = NonFriendSortStore.instance;
            NonFriendSortStore.RecentContactAccessor accessor = NonFriendSortStore.RecentContactAccessor.instance;
            // The same mutated list instance is pushed, so subscribers receive the contacts minus
            // this one.
            NonFriendSortStore.RecentContactAccessor.subject.setValue(recentContacts);
            activity.longClickPopup.dismiss();
        }
    }

    public PopupItemClickListener(CCMIMStrangerActivity activity, RecentContact contact) {
        this.activity = activity;
        this.contact = contact;
    }
}
