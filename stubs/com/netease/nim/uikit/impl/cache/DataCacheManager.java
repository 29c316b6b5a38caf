// Stand-in for the NIM UI kit (com.netease.nim.uikit): the kit's cache of the profiles of the user's recent contacts,
// filled from the IM client and kept current from its friend-change events.
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataCacheManager {
    private static final String TAG = "DataCacheManager";
    private static final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    private static final Observer<FriendChangedNotify> friendObserver = notify -> {
        List<String> changed = notify.getAddedOrUpdatedFriendAccounts();
        if (changed != null) for (String account : changed) cache(account);
        List<String> deleted = notify.getDeletedFriends();
        if (deleted != null) for (String account : deleted) users.remove(account);
        Log(changed, "on friend changed", TAG);
    };

    private DataCacheManager() { }

    /** Fills the cache with the profiles of the P2P sessions in the recent-contact list. */
    public static void buildDataCache() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (recents == null) return;
                List<String> accounts = new ArrayList<>();
                for (RecentContact r : recents) {
                    if (r.getSessionType() == SessionTypeEnum.P2P && cache(r.getContactId())) accounts.add(r.getContactId());
                }
                Log(accounts, "build data cache", TAG);
            }
        });
    }

    public static void clearDataCache() {
        users.clear();
    }

    public static void observeSDKDataChanged(boolean register) {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, register);
    }

    /** Logs an event about some accounts: their count and the first of them. */
    public static void Log(List<String> accounts, String event, String tag) {
        StringBuilder sb = new StringBuilder(event).append(", accounts size=").append(accounts == null ? 0 : accounts.size());
        if (accounts != null && !accounts.isEmpty()) sb.append(", first=").append(accounts.get(0));
        LogUtil.i(tag, sb.toString());
    }

    /** The cached profile, looked up from the IM client (and cached) on a miss. */
    public static NimUserInfo getUserInfo(String account) {
        NimUserInfo info = account == null ? null : users.get(account);
        return info != null || !cache(account) ? info : users.get(account);
    }

    private static boolean cache(String account) {
        NimUserInfo info = account == null ? null : NIMClient.getService(UserService.class).getUserInfo(account);
        if (info == null) return false;
        users.put(account, info);
        return true;
    }
}
