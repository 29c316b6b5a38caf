/*
 * Default VideoCallContract handlers that the call states here extend; most are no-ops, so a
 * subclass overrides only the events it handles.
 */
package belmezo.call.state

import com.commonLib.util.toast.ToastUtils
import app.pay.recharge.dialog.BelmeZoViewModel
import app.state.SessionState

abstract class BaseCallStateListener(val viewModel: BelmeZoViewModel) : VideoCallContract {
    override fun onReady() {

    }

    override fun onUserJoined(userId: String?) {

    }

    override fun onCallStarted() {
        // A subclass that overrides this without calling super skips this toast.
        ToastUtils.show("网络出现故障")
    }

    override fun onCallConnected() {
    }

    override fun onCallHangUp() {
    }

    override fun onUserLeft(userId: String?) {
    }

    override fun onVideoMuted() {
    }

    override fun onVideoUnmuted() {
    }

    override fun onAudioMuted() {
        ToastUtils.show("对方已挂断")
        viewModel.anchor_connect_flag?.setValue(false)
        // When SessionState reports isMan the call ends through endBelmeZo, otherwise through
        // hangUp, both with false.
        if (SessionState.getInstance().isMan)
            viewModel.endBelmeZo(false, null)
        else
            viewModel.hangUp(false)
    }

    override fun onAudioUnmuted() {
    }

    override fun onCallTimeout() {
    }


}
