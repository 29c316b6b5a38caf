// Stand-in for the NIM UI kit (com.netease.nim.uikit): names shown for accounts: alias, else profile name, else the account.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.impl.provider.DefaultContactProvider;
import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class UserInfoHelper {
    private UserInfoHelper() { }

    public static String getUserDisplayName(String account) {
        String alias = new DefaultContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) return alias;
        UserInfo info = new DefaultUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    /** Title of a session: the peer's display name for P2P sessions, the session id otherwise. */
    public static String getUserTitleName(String id, SessionTypeEnum type) {
        // A team session's title here is just its id, where the UI kit looks up the team's name.
        return type == SessionTypeEnum.P2P ? getUserDisplayName(id) : id;
    }
}
