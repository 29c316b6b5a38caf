/*
 * Holds one shared map from entry tag to CountItem, created eagerly with the class. notifyCount
 * creates or updates the TAG_MESSAGE item.
 */
package app.unread.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unread badges of the main screen's entries, by tag; the React Native side reads them through
 * ApiModule.getUnreadCount(tag). A tag never set has no item and reads as 0.
 */
public class BadgeManager {
    /** Tag of the message entry, whose badge counts the unread system messages. */
    public static final int TAG_MESSAGE = 1;

    private static final BadgeManager INSTANCE = new BadgeManager();

    /**
     * ConcurrentHashMap lets other threads look items up while notifyCount writes.
     */
    public final Map<Integer, CountItem> items = new ConcurrentHashMap<>();

    private BadgeManager() {
    }

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    /** Sets the message entry's unread count; a negative count shows as 0. */
    public void notifyCount(int count) {
        int value = Math.max(0, count);
        CountItem item = items.get(TAG_MESSAGE);
        if (item == null) {
            items.put(TAG_MESSAGE, new CountItem(TAG_MESSAGE, value));
        } else {
            // The existing item is changed in place, so anyone holding it sees the new count. For
            // example, notifyCount(-3) stores 0.
            item.count = value;
        }
    }
}
