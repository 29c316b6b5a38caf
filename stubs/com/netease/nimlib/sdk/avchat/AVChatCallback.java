// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): result of a call request (call, accept), answered once by the engine.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
