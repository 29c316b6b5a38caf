/*
 * Friend-item listener that keeps a reference to a CloseFriendsFragment and declares no methods of
 * its own.
 */
package app.follow.fragment;

import app.msg.adapters.FriendListAdapter;

public class GroupSendSelectionCallback implements FriendListAdapter.FriendItemListener {
    public final CloseFriendsFragment fragment;

    public GroupSendSelectionCallback(CloseFriendsFragment fragment) {
        this.fragment = fragment;
    }
}
