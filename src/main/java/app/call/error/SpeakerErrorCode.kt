/*
 * Sends event 10 with the speaker code put in parentheses inside the text.
 */
package app.call.error

class SpeakerErrorCode(private val code: Int) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(10, "扬声器异常(${code})")
}
