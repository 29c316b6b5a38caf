/*
 * Plain holder: the tag is fixed at creation, while count is public and BadgeManager rewrites it
 * in place.
 */
package app.unread.cache;

/**
 * The badge of one entry (a tab or list of the main screen): its tag and the unread count shown.
 */
public class CountItem {
    public final int tag;
    public int count;

    public CountItem(int tag, int count) {
        this.tag = tag;
        this.count = count;
    }
}
