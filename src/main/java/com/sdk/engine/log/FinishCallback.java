package com.sdk.engine.log;

/**
 * SDK配置信息获取状态回调
 */
public interface FinishCallback {
    /**
     * 配置获取流程结束
     */
    void onFinished();
}
