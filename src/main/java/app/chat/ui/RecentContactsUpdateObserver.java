/*
 * Merges a batch of changed recent contacts into a chat activity's list and redraws once at the
 * end. Each contact first drops any entry with the same id and session type. It is then added
 * again only if its id is not an official one and it passes the activity's friend or stranger
 * filter. The contact open in the chat fragment gets an unread count of 0 and its stored count is
 * cleared. When the screen is off, the event also wakes it briefly.
 */
package app.chat.ui;

import android.content.Context;
import android.os.PowerManager;
import android.app.KeyguardManager;
import android.text.TextUtils;

import com.melvania.velrerex.bean.EasyChatRecentContact;
import com.melvania.velrerex.biz.easy.CCMEasyChatActivity;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.avchat.AVChatHelper;
import app.chat.recent.RecentContactUtils;

import java.io.Serializable;
import java.util.List;

public final class RecentContactsUpdateObserver implements Observer, Serializable {
    public final CCMEasyChatActivity activity;

    public RecentContactsUpdateObserver(CCMEasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object event) {
        CCMEasyChatActivity activity = this.activity;
        List<RecentContact> contacts = (List<RecentContact>) event;
        if (contacts != null) {
            // Wake the screen up when contacts change while it is off.
            if (!((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
                KeyguardManager.KeyguardLock keyguardLock =
                        ((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("unLock");
                keyguardLock.disableKeyguard();
                PowerManager.WakeLock lock = ((PowerManager) activity.getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
                lock.acquire();
                lock.release();
                keyguardLock.reenableKeyguard();
            }
            for (RecentContact contact : contacts) {
                int index = -1;
                // Finds the first entry for the same contact so the update replaces it instead of
                // adding a duplicate. If nothing matches, the contact is treated as new.
                for (int i = 0; i < activity.contacts.size(); i++) {
                    if (activity.contacts.get(i).getRecentContact() != null
                            && contact.getContactId().equals(activity.contacts.get(i).getRecentContact().getContactId())
                            && contact.getSessionType() == activity.contacts.get(i).getRecentContact().getSessionType()) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    // The old entry is dropped even if the new one is filtered out below, so a
                    // contact that no longer passes the filter leaves the list.
                    activity.contacts.remove(index);
                }
                String contactId = contact.getContactId();
                if (!SystemMessageConfig.isOfficialId(contactId)) {
                    int filterType = activity.filterType;
                    // A filter type other than 1 or 2 hides nothing.
                    boolean visible = true;
                    // 1 shows friends only, 2 shows strangers only.
                    if (filterType == 1 ? !RecentContactUtils.isSpecialId(contactId)
                            : filterType == 2 && !RecentContactUtils.isStrangerId(contactId)) {
                        visible = false;
                    }
                    if (visible) {
                        EasyChatRecentContact item = new EasyChatRecentContact();
                        item.setRecentContact(contact);
                        EasyChatMessageFragment chatFragment = activity.chatFragment;
                        if (chatFragment != null && !TextUtils.isEmpty(chatFragment.targetAccount)
                                && contact.getContactId().equals(activity.chatFragment.targetAccount)) {
                            // The clear call is made only for a non-zero count, skipping contacts
                            // that are already read.
                            if (contact.getUnreadCount() > 0) {
                                AVChatHelper.clearUnreadCount(contact.getContactId(), contact.getSessionType());
                            }
                            item.setUnReadCount(0);
                        } else {
                            item.setUnReadCount(contact.getUnreadCount());
                        }
                        activity.contacts.add(item);
                    }
                }
            }
            // Refreshes once after the whole batch, even when every contact was filtered out.
            activity.sortAndRefresh();
        }
    }
}
