// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EngineConstants.
package com.netease.nrtc.engine.impl;

import android.content.Context;

import org.json.JSONObject;

/** Engine-wide state of the running session, set when the engine starts and joins a channel. */
public class EngineConstants {

    public static volatile Context context;
    public static volatile Context appContext;
    public static volatile String appKey;
    public static volatile long uid;
    public static volatile long userId;
    public static volatile long channelId;
    /** 0 default, 1 high quality music. */
    public static volatile int audioProfile;
    /** 6 TV, 0x100 watch, anything else a phone. */
    public static volatile int clientType;
    public static volatile boolean forceLowComplexity;
    /** How capture sizes are compared: 0 by the sum of width and height gaps, else by area. */
    public static volatile int sizeDiffOption;
    /** Fields that every cycle report carries (session, device). */
    public static final JSONObject reportContext = new JSONObject();

    /** Sets the session state when a channel is joined. */
    public static void init(Context ctx, String key, long channel, long user) {
        context = ctx;
        appContext = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        channelId = channel;
        uid = user;
        userId = user;
    }
}
