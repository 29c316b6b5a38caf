/*
 * A stateless singleton, so one instance serves every dispatch.
 */
package app.live.push

/**
 * Applied per listener; delivers the event through onStop.
 */
object OnStopNotifier : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onStop()
    }
}
