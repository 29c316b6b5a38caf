/*
 * Reports error -1003 with a fixed text and also passes the sessionId of the stored info.
 */
package app.call.error

import app.callinfo.RtcCallingSessionInfo

class InsufficientCoinNotice(private val info: RtcCallingSessionInfo) :
    (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) =
        l.onError(-1003, "金币不足", info.sessionId)
}
