// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: ContactRepository.
package com.netease.nimlib.push;

import com.netease.nimlib.protocol.FriendAccount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stored friends of the logged-in user, by account. */
public final class ContactRepository {

    private static final Map<String, FriendAccount> friends = new LinkedHashMap<>();

    private ContactRepository() {
    }

    public static synchronized void saveFriendAccounts(List<FriendAccount> accounts) {
        if (accounts == null) {
            return;
        }
        for (FriendAccount a : accounts) {
            if (a != null && a.getAccount() != null) {
                friends.put(a.getAccount(), a);
            }
        }
    }

    public static synchronized List<FriendAccount> getFriendAccounts() {
        return new ArrayList<>(friends.values());
    }

    public static synchronized boolean isFriend(String account) {
        return friends.containsKey(account);
    }

    public static synchronized void clear() {
        friends.clear();
    }
}
