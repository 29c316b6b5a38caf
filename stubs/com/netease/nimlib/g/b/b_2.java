// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), an internal (obfuscated-name) class: b_2, the owner of an SDK database.
package com.netease.nimlib.g.b;

/** Names the SDK database a helper works on and the account it belongs to. */
public class b_2 {
    private final String name;
    private final String account;

    public b_2(String name, String account) {
        this.name = name;
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
