/*
 * Keeps the incoming call's data and reacts to its events: the camera flag goes off on connect and
 * on at timeout, hang-up shows a toast, and a user leaving restarts matching and finishes the
 * activity.
 */
package belmezo.call.state

import com.commonLib.util.toast.ToastUtils
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import app.pay.recharge.dialog.BelmeZoViewModel

class IncomingCallState(viewModel: BelmeZoViewModel, @JvmField val videoData: BelmeZoData) : BaseCallStateListener(viewModel) {

    override fun onCallConnected() {
        viewModel.toCameraOn.setValue(false)
    }

    override fun onCallTimeout() {
        viewModel.toCameraOn.setValue(true)
    }

    override fun onCallHangUp() {
        ToastUtils.show("接听失败")
    }

    override fun onUserLeft(userId: String?) {
        viewModel.onStartMatch()
        viewModel.activity?.finish()
        ToastUtils.show("对方已挂断")
    }

    override fun onAudioMuted() {
        // The base teardown runs first, then a second toast is shown.
        super.onAudioMuted()
        ToastUtils.show("房间已经被解散")
    }
}
