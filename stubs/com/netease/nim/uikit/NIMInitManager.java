// Stand-in for the NIM UI kit (com.netease.nim.uikit): global IM observers set up once at start: it follows the
// client's online status and records when the account is signed out for good (kicked, forbidden, bad token).
package com.netease.nim.uikit;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

public final class NIMInitManager {
    /** True once the IM account was signed out and will not sign in again by itself. */
    public static boolean IM_LOGOUT;

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private final Observer<StatusCode> statusObserver = code -> {
        LogUtil.i("NIMInitManager", "online status: " + code);
        if (code.wontAutoLogin()) IM_LOGOUT = true;
    };

    private NIMInitManager() { }

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }
}
