/*
 * Runs a match screen that shows loading and starts a match task with an empty tag once the
 * observers are bound, and again through switchCamera. A hang-up callback (callType 2) with state
 * true hangs up the call. It shows a PrewBeautyLiteFragment and finishes after a start response
 * unless the result is -10024, -10025 or -1403.
 */
package com.melvania.velrerex.biz.dratatec.activity.start

import android.os.Bundle
import com.commonLib.util.toast.ToastUtils
import com.melvania.velrerex.bean.BelmeZoStartResponse
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import app.dating.video.BaseBelmeZoFragment
import normenia.PrewBeautyLiteFragment

class NewGirlTrtcBelmeZoActivity : StartTrtcBelmeZoActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun applyMatchData(data: BelmeZoData, params: HashMap<String, String>, createSession: Boolean) {
    }

    override fun switchCamera() {
        loading()
        viewModel.startMatchTask("")
    }

        override fun onCallState(callType: Int, state: Boolean, exit: Boolean) {
            if (callType == 2) {
                if (state) {
                    viewModel.hangUp(true)
                }
            }
        }

    override fun cancelMatchTask() {
        loading()
        viewModel.cancelMatchTask()
    }



    override fun bindViewModelObservers() {
        super.bindViewModelObservers()
        loading()
        viewModel.startMatchTask("")
    }

    override fun prepareUiData() {
        val params = intent.getStringExtra("uiManager")
        // A null or empty extra shows an error toast and finishes without loading.
        if (params != null && "" != params) {
            viewModel.loadUiData("", params)
        } else {
            ToastUtils.show("出现错误,请稍后重试")
            finish()
        }
    }

    override fun createFragment(): BaseBelmeZoFragment {
        val frag = PrewBeautyLiteFragment()
        val bundle = Bundle()
        bundle.putInt("uiType", 1)
        frag.setArguments(bundle)
        return frag
    }
    override fun handleStartResponse(data: BelmeZoStartResponse?) {
        super.handleStartResponse(data)
        val result = data?.result
        // Only results -10024, -10025 and -1403 keep the screen open. A null result matches none
        // of them, so it also finishes.
        if (!(result == -10024|| result == -10025)){
            if (result != -1403) {
                finish()
            }
        }
    }
}
