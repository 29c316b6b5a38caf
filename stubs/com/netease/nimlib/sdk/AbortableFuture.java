// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): pending result that can be aborted before it completes.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
