/*
 * Receives profile change events as a raw Observer and forwards non-empty lists of NimUserInfo to
 * UserInfoCache.updateUserInfos.
 */
package im.userinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

// 用户资料变更监听
public final class UserInfoUpdateObserver implements Observer, Serializable {
	public final UserInfoCache cache;

	/**
	 * Passes changed user profiles to the cache; null or empty lists are ignored.
	 */
	@Override
	public final void onEvent(Object object) {
		UserInfoCache userInfoCache = this.cache;
		// The cast is unchecked, so a list with other element types fails only later, inside the
		// cache.
		List<NimUserInfo> users = (List<NimUserInfo>)object;
		// Fails at once if the observer was built without a cache.
		Objects.requireNonNull(userInfoCache);
		if (users != null) {
			if (!users.isEmpty()) {
				// true makes the cache also notify UI observers of the changed accounts.
				userInfoCache.updateUserInfos(users, true);
			}
		}
	}

	public UserInfoUpdateObserver(UserInfoCache userInfoCache) {
		this.cache = userInfoCache;
	}
}
