// Stand-in for the NIM UI kit (com.netease.nim.uikit): where the call module gets account profiles and names.
package com.netease.nim.uikit.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public abstract class IUserInfoProvider {
    public abstract UserInfo getUserInfo(String account);

    public abstract String getUserDisplayName(String account);
}
