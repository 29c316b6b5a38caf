/*
 * Passes a video-encoder fault code to a listener as warning 10.
 */
package app.live.push

class VideoEncodeErrorNotifier(private val code: Int) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onWarning(10, "视频编码异常($code)")
    }
}
