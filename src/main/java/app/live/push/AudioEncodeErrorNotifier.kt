/*
 * Function object that sends warning 10 with the given code embedded in its message.
 */
package app.live.push

class AudioEncodeErrorNotifier(private val code: Int) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onWarning(10, "音频编码异常($code)")
    }
}
