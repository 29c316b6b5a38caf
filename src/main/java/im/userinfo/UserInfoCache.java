/*
 * Holds user profiles in memory keyed by account, shared through one instance created by a holder
 * class. updateUserInfos stores each profile under its account and, when asked, notifies the
 * UI-kit observable which accounts changed. getUserInfo is a plain lookup. pendingCallbacks groups
 * callbacks waiting on the same account, and UserInfoRequestCallback drains and removes that group
 * when a fetch finishes. Both maps are ConcurrentHashMap instances.
 */
package im.userinfo;

import android.text.TextUtils;

import app.chat.model.ChatHelper;
import app.util.text.StringBuildHelper;

import com.commonLib.ContextApplication;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoCache {
    /**
     * 账号到用户资料的缓存
     */
    public Map<String, NimUserInfo> userInfoMap = new ConcurrentHashMap<>();

    /**
     * 按账号等待中的回调
     */
    public Map<String, List<RequestCallback<NimUserInfo>>> pendingCallbacks = new ConcurrentHashMap<>();

    public Observer<List<NimUserInfo>> observer = new UserInfoUpdateObserver(this);

    public final void updateUserInfos(List<NimUserInfo> list, boolean update) {
        // A null or empty list changes nothing and notifies no one.
        if (list == null || list.isEmpty()) {
            return;
        }

        for (NimUserInfo userInfo : list) {
            // A later profile for the same account replaces the earlier one, so within one list
            // the last entry wins. A null account makes put throw NullPointerException.
            userInfoMap.put(userInfo.getAccount(), userInfo);
        }

        List<String> accounts = null;
        if (!list.isEmpty()) {
            accounts = new ArrayList<>(list.size());
            for (NimUserInfo userInfo : list) {
                accounts.add(userInfo.getAccount());
            }
        }

        // The changed accounts are logged whether or not listeners will be notified.
        DataCacheManager.Log(accounts, "on userInfo changed", "USER_CACHE");
        // Listeners are notified only when update is true. The shared observable is created on
        // first need with the application context.
        if (update && accounts != null && !accounts.isEmpty()) {
            if (ChatHelper.userInfoObservable == null) {
                ChatHelper.userInfoObservable = new UserInfoObservable(ContextApplication.appContext);
            }
            ChatHelper.userInfoObservable.notifyUserInfoChanged(accounts);
        }
    }

    public NimUserInfo getUserInfo(String account) {
        // A null or empty account skips the lookup and is logged together with the whole map. A
        // known-format account with no cached profile returns null without logging.
        if (!TextUtils.isEmpty(account) && userInfoMap != null) {
            return userInfoMap.get(account);
        }

        LogUtil.e("USER_CACHE", StringBuildHelper.newBuilderThreeStrings("getUserInfo null, account=", account, ", account2UserMap=").append(userInfoMap).toString());
        return null;
    }

    public static class InstanceHolder {
        /**
         * INSTANCE is created the first time InstanceHolder is used, and class initialisation
         * guarantees that happens once.
         */
        public static final UserInfoCache INSTANCE = new UserInfoCache();
    }

}
