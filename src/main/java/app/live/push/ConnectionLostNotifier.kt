/*
 * One shared stateless instance can be applied to any number of listeners.
 */
package app.live.push

/**
 * Sends warning 8 with no params; listeners must not expect a message.
 */
object ConnectionLostNotifier : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onWarning(8)
    }
}
