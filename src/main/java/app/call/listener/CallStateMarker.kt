package app.call.listener

/**
 * 通话状态标记
 */
public interface CallStateMarker
