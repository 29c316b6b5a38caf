// Stand-in for the NIM UI kit (com.netease.nim.uikit): contact aliases. The in-process IM world has no friend
// service and so keeps no aliases: every lookup finds none and callers fall back to the profile name.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.contact.ContactProvider;

public class DefaultContactProvider implements ContactProvider {
    @Override
    public String getAlias(String account) {
        return null;
    }
}
