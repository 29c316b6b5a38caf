/*
 * Captures one user id at construction and hands it unchanged to every listener reached.
 */
package app.live.push

/**
 * Forwards userId to onUserJoined on each listener it is applied to.
 */
class IncomingUserJoinNotifier(private val userId: String) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onUserJoined(userId)
    }
}
