package app.call.error

/**
 * Calls onMicChanged with false rather than any camera callback.
 */
object CameraOffNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onMicChanged(false)
}
