package com.sdk.engine.core.chain;

/**
 * 处理器异常类，用于表示处理器执行过程中发生的异常
 */
public final class HandlerException extends Exception {

}
