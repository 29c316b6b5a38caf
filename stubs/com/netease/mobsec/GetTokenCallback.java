// Stand-in for NetEase Yidun WatchMan's token callback (com.netease.mobsec.GetTokenCallback).
package com.netease.mobsec;

public interface GetTokenCallback {
    void onResult(int code, String msg, String token);
}
