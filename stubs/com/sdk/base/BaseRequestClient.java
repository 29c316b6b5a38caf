// Stand-in for the one-key login SDK's request client (com.sdk.base.BaseRequestClient): the carrier's service is not
// reachable, so a client made with a callback reports a network failure to it.
package com.sdk.base;

import android.content.Context;

import com.sdk.mobile.config.MobileConfig;
import com.sdk.net.ResultCallback;

public class BaseRequestClient<T> {
    /** Status passed to onError when the service cannot be reached. */
    private static final int UNREACHABLE = -1;

    public BaseRequestClient(Context context, ResultCallback<T> callback, MobileConfig config) {
        if (callback != null) callback.onError(UNREACHABLE, UNREACHABLE, "service unreachable");
    }
}
