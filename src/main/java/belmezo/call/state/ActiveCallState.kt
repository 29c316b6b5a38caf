/*
 * Base for ConnectingState and RingingState. Construction sets anchor_connect_flag, calls
 * onConnected when paused or onPause otherwise, clears paused, unmutes, and enables the speaker
 * when no headset is on. toCameraOn becomes false on connect and true on timeout.
 */
package belmezo.call.state

import com.commonLib.util.toast.ToastUtils
import com.netease.nim.uikit.common.util.sys.MediaUtil
import app.pay.recharge.dialog.BelmeZoViewModel

open class ActiveCallState(viewModel: BelmeZoViewModel) : BaseCallStateListener(viewModel) {

    override fun onReady() {
        // Ends the current call first, then starts a new match.
        viewModel.endBelmeZo(true, null)
        viewModel.onStartMatch()
    }

    override fun onCallStarted() {
        ToastUtils.show("网络出现故障")
        viewModel.activity?.finish()
    }

    override fun onCallConnected() {
        viewModel.toCameraOn.setValue(false)
    }

    override fun onCallTimeout() {
        viewModel.toCameraOn.setValue(true)
    }

    init {
        viewModel.anchor_connect_flag?.setValue(true)
        if (viewModel.paused)
            viewModel.onConnected()
        else
            viewModel.onPause()
        viewModel.paused = false
        viewModel.setMuted(false)
        if (!MediaUtil.isHeadsetOn) {
            viewModel.delegate?.enableSpeaker()
        }
    }
}
