/*
 * Completes a profile fetch for one account by passing the result to every callback queued for
 * that account in the cache, then removing the queue. On a normal result, each queued callback
 * gets the first returned profile on success or the code on failure. On an exception, each queued
 * callback gets onException, and the callback given at construction is also told if it was not
 * among them.
 */
package im.userinfo;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserInfoRequestCallback extends RequestCallbackWrapper {
	public final UserInfoCache cache;
	public final RequestCallback callback;
	public final String account;

	public UserInfoRequestCallback(UserInfoCache userInfoCache, RequestCallback callback, String account) {
		this.cache = userInfoCache;
		this.callback = callback;
		this.account = account;
	}

	@Override
	public void onResult(int code, Object object, Throwable throwable) {
		List<NimUserInfo> userInfos = (List<NimUserInfo>)object;
		if (throwable == null) {
			// This branch requires a queue for the account; if get returns null, size() throws.
			boolean hasCallback = cache.pendingCallbacks.get(account).size() > 0;

			NimUserInfo userInfo = null;
			// A success code with a null or empty list still calls onSuccess, but with a null
			// profile.
			if (code == ResponseCode.RES_SUCCESS && userInfos != null && !userInfos.isEmpty()) {
				userInfo = userInfos.get(0);
			}

			if (hasCallback) {
				for (RequestCallback<NimUserInfo> pendingCallback : cache.pendingCallbacks.get(account)) {
					if (code == ResponseCode.RES_SUCCESS) {
						pendingCallback.onSuccess(userInfo);
					} else {
						pendingCallback.onFailed(code);
					}
				}
			}

			// The pending list is removed once every queued callback has been told the result.
			cache.pendingCallbacks.remove(account);
		} else {
			boolean notified = false;
			if (cache.pendingCallbacks.get(account) != null) {
				for (RequestCallback<NimUserInfo> pendingCallback : cache.pendingCallbacks.get(account)) {
					pendingCallback.onException(throwable);
					// This is an identity check: the constructor's callback counts as notified
					// only if that same object was queued.
					if (pendingCallback == callback) {
						notified = true;
					}
				}
			}
			cache.pendingCallbacks.remove(account);
			if (!notified) {
				// This makes sure the requesting callback hears about the exception exactly once,
				// even when no queue existed.
				callback.onException(throwable);
			}
		}
	}
}
