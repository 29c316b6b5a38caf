/*
 * HTTP listener that holds an outer listener and an antihack business number, both public and
 * fixed at construction, for use by its native onFinished handler.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.network.HttpListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.network.HttpResult;

/**
 * 携带antihack业务号的HTTP回调
 */
public final class OnlineInteractiveLivenessLibraryClosure1x1 implements HttpListener {
    public final HttpListener outer;

    public final String antiBizNo;

    public OnlineInteractiveLivenessLibraryClosure1x1(HttpListener outerListener, String outBizNo) {
        outer = outerListener;
        antiBizNo = outBizNo;
    }

    @Override
    public final native void onFinished(HttpResult httpResult);
}
