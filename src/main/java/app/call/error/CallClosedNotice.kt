/*
 * Sent by endCall to every listener on each call end, before any hangup notice.
 */
package app.call.error

/**
 * Calls onCallClosed with false, the opposite of MuteNotice.
 */
object CallClosedNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallClosed(false)
}
