/*
 * Starts a video chat report. takeScreenshotAndReport either asks the ReportPresenter's controller
 * to snapshot the remote video into a new media file, passing a ReportEventListener, or calls
 * startReport directly with no image. startReport opens CCMReportActivity with the image path, the
 * session id as touid and the VIDEOCHAT report type, launched from whichever Activity hosts the
 * view. The presenter's reportView reference is cleared on detach, after which the image-less path
 * starts nothing.
 */
package com.melvania.velrerex.biz.trtc.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.filelog.LogService
import app.trtc.presenter.ReportEventListener
import app.trtc.presenter.ReportPresenter
import app.chat.model.ChatHelper
import com.commonLib.ContextApplication
import com.melvania.velrerex.R
import com.melvania.velrerex.my.activity.CCMReportActivity
import com.facebook.react.uimanager.ThemedReactContext

class ReportButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Built with this view; its reportView is what the image-less path in takeScreenshotAndReport
     * calls back into.
     */
    internal val reportController = ReportPresenter(this)


    init {
        LayoutInflater.from(context).inflate(R.layout.view_report_button, this, true)
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.reportController.reportView = null
    }


    fun startReport(sessionId: String, imgFilePath: String) {
        // Without a hosting Activity no report screen can be launched, so the call returns
        // silently.
        val activity = this.getCurrentActivity() ?: return
        val intent = Intent(activity, CCMReportActivity::class.java)

        // The fallback path in takeScreenshotAndReport passes an empty string here.
        intent.putExtra("imgFilePath", imgFilePath)
        intent.putExtra("touid", sessionId)
        intent.putExtra("reportType", CCMReportActivity.ReportType.VIDEOCHAT)

        activity.startActivity(intent)
    }


    fun takeScreenshotAndReport() {


        // The snapshot is tried only when the controller's isSpeakerOn() returns true; otherwise,
        // or without the permission, the report starts at once without an image.
        if (this.reportController.controller.isSpeakerOn()) {
            val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // A screenshot is only attached when every permission is already granted
            if (permission.all { ContextCompat.checkSelfPermission(ContextApplication.appContext, it) == PackageManager.PERMISSION_GRANTED }) {


                val outputMediaFilePath = ChatHelper.getOutputMediaPath(1)
                this.reportController.controller.snapshotRemoteVideo(outputMediaFilePath, ReportEventListener(this.reportController))
                // Returns so the image-less report below is not started as well.
                return
            }
        }

        // A null session info or session id skips the report entirely.
        val chatSessionId = this.reportController.controller.getSessionInfo()?.sessionId
        if (chatSessionId != null) {
            this.reportController.reportView?.startReport(chatSessionId, "")
        }
    }


    /**
     * Resolves a plain Activity context directly, a ThemedReactContext through its current
     * activity, and anything else to null with an error logged.
     */
    fun getCurrentActivity(): Activity? {

        return when (val viewContext: Context = context) {
            is Activity -> viewContext
            is ThemedReactContext -> viewContext.getCurrentActivity()
            else -> {LogService.instance.logError("getCurrentActivity is null");null}
        }
    }

}
