/*
 * Stateless function object that reports error -1008 with a fixed network-lost message.
 */
package app.live.push

object NetworkLostNotifier : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onError(-1008, "断网")
    }
}
