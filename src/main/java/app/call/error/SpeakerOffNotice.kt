package app.call.error

/**
 * Calls onCallClosed with false, the same as CameraOffNotice.
 */
object SpeakerOffNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallClosed(false)
}
