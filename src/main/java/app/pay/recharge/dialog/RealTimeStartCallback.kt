/*
 * Handles the server's answer to starting a real-time match. Result 1 copies the returned rt_id
 * into the call data, moves the view model to ConnectingState and starts the heartbeat. Result -5
 * opens the recharge dialog activity and finishes the screen. Other results and network failures
 * show a toast and finish only when finishOnFailure is set.
 */
package app.pay.recharge.dialog

import app.bridge.FailureResponseHandler
import app.core.async.Analytics
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity
import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import com.melvania.velrerex.common.net.HttpBaseResponse
import belmezo.call.state.ConnectingState

/**
 * Callback for real-time match start.
 */
class RealTimeStartCallback(
    val presenter: BelmeZoViewModel,
    val finishOnFailure: Boolean,
    val videoData: BelmeZoData,
    cls: Class<RealTimeStartResponse>
) : FailureResponseHandler(cls) {

    override fun onFailure(throwable: Throwable) {
        throwable.printStackTrace()
        ToastUtil.showToast(presenter.activity?.getString(R.string.fail_to_net))
        // finishOnFailure decides whether a failed start closes the screen or leaves the user on
        // it.
        if (finishOnFailure) {
            presenter.activity?.finish()
        }
    }

    override fun onSuccess(response: HttpBaseResponse) {
        "connectNow" + response.msg
        if (response.result == 1) {
            // The block holds the lock on the MatchEvents class object, so it cannot interleave
            // with other blocks locked on that same object.
            synchronized(BelmeZoViewModel.MatchEvents::class.java) {
                response as RealTimeStartResponse
                videoData.rt_id = response.data.rt_id
                // callid is given the rt_id as well, so both fields carry the same value.
                videoData.callid = response.data.rt_id
                // The interval is stored as a Long on the call data before startHeartbeat receives
                // that data.
                videoData.checkInterval = response.data.checkInterval.toLong()
                presenter.state.setValue(ConnectingState(presenter))
                presenter.startHeartbeat(videoData)
            }
        } else if (response.result == -5) {
            // -5: not enough coins, open the recharge dialog
            val intent = CCMRechargeDialogActivity.createIntentFromUidString(
                presenter.activity,
                "1v1",
                presenter.targetUserId
            )
            presenter.activity?.startActivity(intent)
            // The recharge screen slides in from the bottom while the current one fades out.
            presenter.activity?.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
            Analytics.getInstance().onEvent("1v1", "answer_video_call_coin_shortage")
            // On a coin shortage the screen finishes whatever finishOnFailure says.
            presenter.activity?.finish()
        } else {
            ToastUtil.showToast(response.msg)
            "connectNow" + response.msg
            if (finishOnFailure) {
                presenter.activity?.finish()
            }
        }
    }
}
