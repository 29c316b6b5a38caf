/*
 * Given a listener, reports error -1003 with a fixed message and the session's id.
 */
package app.call.error

import app.callinfo.RtcCallingSessionInfo

class CoinShortageCallback(private val sessionInfo: RtcCallingSessionInfo) : (RtcCallingListener) -> Unit {
    override fun invoke(it: RtcCallingListener) {
        it.onError(-1003, "元宝不足，接通失败", sessionInfo.sessionId)
    }
}
