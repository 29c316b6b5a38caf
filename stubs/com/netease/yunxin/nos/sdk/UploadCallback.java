// Stand-in for the NetEase Yunxin NOS upload SDK (com.netease.yunxin.nos): UploadCallback.
package com.netease.yunxin.nos.sdk;

/** Progress and result of one upload; arg is the caller's tag for it. */
public interface UploadCallback {
    void onSuccess(Object arg, String url);

    void onFailure(Object arg, int code, String message);

    void onProgress(Object arg, long current, long total);

    void onCanceled(Object arg);
}
