/*
 * Told by the linking dialog's stop button, before the level query is sent.
 */
package live.room.linkmic;

public interface LinkMicStopListener {
    void onLinkMicStop();
}
