/*
 * Built once with the speaker state, then invoked for each listener, so every listener gets the
 * same flag.
 */
package app.call.error

/**
 * The speaker flag is passed unchanged to onSpeakerChanged.
 */
class SpeakerChangedNotice(private val speakerOn: Boolean) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onSpeakerChanged(speakerOn)
}
