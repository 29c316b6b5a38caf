/*
 * Dispatched by endCall only when notifyHangup is set, after the closed notice.
 */
package app.call.error

/**
 * Calls onHangup.
 */
object HangupNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onHangup()
}
