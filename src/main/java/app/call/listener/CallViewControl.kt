/*
 * Contract letting callers read a call view's Context, set its status, and mute it.
 */
package app.call.listener

import android.content.Context

/**
 * 通话视图控制
 */
public interface CallViewControl {
    fun getContext(): Context

    /**
     * 设置弹窗状态
     */
    fun setStatus(status: Int)

    /**
     * 设置话筒禁言
     */
    fun setMuted(muted: Boolean)
}
