// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FilterSource.
package com.netease.nrtc.video.channel;

import com.netease.nrtc.video.core.VideoEngineListener;
import com.netease.nrtc.video.gl.EglBase;

/** Where the frame filter comes from: the app's listener and the EGL context it shares. */
public interface FilterSource {
    EglBase.Context getEglContext();

    VideoEngineListener getFilter();
}
