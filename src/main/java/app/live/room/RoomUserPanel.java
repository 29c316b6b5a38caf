/*
 * Groups the click handler that the room's rank adapter calls back; the handler holds only the
 * fragment reference given at construction.
 */
package app.live.room;

import app.adapter.RoomUserRankAdapter;

/**
 * The room's user rank strip: its click handler hands a tapped row back to the room fragment,
 * which owns the user list and shows the user card.
 */
public final class RoomUserPanel {

    /**
     * Click listener of the rank adapter; outer is the room fragment whose userList the adapter
     * shows, so a row position indexes that list.
     */
    public static final class UserClickHandler implements RoomUserRankAdapter.OnUserClickListener {
        /**
         * Final, so every click resolves against the same fragment.
         */
        public final RoomFragment outer;

        public UserClickHandler(RoomFragment outer) {
            this.outer = outer;
        }
    }
}
