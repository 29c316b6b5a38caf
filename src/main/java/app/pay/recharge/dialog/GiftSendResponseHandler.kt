/*
 * Callback for the send-gift request, built with the response class it passes to
 * LegacyJsonResponseHandler. onSuccess picks one branch by the result code. Every branch works
 * through the GiftView given at construction, reading or replacing that view's rechargeDialog and
 * messageDialog.
 */
package app.pay.recharge.dialog

import app.bridge.LegacyJsonResponseHandler
import app.ui.dialog.MessageDialog
import app.util.ToastUtil
import com.melvania.velrerex.biz.dratatec.views.GiftView
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.netease.nim.uikit.bean.IMSendGiftNewResponse

/**
 * Handles the send-gift result by result code: 1 success, -5 recharge, -15 notice, -21 upgrade
 * prompt, and anything else shows the server message.
 */
class GiftSendResponseHandler(val giftView: GiftView, val showEffect: Boolean, c: Class<IMSendGiftNewResponse>) : LegacyJsonResponseHandler(c) {
    override fun onSuccess(response: HttpBaseResponse) {
        val result = response.result
        if (result == 1) {
            // Only the success branch casts to IMSendGiftNewResponse; the other codes read just
            // result and msg from the base type.
            val bean = response as IMSendGiftNewResponse
            if (bean.data != null) {
                // A _mycoin of -1 or lower is left out, so the coin text is only updated when the
                // balance is 0 or more.
                if (bean.data!!._mycoin > -1) {
                    // The new balance goes only to a recharge dialog that is already on screen; a
                    // hidden or absent dialog is left alone.
                    if (giftView.rechargeDialog != null) {
                        if (giftView.rechargeDialog!!.isShowing) {
                            giftView.rechargeDialog!!.setCoinText(bean.data!!._mycoin)
                        }
                    }
                }
                // Runs even when _mycoin is negative, as long as data is present.
                if (showEffect) {
                    // updatePanel receives the gift id and count from the reply; a null
                    // rechargeDialog skips the call.
                    giftView.rechargeDialog?.updatePanel(bean.data!!.id, bean.data!!._num)
                }
            }
        } else if (result == -5) {
            giftView.showRechargeDialog()
        } else if (result == -15) {
            // Code -15 shows a one-button dialog with the server's message; its positive button
            // runs a DialogDismissListener built around this same dialog.
            val dialog = MessageDialog(giftView.context)
            dialog.setContentText(response.msg)
            val onDismissListener = DialogDismissListener(dialog)
            dialog.positiveButton.text = "确定"
            dialog.showPositiveButton(onDismissListener)
            dialog.show()
        } else if (result == -21) {
            // Any dialog already showing is dismissed before being replaced, so only one giftInfo
            // is on screen.
            if (giftView.messageDialog != null && giftView.messageDialog?.isShowing!!) {
                giftView.messageDialog?.dismiss()
            }

            giftView.messageDialog = null
            giftView.messageDialog = MessageDialog(giftView.context)
            // Not cancelable, so the user has to use one of its two buttons to close it.
            giftView.messageDialog?.setCancelable(false)
            giftView.messageDialog?.setCanceledOnTouchOutside(false)
            giftView.messageDialog?.setContentText(response.msg)
            if (giftView.messageDialog != null) {
                // The positive 确定 button runs GiftDismissListener and the negative 去升级 button runs
                // RoyalBannerClickListener; both are given the GiftView, not the dialog.
                val onDismissListener = GiftDismissListener(giftView)
                giftView.messageDialog?.positiveButton?.text = "确定"
                giftView.messageDialog?.showPositiveButton(onDismissListener)
            }
            if (giftView.messageDialog != null) {
                val onDismissListener = RoyalBannerClickListener(giftView)
                giftView.messageDialog?.negativeButton?.text = "去升级"
                giftView.messageDialog?.showNegativeButton(onDismissListener)
            }
            giftView.messageDialog?.show()
        } else {
            // Any other code, including 0 and codes not listed, shows the server's msg as a toast.
            ToastUtil.showToast(response.msg)
        }
    }

    /**
     * Failures are dropped silently, with no toast.
     */
    override fun onFailure(throwable: Throwable) {

    }
}
