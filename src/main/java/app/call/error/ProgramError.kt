/*
 * Sends event 10 with the code put into the text, like the camera, microphone and speaker notices.
 */
package app.call.error

class ProgramError(private val code: Int) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(10, "程序异常(${code})")
}
