// Stand-in for the NIM UI kit (com.netease.nim.uikit): where the kit gets an account's profile.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    /** The account's profile, or null when it is not known. */
    UserInfo getUserInfo(String account);
}
