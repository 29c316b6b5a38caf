// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: FriendAccount.
package com.netease.nimlib.protocol;

/** A friend of the logged-in user as stored. */
public class FriendAccount {
    private String account;
    private String alias;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
