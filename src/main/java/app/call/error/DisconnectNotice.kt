package app.call.error

/**
 * Despite the name, this calls onNoAnswer.
 */
object DisconnectNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onNoAnswer()
}
