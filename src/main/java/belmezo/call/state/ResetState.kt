/*
 * Construction resets the view model: it restarts matching, clears the heartbeat and anchor flags,
 * mutes, zeros the elapsed time, and queues heartbeatTask for unregistering.
 */
package belmezo.call.state

import app.pay.recharge.dialog.BelmeZoViewModel

class ResetState(viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {

    init {
        try {
            viewModel.onStartMatch()
            viewModel.heartbeartRunning = false
            viewModel.anchor_connect_flag?.setValue(false)
            viewModel.setMuted(true)
            viewModel.elapsedSeconds.setValue(0L)
            viewModel.heartbeatTask?.let {
                viewModel.unregisterSubscribe.add(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
