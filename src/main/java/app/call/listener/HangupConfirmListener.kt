/*
 * The dialog is closed and its field cleared before the hangup, so the view keeps no dialog
 * whatever hangup does next; with no dialog only the dismiss is skipped.
 */
package app.call.listener

import android.view.View
import com.melvania.velrerex.biz.trtc.view.HangupView

/**
 * The confirm button of the early-hangup confirmation: closes the dialog and hangs up.
 */
class HangupConfirmListener(private val hangupView: HangupView) : View.OnClickListener {

    override fun onClick(v: View?) {
        hangupView.confirmDialog?.dismiss()
        hangupView.confirmDialog = null
        hangupView.hangupController.controller.hangup()
    }
}
