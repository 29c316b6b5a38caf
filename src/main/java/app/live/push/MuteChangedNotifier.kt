/*
 * Holds one flag fixed at construction, so every listener reached receives the same value.
 */
package app.live.push

/**
 * Applied to each listener to deliver the mute state via onMuteChanged.
 */
class MuteChangedNotifier(private val value: Boolean) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onMuteChanged(value)
    }
}
