package trtc.calling.im

/**
 * 会话状态监听
 */
interface ImSessionListener {
    /**
     * 开始会话监听
     *
     * @param sessionId 会话 id
     */
    fun startSession(sessionId: String)

    /**
     * 结束会话监听
     */
    fun endSession()
}
