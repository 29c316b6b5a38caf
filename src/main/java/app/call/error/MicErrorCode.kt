/*
 * Sends event 10 with the microphone code put in parentheses inside the text.
 */
package app.call.error

class MicErrorCode(private val code: Int) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(10, "麦克风异常(${code})")
}
