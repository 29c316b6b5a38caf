/*
 * Handles the two buttons of the recharge prompt shown on a chat view. Recharge opens the recharge
 * page for the partner account and logs an analytics alert. Cancel just dismisses the prompt.
 */
package app.call.listener

import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity
import com.melvania.velrerex.biz.trtc.view.AVRTCChatView
import app.core.async.Analytics
import app.dating.ui2.RechargeDialog.RechargeDialogListener

/**
 * 聊天充值
 */
class ChatRechargeListener(private val chatView: AVRTCChatView, private val partnerAccount: String) : RechargeDialogListener {

    // 充值
    override public fun onRecharge() {
        // The prompt is dismissed and the reference cleared first, so it closes even when no
        // current activity is available.
        chatView.tipDialog?.dismiss()
        chatView.tipDialog = null
        val activity = chatView.currentActivity ?: return
        // 跳转充值页
        val intent = CCMRechargeDialogActivity.createIntentFromUidString(activity, "1v1", partnerAccount)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
        Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage")
    }

    // 取消
    override public fun onCancel() {
        chatView.tipDialog?.dismiss()
        chatView.tipDialog = null
    }
}
