/*
 * Builds a full-width guide dialog with a message, a close icon and one action button. The
 * constructor fills the layout only when a window exists. It wires the close icon to
 * CloseClickListener and the action button to DialogDismissClickListener with the optional
 * listener. show then makes the dialog closable by back press and outside touch before displaying
 * it.
 */
package app.ui.dialog

import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.core.async.ScreenMetrics
import app.res.ids.ViewIds
import com.melvania.velrerex.R
import com.noober.background.view.BLTextView

class GuideSettingDialog(
    context: Context,
    content: String,
    actionText: String,
    action: DialogActionListener?
) : BaseDialog(
    context, R.style.msDialogTheme
) {

    init {
        val window = window
        if (window != null) {
            window.setContentView(R.layout.dialog_setting_guide)
            val layoutParams = window.attributes
            // The width takes the full screen width from ScreenMetrics, and the height wraps the
            // content.
            layoutParams.width = ScreenMetrics.screenWidth.toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            // Each !! throws if the layout lacks that id, so the layout must contain all three
            // views.
            val contentTv = findViewById<TextView>(ViewIds.contentTv)!!
            contentTv.text = content
            val closeIv = findViewById<ImageView>(ViewIds.closeIv)!!
            closeIv.setOnClickListener(CloseClickListener(this))
            val actionTv = findViewById<BLTextView>(ViewIds.actionTv)!!
            actionTv.text = actionText
            actionTv.setOnClickListener(
                DialogDismissClickListener(
                    this,
                    action
                )
            )
        }
    }

    override fun show() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        super.show()
    }
}
