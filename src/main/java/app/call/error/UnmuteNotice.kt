package app.call.error

/**
 * Calls onMicChanged with false, the opposite of MuteNotice.
 */
object UnmuteNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onMicChanged(false)
}
