/*
 * Sends event 10 with the camera code put in parentheses inside the text.
 */
package app.call.error

class CameraErrorCode(private val code: Int) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(10, "摄像头异常(${code})")
}
