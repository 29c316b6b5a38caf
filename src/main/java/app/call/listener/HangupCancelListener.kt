/*
 * Clearing the field after dismiss lets the view build a new dialog next time; when there is no
 * dialog, the dismiss is skipped.
 */
package app.call.listener

import android.view.View
import com.melvania.velrerex.biz.trtc.view.HangupView

/**
 * The cancel button of the early-hangup confirmation: closes the dialog and keeps the call going.
 */
class HangupCancelListener(private val hangupView: HangupView) : View.OnClickListener {

    override fun onClick(v: View?) {
        hangupView.confirmDialog?.dismiss()
        hangupView.confirmDialog = null
    }
}
