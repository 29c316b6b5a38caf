/*
 * Confirm-button handler for the clear-list dialog. It dismisses the dialog and deletes each given
 * recent contact together with its chat history. It then publishes an empty list to
 * NonFriendSortStore.RecentContactAccessor.subject so that its subscribers show an empty stranger
 * list.
 */
package app.message.stranger;

import android.view.View;

import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.avchat.AVChatHelper;
import app.chat.recent.ContactMessageManager;
import app.chat.recent.NonFriendSortStore;
import app.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 清空列表
 */
public final class ClearAllConfirmListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final List contacts;

    @Override public final void onClick(View it) {
        int defaultCounter = CCMIMStrangerActivity.defaultCounter;
        dialog.dismiss();
        Iterator iterator = contacts.iterator();

        while (iterator.hasNext()) {
            RecentContact recent = (RecentContact) iterator.next();
            AVChatHelper.deleteRecentContact(recent);
            AVChatHelper.clearChattingHistory(recent.getContactId(), recent.getSessionType());
        }

        ContactMessageManager instance = ContactMessageManager.INSTANCE;
        NonFriendSortStore instance1 = NonFriendSortStore.instance;
        NonFriendSortStore.RecentContactAccessor instance2 = NonFriendSortStore.RecentContactAccessor.instance;
        // Publishing after the loop means subscribers are updated once, not once per contact.
        NonFriendSortStore.RecentContactAccessor.subject.setValue(new ArrayList());
    }

    public ClearAllConfirmListener(MessageDialog dialog, List contacts) {
        this.dialog = dialog;
        this.contacts = contacts;
    }
}
