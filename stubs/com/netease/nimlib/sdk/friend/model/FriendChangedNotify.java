// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): change of the friend list: accounts added or updated and accounts removed.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.List;

public class FriendChangedNotify implements Serializable {
    private final List<String> addedOrUpdated;
    private final List<String> deleted;

    public FriendChangedNotify(List<String> addedOrUpdated, List<String> deleted) {
        this.addedOrUpdated = addedOrUpdated;
        this.deleted = deleted;
    }

    public List<String> getAddedOrUpdatedFriendAccounts() { return addedOrUpdated; }

    public List<String> getDeletedFriends() { return deleted; }
}
