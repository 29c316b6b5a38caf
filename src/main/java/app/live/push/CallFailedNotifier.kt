/*
 * Stateless function object that reports error -1005 with a fixed call-failure message.
 */
package app.live.push

object CallFailedNotifier : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onError(-1005, "呼叫失败")
    }
}
