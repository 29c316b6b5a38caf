/*
 * Sends event 10 with the code put into the text, so code 3 gives "音频编码异常(3)".
 */
package app.call.error

class AudioEncodeError(private val code: Int) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(10, "音频编码异常(${code})")
}
