/*
 * Captures one user id at construction and hands it unchanged to every listener reached.
 */
package app.live.push

/**
 * Forwards userId to onUserLeft on each listener it is applied to.
 */
class IncomingUserLeaveNotifier(private val userId: String) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onUserLeft(userId)
    }
}
