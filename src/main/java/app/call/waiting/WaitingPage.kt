package app.call.waiting

/**
 * 等待接收视图窗口
 */
public interface WaitingPage
