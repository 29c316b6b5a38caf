package belmezo.call.state

import app.pay.recharge.dialog.BelmeZoViewModel

/**
 * Each step runs in order inside one try, so an exception skips every later reset step and is only
 * printed.
 */
class ResetState(viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {

    init {
        try {
            viewModel.onStartMatch()
            viewModel.heartbeatRunning = false
            viewModel.isConnected.k(false)
            viewModel.setMuted(true)
            viewModel.elapsedSeconds.k(0L)
            // Only added to disposables when a heartbeat subscription exists.
            viewModel.heartbeatSubscription?.let {
                viewModel.disposables.a(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
