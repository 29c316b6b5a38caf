/*
 * Calls onFinish on each listener currently registered with CallTimer; ResetAction runs it just
 * before release clears them.
 */
package app.dating.video

object FinishListenersAction : () -> Unit {
    override fun invoke() {
        CallTimer.listeners?.forEach { it.onFinish() }
    }
}
