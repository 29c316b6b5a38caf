/*
 * Inserts an unread-count entry at the top of the list activity when the recent-contact query
 * returns. The contact with id 10011, if it has unread messages, becomes a FensaRiaLove item
 * carrying the count and the contact's content. The result code and exception are not read, and a
 * null list adds nothing.
 */
package app.fensaria;

import com.melvania.velrerex.bean.fensaria.FensaRiaLove;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class UnreadContactCallback extends RequestCallbackWrapper<List<RecentContact>> {
    public final CCMFensaRiaListActivity activity;

    public UnreadContactCallback(CCMFensaRiaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
        if (recents != null) {
            // Only the first contact with this id is looked at
            for (RecentContact contact : recents) {
                if (contact.getContactId().equals("10011")) {
                    int unreadCount = contact.getUnreadCount();
                    // A contact with zero unread messages still ends the search but adds no row.
                    if (unreadCount > 0) {
                        FensaRiaLove love = new FensaRiaLove();
                        love.setNum(unreadCount);
                        love.setAppface(contact.getContent());
                        // Inserted at index 0 and announced with notifyItemInserted(0), so
                        // existing rows shift down instead of being rebound.
                        activity.dataList.add(0, love);
                        activity.wrapAdapter.notifyItemInserted(0);
                    }
                    break;
                }
            }
        }


    }
}
