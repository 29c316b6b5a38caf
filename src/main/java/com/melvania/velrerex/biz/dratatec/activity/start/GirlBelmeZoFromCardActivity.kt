/*
 * Drives a match that is started from a card. Once observers are bound it starts the match task
 * with an empty argument. It loads UI data from the "uiManager" extra, or shows an error toast and
 * closes when that extra is missing or empty, and it sets the view model's paused flag from the
 * "cameraStatus" extra. It shows a PrewBeautyFragment and hangs up on a timed-out status 2. It
 * opens the recharge dialog when the start result is -5, and finishes as soon as a session
 * connects.
 */
package com.melvania.velrerex.biz.dratatec.activity.start

import android.os.Bundle
import com.commonLib.util.toast.ToastUtils
import com.melvania.velrerex.bean.BelmeZoStartResponse
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import app.dating.video.BaseBelmeZoFragment
import normenia.PrewBeautyFragment
import belmezo.call.state.VideoCallContract
import java.util.HashMap

class GirlBelmeZoFromCardActivity: StartTrtcBelmeZoActivity() {

    override fun startMatching() {
        viewModel.startMatchTask("")
    }


    /**
     * Only status 2 with isTimeout set does anything, and it hangs up; every other status, and
     * callHangup, are ignored here.
     */
    override fun onStatusChanged(status: Int, isTimeout: Boolean, callHangup: Boolean) {
        when (status) {
            2 -> if (isTimeout){
                viewModel.hangUp(true)
            }
        }
    }

    override fun cancelMatching() {
        loading()
        viewModel.cancelMatchTask()
    }

    override fun bindViewModelObservers() {
        super.bindViewModelObservers()
        viewModel.startMatchTask("")
    }

    override fun prepareUiData() {
        val todayFirst = intent.getStringExtra("uiManager")
        if (todayFirst != null && "" != todayFirst) {
            viewModel.loadUiData("", todayFirst)
        } else {
            ToastUtils.show("出现错误,请稍后重试")
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // The extra defaults to false, so a missing extra takes the else branch: paused becomes
        // true and onConnected runs.
        if (intent.getBooleanExtra("cameraStatus",false)){
            viewModel.paused = false
            viewModel.onPause()
        }else{
            viewModel.paused = true
            viewModel.onConnected()
        }
    }

    override fun onSessionConnected(itc: VideoCallContract) {
            finish()
    }

    override fun createFragment(): BaseBelmeZoFragment {
        // The fragment gets the inverse of the extra, so with "cameraStatus" absent the fragment
        // receives true.
        val cameraStatus = !intent.getBooleanExtra("cameraStatus", false)
        return PrewBeautyFragment().apply {
            val bundle = Bundle()
            bundle.putInt("uiType",1)
            bundle.putBoolean("cameraStatus",cameraStatus)
            arguments = bundle
        }
    }


    override fun handleStartResponse(response: BelmeZoStartResponse?) {
        super.handleStartResponse(response)
        if (response!!.result == -5) {
            giftView.showRechargeDialog()
        }
    }

    override fun applyMatchData(data: BelmeZoData, linkMap: HashMap<String, String>, callHangup: Boolean) {

    }
}
