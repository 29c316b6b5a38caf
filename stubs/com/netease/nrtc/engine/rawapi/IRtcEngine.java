// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IRtcEngine.
package com.netease.nrtc.engine.rawapi;

/** The engine interface; here only its version, which config caches are keyed by. */
public interface IRtcEngine {

    static int versionCode() {
        return 1;
    }

    static String versionName() {
        return "1.0.0-standin";
    }
}
