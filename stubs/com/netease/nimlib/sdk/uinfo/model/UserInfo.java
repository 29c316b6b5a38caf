// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): basic profile of an IM account.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
