// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): login / logout of the in-process IM client.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
