/*
 * Passes a speaker fault code to a listener as warning 10.
 */
package app.live.push

class SpeakerErrorNotifier(private val code: Int) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onWarning(10, "扬声器异常($code)")
    }
}
