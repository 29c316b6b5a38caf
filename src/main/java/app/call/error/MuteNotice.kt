package app.call.error

/**
 * Calls onMicChanged with true; UnmuteNotice sends false.
 */
object MuteNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onMicChanged(true)
}
