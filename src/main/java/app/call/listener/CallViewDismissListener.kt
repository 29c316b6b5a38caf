package app.call.listener

import android.content.DialogInterface
import com.melvania.velrerex.biz.trtc.view.AVRTCChatView

/**
 * Forgets the call view's charge dialog once it is dismissed, so the view does not keep a closed
 * dialog and the next charge prompt builds a new one; an exit held back while it showed happens
 * now.
 */
class CallViewDismissListener(private val chatView: AVRTCChatView) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        chatView.dialog = null
        if (chatView.pendingDismiss) {
            chatView.exitChat()
        }
    }
}
