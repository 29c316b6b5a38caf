/*
 * Builds a permission-explanation dialog whose width comes from ScreenMetrics.dialogWidth and
 * whose message view shows msg. The disagree and agree views get RationaleCancelListener and
 * RationaleConfirmListener, each given this dialog and callBack. Since show() turns off back-press
 * and outside-touch cancelling, those views or calling code are what close it.
 */
package app.ui.permission

import android.app.Dialog
import android.content.Context
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import com.melvania.velrerex.R
import app.core.async.ScreenMetrics
import app.res.ids.ViewIds
import app.ui.dialog.DialogMarker

internal class PermissionSettingDialog(
    context: Context,
    msg: String,
    callBack: DialogMarker?
) : Dialog(context, R.style.msDialogTheme) {

    /**
     * Both flags are set on every call just before super.show(), so the dialog always appears
     * non-cancelable, even if they were changed after construction.
     */
    override fun show() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        super.show()
    }

    init {
        val window = window
        // Without a window, nothing is set up and show() displays an empty dialog.
        if (window != null) {
            val dialogView = R.layout.dialog_permission_setting
            window.setContentView(dialogView)
            val layoutParams = window.attributes
            layoutParams.width = ScreenMetrics.dialogWidth.toInt()
            layoutParams.height = LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            findViewById<TextView>(ViewIds.msgTv)!!.text = msg
            findViewById<TextView>(ViewIds.disagreeTv)!!.setOnClickListener(RationaleCancelListener(this, callBack))
            findViewById<TextView>(ViewIds.agreeTv)!!.setOnClickListener(RationaleConfirmListener(this, callBack))
        }
    }
}
