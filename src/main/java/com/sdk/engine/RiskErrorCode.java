/*
 * Defines the integer status codes of the risk-token API: 1100 for success, 100 to 105 for invalid
 * request fields, and 113 to 130 for call-limit, network, JSON, timeout, response, I/O, crypto,
 * checksum and other failures. The values are compile-time constants, so a caller that inlined one
 * keeps the old number until it is recompiled.
 */
package com.sdk.engine;

public final class RiskErrorCode {
    /**
     * The private constructor leaves this a constant holder with no instances.
     */
    private RiskErrorCode() {

    }

    /**
     * 接口调用成功
     */
    public static final int SUCCESS = 1100;

    /**
     * 参数错误
     */
    public static final int REQUEST_PARAMS_ERROR = 100;
    /**
     * IP为空
     */
    public static final int REQUEST_IP_EMPTY_ERROR = 101;
    /**
     * IP格式错误
     */
    public static final int REQUEST_IP_FORMAT_ERROR = 102;
    /**
     * 场景错误
     */
    public static final int REQUEST_SCENE_ERROR = 103;
    /**
     * 用户ID错误
     */
    public static final int REQUEST_USER_ACCOUNT_ERROR = 104;
    /**
     * oaid为空
     */
    public static final int REQUEST_OAID_ERROR = 105;
    /**
     * 异常调用次数限制
     */
    public static final int REQUEST_COUNT_LIMIT_ERROR = 113;

    /**
     * 网络错误
     */
    public static final int NET_ERROR = 114;

    /**
     * json错误
     */
    public static final int JSON_ERROR = 115;

    /**
     * 超时
     */
    public static final int TIMEOUT_ERROR = 116;
    /**
     * 返回结果错误
     */
    public static final int RESPONSE_ERROR = 117;
    /**
     * 读写错误
     */
    public static final int IO_ERROR = 118;
    /**
     * 加密错误
     */
    public static final int ENCRYPT_ERROR = 119;

    /**
     * 解密错误
     */
    public static final int DECRYPT_ERROR = 120;

    /**
     * 校验md5错误
     */
    public static final int MD5_VERIFY_ERROR = 121;

    /**
     * 其他错误
     */
    public static final int OTHER_ERROR = 130;
}
