/*
 * Eager singleton whose counters are read and written under its own monitor in these methods.
 * onContactRead subtracts one contact's share from both counters, then notifyChanged pushes the
 * total to SystemMessageUnreadManager outside the lock.
 */
package app.unread.cache;

import com.netease.nim.uikit.business.session.helper.SystemMessageUnreadManager;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide tally of unread messages: the count per contact id, the total over all contacts,
 * and the unread count of the current session. notifyChanged publishes the total to the badge
 * count kept by SystemMessageUnreadManager.
 */
public class UnreadCounter {
    private static final UnreadCounter INSTANCE = new UnreadCounter();

    /** Unread count per contact id. */
    public final Map<String, Integer> unreadCounts = new HashMap<>();
    /** Sum of all unread counts. */
    public int totalUnread;
    /** Unread count of the session being shown. */
    public int sessionUnread;

    private UnreadCounter() {
    }

    public static UnreadCounter getInstance() {
        return INSTANCE;
    }

    /**
     * The total unread count, as shown on the system entry of the recent-contacts header.
     */
    public synchronized int getUnreadTotal() {
        return totalUnread;
    }

    /**
     * The contact's messages were read or deleted: its count is dropped and taken off the total
     * (never below 0), then the change is published.
     */
    public void onContactRead(RecentContact contact) {
        if (contact == null) {
            return;
        }
        synchronized (this) {
            Integer count = unreadCounts.remove(contact.getContactId());
            // A contact with no tracked entry falls back to its own unread count. For example,
            // total 10, session 3 and removed 4 give total 6 and session 0.
            int removed = count != null ? count : contact.getUnreadCount();
            totalUnread = Math.max(0, totalUnread - removed);
            sessionUnread = Math.max(0, sessionUnread - removed);
        }
        // Called after the synchronized block ends, so the manager is not called while this lock
        // is held.
        notifyChanged();
    }

    /**
     * Publishes the current total as the badge count.
     */
    public void notifyChanged() {
        int total;
        synchronized (this) {
            // The total is copied under the lock, so the value published comes from one consistent
            // read.
            total = totalUnread;
        }
        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(total);
    }
}
