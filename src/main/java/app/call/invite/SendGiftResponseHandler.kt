/*
 * Handles the reply to a gift request made while a call is being started. Both outcomes close the
 * loading dialog and then stop if the call starter was cancelled. A network failure shows a
 * generic toast. A result of 1 does nothing more; any other result picks its UI by code, shown on
 * the given activity.
 */
package app.call.invite

import android.app.Activity
import app.bridge.LegacyJsonResponseHandler
import app.core.async.Analytics
import app.ui.dialog.MessageDialog
import app.ui.loading.LoadingDialog
import app.ui.loading.ProgressDialogUtil
import app.util.ToastUtil
import com.commonLib.ContextApplication
import com.melvania.velrerex.R
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.netease.nim.uikit.bean.IMSendGiftNewResponse

/** 送礼请求回调 */
class SendGiftResponseHandler(
    val loadingDialog: LoadingDialog,
    val callStarter: CallStarter,
    val activity: Activity,
    val sessionId: String,
    clazz: Class<IMSendGiftNewResponse>
) : LegacyJsonResponseHandler(clazz) {

    /**
     * The loading dialog is always dismissed first, even when the call was cancelled or the
     * activity is finishing.
     */
    override fun onFailure(throwable: Throwable) {
        ProgressDialogUtil.dismissLoading(loadingDialog)
        // Checked after the dismissal, so a cancelled call leaves no loading dialog open and also
        // shows no toast.
        if (callStarter.cancelled) return
        if (activity.isFinishing) return
        ToastUtil.showToast(
            ContextApplication.getAppContext().getString(R.string.fail_to_net)
        )
    }

    override fun onSuccess(body: HttpBaseResponse) {
        ProgressDialogUtil.dismissLoading(loadingDialog)
        if (callStarter.cancelled) return
        // Nothing is shown on success; only failure results lead to UI.
        if (body.result != 1) {
            if (activity.isFinishing) return
            when (body.result) {
                -5 -> {
                    Analytics.getInstance().trackAlert("1v1", "send_gift_energy_shortage")
                    callStarter.showRechargeDialog(activity, sessionId)
                }
                -21 -> {
                    val content = MessageDialog(activity)
                    content.setCancelable(false)
                    content.setCanceledOnTouchOutside(false)
                    content.setContentText(body.msg)
                    val dismiss = GifTipsDismissClick(content)
                    content.positiveButton.setText("确定")
                    content.showPositiveButton(dismiss)
                    val upgrade = RoyalCenterClick(content, activity)
                    content.negativeButton.setText("去升级")
                    content.showNegativeButton(upgrade)
                    content.show()
                }
                else -> ToastUtil.showToast(body.msg)
            }
        }
    }
}
