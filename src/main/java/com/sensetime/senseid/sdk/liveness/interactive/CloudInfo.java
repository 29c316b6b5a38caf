/*
 * Immutable record of one cloud request: the request ID, the HTTP status code, the cloud return
 * code and the liveness score, each read back through a native getter.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.CloudInternalCode;

/**
 * 云端请求数据类
 */
@Keep
public final class CloudInfo {
    private final String mRequestId;
    private final int mStatusCode;
    private final @CloudInternalCode int mCloudCode;
    private final double mLivenessScore;

    public CloudInfo(String requestId, int statusCode, @CloudInternalCode int cloudCode) {
        // This form has no score, so it stores -1.0, which the score getter documents as invalid.
        // The online library's failure path without a score builds its CloudInfo this way.
        this(requestId, statusCode, cloudCode, -1.0);
    }

    public CloudInfo(String requestId, int statusCode, @CloudInternalCode int cloudCode, double livenessScore) {
        mRequestId = requestId;
        mStatusCode = statusCode;
        mCloudCode = cloudCode;
        mLivenessScore = livenessScore;
    }

    /**
     * 获取请求ID
     */
    public final native String getRequestId();

    /**
     * 获取HTTP请求状态码
     */
    public final native int getStatusCode();

    /**
     * 获取云端返回码
     */
    public final native @CloudInternalCode int getCloudCode();

    /**
     * 获取活体判定分数
     *
     * @return -1.0 无效
     */
    public final native double getLivenessScore();

    @Override
    public final native String toString();
}
