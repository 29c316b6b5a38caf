/*
 * Handles events after a failed call: hang-up shows a toast and ends the call, any change to video
 * muting restarts matching, and a joining user moves the state to RemoteBusyState.
 */
package belmezo.call.state

import com.commonLib.util.toast.ToastUtils
import app.pay.recharge.dialog.BelmeZoViewModel

class CallFailedState(viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {
    override fun onCallHangUp() {
        ToastUtils.show("呼叫失败")
        viewModel.endBelmeZo(true, null)
    }

    override fun onVideoMuted() {
        viewModel.onStartMatch()
    }

    override fun onVideoUnmuted() {
        viewModel.onStartMatch()
    }

    override fun onUserJoined(userId: String?) {
        viewModel.state.setValue(RemoteBusyState(viewModel))
    }
}
