/*
 * A single shared instance, reached through Holder and created on first access to Holder.INSTANCE.
 * roomId and active are plain fields that callers set and close() clears.
 */
package module.app.main.feature.live.room.manager;

import android.content.Context;

/**
 * The live room the user is in, as the incoming-call handling sees it: the room id and whether the
 * room is open. An incoming call closes an open room first. While no room has registered itself here
 * the manager reports no room.
 */
public class LiveRoomManager {

    public static class Holder {
        public static final LiveRoomManager INSTANCE = new LiveRoomManager();
    }

    /** Id of the room the user is in; null when none. */
    public String roomId;

    /** Whether the user is in a live room now. */
    public boolean active;

    /** Marks the user as having left the room. */
    public void close(Context context) {
        // Both fields are reset, which returns the manager to the state of no registered room.
        active = false;
        roomId = null;
    }
}
