/*
 * Sends event 10 with the video encode code put in parentheses inside the text.
 */
package app.call.error

class VideoEncodeError(private val code: Int) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(10, "视频编码异常(${code})")
}
