package app.call.error

/**
 * Calls onMicChanged with false, the same as CameraOffNotice.
 */
object SpeakerOffNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onMicChanged(false)
}
