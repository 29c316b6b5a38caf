/*
 * Shows a full-width dialog at the bottom of the screen for a love help ticket. The constructor
 * sets the layout, fills in the title and tip segments from the ticket, and styles the confirm
 * button by the ticket's status. The views are looked up lazily, so they resolve only after
 * setContentView has run. Confirm calls the optional listener and then dismisses, while close only
 * dismisses.
 */
package app.ui.loveticket

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.p2p.richtext.SimpleRichTextView
import com.netease.nim.uikit.bean.EnergyQMDBean
import app.core.async.DebouncedClickListener
import app.ui.dialog.BaseDialog

class LoveTicketDialog(
    context: Context,
    ticket: EnergyQMDBean.BtnLoveHelpTicket
) : BaseDialog(context, R.style.UserInfoMoreDialogStyleBottom) {

    private val titleView: TextView by lazy { findViewById<TextView>(R.id.love_ticket_title)!! }
    private val closeView: View by lazy { findViewById<View>(R.id.love_ticket_close)!! }
    private val contentView: SimpleRichTextView by lazy { findViewById<SimpleRichTextView>(R.id.love_ticket_content)!! }
    val confirmButton: TextView by lazy { findViewById<TextView>(R.id.love_ticket_btn)!! }

    /**
     * Read only when confirm is clicked, so the caller may assign it any time after construction.
     */
    @JvmField var listener: OnConfirmListener? = null

    init {
        val window = window
        // Without a window, no layout is set, the lazy views are never resolved and no clicks are
        // wired.
        if (window != null) {
            window.setContentView(R.layout.dialog_love_ticket)
            val layoutParams: LayoutParams = window.attributes
            layoutParams.width = LayoutParams.MATCH_PARENT
            layoutParams.height = LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM)
            window.attributes = layoutParams
            titleView.text = ticket.title
            contentView.setTipSegments(ticket.tips)
            // Status 1 shows btn_ok on the full-colour background and enables the button. Any
            // other value shows btn_fail on the faded background and disables it, so confirm
            // cannot be clicked.
            if (ticket.status == 1) {
                confirmButton.text = ticket.btn_ok
                confirmButton.setBackgroundResource(R.drawable.shape_f27bd3_ff4d92_r24)
                confirmButton.isEnabled = true
            } else {
                confirmButton.text = ticket.btn_fail
                confirmButton.setBackgroundResource(R.drawable.shape_99f27bd3_99ff4d92_r24)
                confirmButton.isEnabled = false
            }
            confirmButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // The listener runs before the dismiss; if it is null, the click only
                    // dismisses.
                    listener?.onConfirm()
                    dismiss()
                }
            })
            closeView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    dismiss()
                }
            })
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

}
