/*
 * Holds a user id and a flag from its creator; the flag is forwarded as given, whatever the class
 * name says.
 */
package app.live.push

/**
 * Forwards userId and enabled to onUserVideoChanged on each listener.
 */
class UserCameraOnNotifier(private val userId: String, private val enabled: Boolean) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onUserVideoChanged(userId, enabled)
    }
}
