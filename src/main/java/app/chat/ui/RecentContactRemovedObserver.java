/*
 * Keeps a chat activity's recent-contact list in step with removal events. A single removed
 * contact deletes its matching entry, and a null event empties the list. Either way the activity
 * then re-sorts and redraws.
 */
package app.chat.ui;

import android.text.TextUtils;

import com.melvania.velrerex.bean.EasyChatRecentContact;
import com.melvania.velrerex.biz.easy.CCMEasyChatActivity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public final class RecentContactRemovedObserver implements Observer, Serializable {
    public final CCMEasyChatActivity activity;

    public RecentContactRemovedObserver(CCMEasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object event) {
        CCMEasyChatActivity activity = this.activity;
        RecentContact contact = (RecentContact) event;
        if (contact != null) {
            // Entries match on contact id and session type. Only the first match is removed, and
            // returning right away stops iteration over a list that was just changed.
            for (EasyChatRecentContact item : activity.contacts) {
                if (item.getRecentContact() != null
                        && TextUtils.equals(item.getRecentContact().getContactId(), contact.getContactId())
                        && item.getRecentContact().getSessionType() == contact.getSessionType()) {
                    activity.contacts.remove(item);
                    activity.sortAndRefresh();
                    return;
                }
            }
            // If no entry matches, nothing is removed and no refresh happens.
            return;
        }
        // A null contact means all recent contacts were removed.
        activity.contacts.clear();
        activity.sortAndRefresh();
    }
}
