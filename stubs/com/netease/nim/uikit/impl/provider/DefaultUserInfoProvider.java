// Stand-in for the NIM UI kit (com.netease.nim.uikit): profiles from the kit's cache, which is filled from the IM client.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class DefaultUserInfoProvider implements IUserInfoProvider {
    @Override
    public UserInfo getUserInfo(String account) {
        return DataCacheManager.getUserInfo(account);
    }
}
