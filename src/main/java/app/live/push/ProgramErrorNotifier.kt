/*
 * Passes a program fault code to a listener as warning 10.
 */
package app.live.push

class ProgramErrorNotifier(private val code: Int) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onWarning(10, "程序异常($code)")
    }
}
