package app.call.error

/**
 * Despite the name, this calls onDialing.
 */
object ReconnectNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onDialing()
}
