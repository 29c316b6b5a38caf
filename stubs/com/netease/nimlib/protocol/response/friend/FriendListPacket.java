// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: FriendListPacket.
package com.netease.nimlib.protocol.response.friend;

import com.netease.nimlib.protocol.response.NetPacket;

import java.util.ArrayList;
import java.util.List;

/** The friend accounts of the logged-in user. */
public class FriendListPacket extends NetPacket {
    private final List<String> accounts = new ArrayList<>();

    public List<String> getAccounts() {
        return accounts;
    }
}
