package com.sdk.engine;

/**
 * Integer codes and string messages are separate sets, and they are not paired by value.
 */
public final class AIDResult {
    private AIDResult() {

    }

    /**
     * 方法调用成功
     */
    public static final int INT_OK = 0;

    /**
     * 运行中
     */
    public static final int RUNNING = 1;

    /**
     * 获取失败
     */
    public static final int ERROR = -2;

    /**
     * 需要初始化参数
     */
    public static final int INT_ERROR_NEED_INITIALIZE = -1;

    /**
     * Success of method invocation.
     */
    public static final String OK = "OK";

    /**
     * Need to initialize.
     */
    public static final String ERROR_NEED_INITIALIZE = "Need to initialize";
}
