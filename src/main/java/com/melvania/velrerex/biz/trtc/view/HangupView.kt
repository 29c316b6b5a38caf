/*
 * Acts as a debounced hangup button. A click either ends the call through the HangupPresenter's
 * controller or first shows a confirmation dialog whose buttons are handled by
 * HangupCancelListener and HangupConfirmListener. setInitParams fills the presenter's session,
 * which holds the call type the rule checks. Until it is called, session is null and the
 * love-ticket exception cannot apply. The open dialog is kept in confirmDialog so that detaching
 * the view can dismiss it and also clear the presenter's view reference.
 */
package com.melvania.velrerex.biz.trtc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.dialog.MessageDialog
import app.call.listener.HangupCancelListener
import app.call.listener.HangupConfirmListener
import app.trtc.presenter.HangupPresenter
import app.callinfo.CallInitParam
import app.main.core.user.account.AccountManager
import app.core.async.DebouncedClickListener
import com.melvania.velrerex.R

class HangupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STATE
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Holds the dialog now shown, if any; it is replaced each time a confirmation opens and
     * cleared on detach.
     */
    internal var confirmDialog: MessageDialog? = null

    /**
     * Built with this view; the click handler reads the view back through presenter.view, which
     * onDetachedFromWindow sets to null.
     */
    internal val hangupController = HangupPresenter(this)


    init {
        LayoutInflater.from(context).inflate(R.layout.view_hangup, this, true)
        orientation = VERTICAL

        this.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val presenter = hangupController
                // Hanging up within the first 30 seconds needs a confirmation, except for love ticket calls
                val needConfirm = !AccountManager.getInstance().isNormalUser()
                        && presenter.controller.callDurationMillis() < 30000
                        && presenter.session?.callType != "loveTicket"
                // Example: a user who is not a normal user, 12000 ms into a call whose type is not
                // loveTicket, gets the dialog. At 30000 ms or later, or as a normal user, hangup()
                // runs at once.
                if (needConfirm) {
                    val hangupView = presenter.view
                    // After detach presenter.view is null, so a late click neither shows a dialog
                    // nor hangs up.
                    if (hangupView != null) {
                        val dialog = MessageDialog(hangupView.context)
                        dialog.setContentText("30\u79d2\u5185\u6302\u65ad\uff0c\u6ca1\u6709\u4efb\u4f55\u6536\u76ca\uff0c\u786e\u5b9a\u6302\u65ad\uff1f")
                        // Neither back nor a touch outside closes the dialog, so only its two
                        // buttons can end it.
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        val cancelListener = HangupCancelListener(hangupView)
                        dialog.setNegativeButton("\u53d6\u6d88", cancelListener)
                        val confirmListener = HangupConfirmListener(hangupView)
                        dialog.setPositiveButton("\u786e\u5b9a", confirmListener)
                        dialog.show()
                        // Stored after show so onDetachedFromWindow can dismiss it.
                        hangupView.confirmDialog = dialog
                    }
                } else {
                    presenter.controller.hangup()
                }
            }

        })

    }

    /**
     * The call's parameters; the early-hangup rule reads the call type from them.
     */
    fun setInitParams(initParams: CallInitParam) {
        hangupController.session = initParams
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // A dialog still on screen is dismissed so it does not outlive the view's window.
        if (this.confirmDialog?.isShowing == true) {
            this.confirmDialog?.dismiss()
        }

        this.confirmDialog = null
        this.hangupController.view = null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
