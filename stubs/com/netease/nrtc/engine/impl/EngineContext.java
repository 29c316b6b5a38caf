// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EngineContext.
package com.netease.nrtc.engine.impl;

import android.content.Context;

/** What the engine was created with: the app context and the app key. */
public class EngineContext {
    private final Context context;
    private final String appKey;

    public EngineContext(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }
}
