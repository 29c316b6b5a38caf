package app.call.listener

import android.content.Context

/**
 * 通话弹窗接口
 */
public interface CallViewSink {
    /**
     * Context the call dialog runs in, used for resources and pages.
     */
    fun getContext(): Context

    /**
     * 设置弹窗状态
     * [status] 通话状态
     */
    fun setStatus(status: Int)

    /**
     * 设置视频开关
     * [enabled] 是否打开
     */
    fun setVideoEnabled(enabled: Boolean)
}
