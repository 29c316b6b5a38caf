/*
 * Sets the fragment's jqNumberText to a captured count when run, so the update can be posted as a
 * Runnable.
 */
package app.live.room;

public class CountTextUpdater implements Runnable {
    public final RoomFragment fragment;
    public final long value;

    public CountTextUpdater(RoomFragment fragment, long value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        // The long becomes its decimal text, so 1200 shows as "1200".
        this.fragment.jqNumberText.setText("" + value);
    }
}
