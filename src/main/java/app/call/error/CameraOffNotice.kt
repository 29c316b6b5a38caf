package app.call.error

/**
 * Calls onCallClosed with false rather than any camera callback.
 */
object CameraOffNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallClosed(false)
}
