package app.call.error

/**
 * Calls onCallClosed with true; CallClosedNotice sends false.
 */
object MuteNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallClosed(true)
}
