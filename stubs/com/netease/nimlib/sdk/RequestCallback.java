// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): result callback of an asynchronous IM request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
