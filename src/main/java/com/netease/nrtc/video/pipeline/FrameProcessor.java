/*
 * Defines one pipeline step: process returns the frame to pass on, and release frees that step's
 * resources.
 */
package com.netease.nrtc.video.pipeline;

import com.netease.nrtc.sdk.video.VideoFrame;

public abstract class FrameProcessor {

    public abstract VideoFrame process(FrameContext context, VideoFrame frame);

    /**
     * 释放相关资源
     */
    public abstract void release();
}
