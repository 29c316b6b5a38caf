/*
 * Runs the man-side match screen. Each match starts with the "tag_id" extra (empty if absent) and
 * the "is_first" flag. resetSessionFlag restarts matching in place: it writes is_first as false,
 * swaps in a fresh DatingCameraFragment, resets the video manager and hides the video layout.
 * Status 2 ends the call only while the stop flag is exactly false. It ends either directly or
 * through showMatchDialog, which picks a hangup-reason dialog or a direct end from the elapsed
 * seconds. Loading is shown before each start, cancel or end request to the view model.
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
import normenia.DatingCameraFragment
import java.util.HashMap

class ManTrtcBelmeZoActivity: StartTrtcBelmeZoActivity() {


    override fun startMatching() {
        loading()
        if (intent == null){
            ToastUtils.show("出现错误,请稍后重试")
            finish()
        }else{
            // is_first defaults to true, so the launch match counts as first until
            // resetSessionFlag stores false in the intent.
            viewModel.startMatchTaskWithTag(intent.getStringExtra("tag_id")?:"",intent.getBooleanExtra("is_first",true))
        }
    }

    override fun onStatusChanged(status: Int, isTimeout: Boolean, callHangup: Boolean) {
        // A null or true isStopBelmeZo makes every status change a no-op.
        if (viewModel.isStopBelmeZo.value != false){
            return
        }
        when (status) {
            2 -> {
                val visible = viewModel.stepData.value?.isVisible ?: false
                // A visible step under 10 elapsed seconds ends with a null reason and no dialog;
                // e.g. 4 s ends at once, while 30 s goes to showMatchDialog. A missing elapsed
                // value counts as 0.
                if (visible && (viewModel.elapsedSeconds.value ?: 0L) < 10) {
                    loading()
                    viewModel.endBelmeZo(true, null)
                } else {
                    showMatchDialog()
                }
                // callHangup closes the screen right after whichever branch ran, so a dialog
                // opened just above goes away with it.
                if (callHangup) {
                    finish()
                }
            }
        }
    }

    override fun cancelMatching() {
        loading()
        viewModel.cancelMatchTask()
    }

    override fun bindViewModelObservers() {
        super.bindViewModelObservers()
        startMatching()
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
        if (intent.getBooleanExtra("cameraStatus",false)){
            viewModel.paused = false
            viewModel.onPause()
        }else{
            viewModel.paused = true
            viewModel.onConnected()
        }
    }

    override fun dismissLoading() {
        dismissProgerssDialog()
        dismissProgerssDialog()
    }

    /**
     * 重置
     */
    override fun resetSessionFlag() {
        dismissProgerssDialog()
        // 视频窗口
        val videoLayout = findViewById<ConstraintLayout?>(R.id.avchat_video_layout)
        // Storing false here makes the following startMatching call send is_first = false.
        intent.putExtra("is_first",false)
        giftView.let { v ->
            (v.parent as ViewGroup).removeView(v)
        }
        showChatFragment(createFragment())// show fragment
        videoManager.reset()
        if (videoLayout != null) {// hide ui
            videoLayout.visibility = View.GONE
        }
        loading()
        startMatching()
    }

    override fun createFragment(): BaseBelmeZoFragment {
        val cameraStatus = !intent.getBooleanExtra("cameraStatus", false)
        return DatingCameraFragment().apply {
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

    /**
     * 已用时长在 10 到 60 之间时弹出挂断原因框,否则直接结束
     */
    fun showMatchDialog(){
        // Both bounds are inclusive: 10 and 60 open the dialog, while 9 or 61 end at once with a
        // null reason.
        if ((viewModel.elapsedSeconds.value ?: 0L) in 10L..60L) {
            val listener: HangupReasonDialog.ReasonCallback = object : HangupReasonDialog.ReasonCallback {
                override fun onSelect(reason: String) {
                    loading()
                    // The picked reason goes to endBelmeZo; the direct-end branch sends null
                    // instead.
                    viewModel.endBelmeZo(true, reason)
                }
            }
            val data = viewModel.stepData.value
            val visible = data?.isVisible ?: false
            // isVisible selects the field set: region, caption and content2 when visible,
            // otherwise label, actionText and subtitle. A null stepData gives nulls for all of
            // them.
            val title = if (visible) data?.region else data?.label
            val subTitle = if (visible) data?.caption else data?.actionText
            val message = if (visible) data?.content2 else data?.subtitle
            val dialog = HangupReasonDialog(this@ManTrtcBelmeZoActivity, title, subTitle, message, data?.imageUrls)
            dialog.listener = listener
            dialog.show()
        } else {
            loading()
            viewModel.endBelmeZo(true, null)
        }
    }


}
