/*
 * Once the permission is granted, takes a call snapshot and then opens the report screen for a
 * user, passing the snapshot path when there is one.
 */
package app.pay.recharge.dialog

import android.content.Intent
import app.chat.model.ChatHelper
import app.call.error.ResultCallback
import app.ui.permission.PermissionCallback
import app.live.push.PushController
import com.melvania.velrerex.my.activity.CCMReportActivity

class ReportPrepareCallback(private val viewModel: BelmeZoViewModel) : PermissionCallback() {

    override fun onSuccess() {
        val mediaPath = ChatHelper.getOutputMediaPath(1)
        // Without a delegate no snapshot is taken, and the report screen never opens.
        viewModel.delegate?.takeSnapshot(mediaPath, ReportLauncher(viewModel))
    }

    class ReportLauncher(private val viewModel: BelmeZoViewModel) : ResultCallback<PushController> {
        override fun onResult(target: PushController, resultType: Int, vararg data: Any?) {
            // data[0] must be a String user id; it is sent as touid.
            val userId = data[0] as String
            val imgFilePath: String
            // the snapshot path is only passed along when the capture succeeded
            if (resultType == 1) {
                imgFilePath = data[1] as String
            } else {
                imgFilePath = ""
            }
            // This flag is set even when activity is null and no screen starts.
            viewModel.canAddToastView = true
            val intent = Intent(viewModel.activity, CCMReportActivity::class.java)
            intent.putExtra("imgFilePath", imgFilePath)
            intent.putExtra("touid", userId)
            intent.putExtra("reportType", CCMReportActivity.ReportType.VIDEOCHAT)
            viewModel.activity?.startActivity(intent)
        }
    }
}
