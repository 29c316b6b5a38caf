// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): profile lookup of the in-process IM world.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    NimUserInfo getUserInfo(String account);
}
