/*
 * Passes a camera fault code to a listener as warning 10.
 */
package app.live.push

class CameraErrorNotifier(private val code: Int) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onWarning(10, "摄像头异常($code)")
    }
}
