// Stand-in for the NIM UI kit (com.netease.nim.uikit): where the kit gets what the user calls a contact.
package com.netease.nim.uikit.api.model.contact;

public interface ContactProvider {
    /** The alias the user gave the account, or null when there is none. */
    String getAlias(String account);
}
