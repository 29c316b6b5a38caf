/*
 * Runs a match-based call screen. Binding the observers starts a match task, and the UI config
 * comes from the "uiManager" extra. On a hang-up it either ends the call at once or shows a reason
 * dialog, depending on how many seconds have passed and whether stepData is visible. Resetting the
 * session flag swaps the gift view for a DatingMatchFragment, stops the video and starts matching
 * again. A connected session finishes the activity, and a start result of -5 opens the recharge
 * dialog.
 */
package com.melvania.velrerex.biz.dratatec.activity.start

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.commonLib.util.toast.ToastUtils
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.BelmeZoStartResponse
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import app.dating.ui2.HangupReasonDialog
import app.dating.video.BaseBelmeZoFragment
import normenia.DatingMatchFragment
import belmezo.call.state.VideoCallContract

class ManBelmeZoFromCardActivity : StartTrtcBelmeZoActivity()  {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Starts a match task with a null tag and a true flag. It runs after the observers are bound
     * and again at the end of resetSessionFlag, so each reset begins a new match.
     */
    override fun switchCamera() {
        viewModel.startMatchTaskWithTag(null, true)
    }

    override fun onCallState(
        callType: Int,
        state: Boolean,
        exit: Boolean
    ) {
        // Only a hang-up (callType 2) while the call is still running is handled. A null
        // isStopBelmeZo counts as stopped, so the callback is ignored.
        if (viewModel.isStopBelmeZo.value == false) {
            if (callType == 2) {
                // With stepData visible and fewer than 10 seconds passed, the call ends with no
                // reason. Every other case goes through showCardDialog, which also ends the call
                // directly below 10 seconds. For example, 5 seconds with stepData hidden ends with
                // a null message.
                if (viewModel?.stepData?.value?.isVisible ?: false) {
                    if (10L > (viewModel?.elapsedSeconds?.value ?: 0L)) {
                        loading()
                        viewModel.endBelmeZo(true, null)
                    } else {
                        //显示卡片
                        showCardDialog()
                    }
                } else {
                    showCardDialog()
                }
                // Runs after whichever branch above was taken.
                if (exit) {
                    finish()
                }
            }
        }
    }

    override fun cancelMatchTask() {
        loading()
        viewModel.cancelMatchTask()
    }


    override fun applyMatchData(
        data: BelmeZoData,
        params: HashMap<String, String>,
        createSession: Boolean
    ) {
    }

    override fun bindViewModelObservers() {
        super.bindViewModelObservers()
        switchCamera()
    }


    override fun prepareUiData() {
        // A null or empty "uiManager" extra shows an error toast and closes the screen instead of
        // loading the UI data.
        val params = intent.getStringExtra("uiManager")
        if (params != null && "" != params) {
            viewModel.loadUiData("", params)
        } else {
            ToastUtils.show("出现错误,请稍后重试")
            finish()
        }

    }


    override fun initData() {
        super.initData()
        // A true "cameraStatus" clears paused and calls onPause. A false one sets paused and calls
        // onConnected.
        if (intent.getBooleanExtra("cameraStatus", false)) {
            viewModel.paused = false
            viewModel.onPause()
        } else {
            viewModel.paused = true
            viewModel.onConnected()
        }


    }

    override fun resetSessionFlag() {
        dismissProgerssDialog()
        val avchatVideoLayout =
            findViewById<ConstraintLayout>(R.id.avchat_video_layout)
        // Writes the flag back into the intent so that later reads of "is_first" see false.
        intent.putExtra("is_first", false)
        val datingGiftView = giftView
        // Detaches the gift view from its current parent before the chat fragment is shown.
        val parents = datingGiftView.parent as ViewGroup
        parents.removeView(datingGiftView)
        showChatFragment(createFragment())
        videoManager.stop(false)
        avchatVideoLayout?.visibility = View.GONE
        loading()
        // Shows loading and then restarts the match task.
        switchCamera()
    }

    override fun onSessionConnected(videoData: VideoCallContract) {
        finish()
    }


    override fun createFragment(): BaseBelmeZoFragment {
        val status = intent.getBooleanExtra("cameraStatus", false)
        val frgment:DatingMatchFragment;
        frgment = DatingMatchFragment()
        val bundle = Bundle()
        bundle.putInt("uiType", 1)
        // The fragment gets the inverse of the extra: an activity started with true passes false.
        bundle.putBoolean("cameraStatus", !status)
        frgment.arguments = bundle
        return frgment
    }


    override fun handleStartResponse(data: BelmeZoStartResponse?) {
        super.handleStartResponse(data)

        // Assumes a non-null response, because the !! throws on null.
        val result = data!!.result
        if (result == -5) {
            giftView.showRechargeDialog()
        }
    }

    fun showCardDialog() {
        // 通话 10 到 60 秒之间弹出挂断弹窗，否则直接结束
        if ((viewModel?.elapsedSeconds?.value ?: 0L) >= 10L) {
            if ((viewModel?.elapsedSeconds?.value ?: 0L) <= 60L) {
                val callback = object : HangupReasonDialog.ReasonCallback {
                    override fun onSelect(message: String?) {
                        loading()
                        // The reason picked in the dialog is passed on to endBelmeZo.
                        viewModel?.endBelmeZo(true, message)
                    }

                }
                // Visible stepData supplies region, caption and content2; otherwise label,
                // actionText and subtitle are used.
                val title = if (viewModel?.stepData?.value?.isVisible == true) {
                    viewModel.stepData.value?.region
                } else {
                    viewModel.stepData.value?.label
                }
                val subTitle = if (viewModel?.stepData?.value?.isVisible == true) {
                    viewModel.stepData.value?.caption
                } else {
                    viewModel.stepData.value?.actionText
                }
                val bottomText = if (viewModel?.stepData?.value?.isVisible == true) {
                    viewModel.stepData.value?.content2
                } else {
                    viewModel.stepData.value?.subtitle
                }
                HangupReasonDialog(
                    this@ManBelmeZoFromCardActivity,
                    title, subTitle, bottomText,
                    viewModel.stepData.value?.imageUrls
                ).let {
                    it.listener = callback
                    it.show()
                }
                // Returning here skips the direct end below while the dialog is open.
                return
            }
        }
        loading()
        viewModel?.endBelmeZo(true, null)
    }
}
