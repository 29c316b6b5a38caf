package app.call.error

/**
 * Despite the name, this calls onUserJoined.
 */
object DisconnectNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onUserJoined()
}
