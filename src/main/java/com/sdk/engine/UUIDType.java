/*
 * Annotation type used only as a holder of int constants for UUID outcomes: 1 is standard and 2 is
 * temporary. Values 4 to 9 cover network, JSON, timeout, response, other and I/O errors, and no
 * value 3 is defined.
 */
package com.sdk.engine;

public @interface UUIDType {
    /**
     * 成功
     */
    int STANDARD = 1;

    /**
     * 测试UUID
     */
    int TEMP = 0x2;
    /**
     * 网络错误
     */
    int NET_ERROR = 0x4;

    /**
     * json错误
     */
    int JSON_ERROR = 0x5;

    /**
     * 超时
     */
    int TIMEOUT_ERROR = 0x6;
    /**
     * 返回结果错误
     */
    int RESPONSE_ERROR = 0x7;

    /**
     * 其他错误
     */
    int OTHER_ERROR = 0x8;

    /**
     * 读写错误
     */
    int IO_ERROR = 0x9;
}
