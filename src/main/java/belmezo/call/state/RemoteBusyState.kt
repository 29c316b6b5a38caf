/*
 * Entered from CallFailedState when a user joins. A user leaving turns the camera flag off and
 * restarts matching; connect sets the flag false and timeout sets it true.
 */
package belmezo.call.state

import app.pay.recharge.dialog.BelmeZoViewModel

class RemoteBusyState(viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {
    override fun onUserLeft(userId: String?) {
        viewModel.toCameraOn.setValue(false)
        viewModel.onStartMatch()
    }

    override fun onCallConnected() {
        viewModel.toCameraOn.setValue(false)
    }

    override fun onCallTimeout() {
        viewModel.toCameraOn.setValue(true)
    }
}
