/*
 * Stateless function object that reports error -1006 with a fixed failure message.
 */
package app.live.push

object ReceiveFailedNotifier : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onError(-1006, "接受失败")
    }
}
