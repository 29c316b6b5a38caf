/*
 * Called by RoomCustomMsgObserver after it shows the link-mic end dialog.
 */
package live.room.linkmic;

public interface LinkMicEndListener {
    void onLinkMicEnd();
}
