package com.tencent.liteav.gpupreprocess;

import com.tencent.liteav.videobase.frame.PixelFrame;

/**
 * 视频处理结果的回调接口监听方法
 */
public interface ResultListener {
    /**
     * 返回处理之后像素帧的接口
     * @param channel 通道号
     * @param frame 最终输出的像素帧
     */
    void onResult(int channel, PixelFrame frame);
}
