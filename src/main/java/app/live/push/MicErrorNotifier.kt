/*
 * Passes a microphone fault code to a listener as warning 10.
 */
package app.live.push

class MicErrorNotifier(private val code: Int) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onWarning(10, "麦克风异常($code)")
    }
}
