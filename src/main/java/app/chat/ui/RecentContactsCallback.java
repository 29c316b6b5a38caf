/*
 * Turns a NIM recent-contacts query result into easy-chat list entries. On success, each
 * non-official contact that passes the activity's filterType becomes an EasyChatRecentContact
 * holding the contact and its unread count, and is appended to activity.contacts. sortAndRefresh
 * is then called once. A failed code or a null list leaves contacts untouched and skips the
 * refresh.
 */
package app.chat.ui;

import com.melvania.velrerex.bean.EasyChatRecentContact;
import com.melvania.velrerex.biz.easy.CCMEasyChatActivity;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.chat.recent.RecentContactUtils;

import java.util.Comparator;
import java.util.List;

public class RecentContactsCallback extends RequestCallbackWrapper<List<RecentContact>> {
    public final CCMEasyChatActivity activity;

    public RecentContactsCallback(
        CCMEasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, List<RecentContact> recents,
        Throwable exception) {
        // A non-success code or a null list both end the callback here, and the exception argument
        // is not inspected.
        if (code != ResponseCode.RES_SUCCESS || recents == null) {
            String message = "获取最近联系人失败，code:" + code + ", recents:" + recents;
            return;
        }

        // Entries are appended to whatever contacts already holds; nothing here clears the list.
        for (RecentContact contact : recents) {
            String contactId = contact.getContactId();
            // 跳过官方账号
            if (!SystemMessageConfig.isOfficialId(contactId)) {

                // filterType 1 keeps only special ids and 2 only stranger ids; any other value
                // keeps every non-official contact.
                boolean filter = true;
                int filterType = activity.filterType;
                if (filterType == 1) {
                    filter = RecentContactUtils.isSpecialId(contactId);
                } else if (filterType == 2) {
                    filter = RecentContactUtils.isStrangerId(contactId);
                }

                if (filter) {
                    EasyChatRecentContact ccmRecentContact = new EasyChatRecentContact();
                    ccmRecentContact.setRecentContact(contact);
                    // The unread count is copied as an int now, so later changes on the
                    // RecentContact do not update it.
                    ccmRecentContact.setUnReadCount(contact.getUnreadCount());
                    activity.contacts.add(ccmRecentContact);
                }
            }
        }
        Comparator<EasyChatRecentContact> comparator = CCMEasyChatActivity.contactComparator;
        // The loop order does not matter, because the activity sorts and refreshes after all
        // matching entries are added.
        activity.sortAndRefresh();
    }
}
