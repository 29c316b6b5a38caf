// Stand-in for NetEase Yidun WatchMan's init callback (com.netease.mobsec): told how WatchMan.init ended.
package com.netease.mobsec;

public interface InitCallback {
    void onResult(int code, String msg);
}
