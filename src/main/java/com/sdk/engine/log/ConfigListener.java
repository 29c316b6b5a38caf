/*
 * Receives a ConfResult whenever a configuration outcome is delivered.
 */
package com.sdk.engine.log;

import com.sdk.engine.log.status.ConfResult;

public interface ConfigListener {
    /**
     * 配置结果回调
     * @param confResult 参数
     */
    void onConfResult(ConfResult confResult);
}
