// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): pending result of an IM request; the callback is called once the request is done.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
