/*
 * Declares the callbacks a video engine uses to report channel lifecycle, errors, encode size,
 * sending and mode changes, and to hand frames out for processing. VideoEngine passes one instance
 * to both of its sub-engines, so a single implementation receives local and remote events.
 */
package com.netease.nrtc.video.core;

import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

public interface VideoEngineListener {
    void onStop();

    void onModeChanged(int mode);

    void onEncodeSizeChanged(long channel, int width, int height, int rotate);

    void onChannelError(long channel, int error, String msg);

    void onChannelEvent(long channel, boolean success, String msg);

    void onSendingChanged(boolean go);

    boolean processFrame(VideoFrame frame, boolean isPreview);

    boolean processFilteredFrame(com.netease.nrtc.sdk.video.VideoFrame src,
            com.netease.nrtc.sdk.video.VideoFrame[] result, VideoFilterParameter filterParameter);

    void onChannelVersionChanged(long channel, int version);

    void onChannelStarted(long channel);

    void onChannelConfig(long channel, int config);

    void onChannelStopped(long channel);

    void onChannelClosed(long channel);

    void onChannelOpened(long channel);
}
