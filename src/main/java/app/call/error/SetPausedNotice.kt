package app.call.error

/**
 * The paused flag is passed unchanged to onSpeakerChanged.
 */
class SetPausedNotice(private val paused: Boolean) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onSpeakerChanged(paused)
}
