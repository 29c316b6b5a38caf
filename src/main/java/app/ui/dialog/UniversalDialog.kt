/*
 * Builds a non-cancellable dialog from an AccountBasecheck bean, showing or hiding the icon,
 * title, tips, button and close icon depending on which fields are set. The constructor sizes the
 * window and binds the views, and the dialog is its own click listener for the close icon and the
 * button. The button also hands the same bean to RouteJumpTask after dismissing. The note is
 * rendered as rich-text segments or as plain text, depending on isRichText.
 */
package app.ui.dialog

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coroutine.context.CommonParams
import app.core.async.ScreenMetrics
import app.rn.route.RouteJumpTask
import com.alibaba.fastjson.JSON
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.AccountBasecheckResponse
import com.melvania.velrerex.biz.p2p.richtext.SimpleRichTextView
import com.melvania.velrerex.biz.p2p.richtext.TipSegment
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.noober.background.view.BLButton
import java.util.ArrayList

class UniversalDialog(
        private val mActivity: AppCompatActivity,
        private val bean: AccountBasecheckResponse.AccountBasecheck,
        private val isRichText: Boolean
) : BaseDialog(mActivity, R.style.msDialogTheme), View.OnClickListener {

    /**
     * This list is filled from the note only when isRichText is true and the note is not null;
     * otherwise it stays empty.
     */
    private val tipSegments: MutableList<TipSegment> = ArrayList()

    init {
        val window = window
        if (window != null) {
            window.setContentView(R.layout.dialog_universal)
            val layoutParams = window.attributes
            // The width is the screen width less 88dp on each… more precisely, less 88dp in total.
            // For example, a 1080px screen at density 3 gives 1080 - 264 = 816px.
            layoutParams.width = ScreenMetrics.screenWidth.toInt() - ScreenUtil.dip2px(88f)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            // Back press and outside touches are ignored, so the only ways to close it are the
            // clicks handled in onClick.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            val dialog_close = findViewById<ImageView>(R.id.dialog_close)!!
            dialog_close.setOnClickListener(this)
            val dialog_icon = findViewById<ImageView>(R.id.dialog_icon)!!
            val dialog_title = findViewById<TextView>(R.id.dialog_title)!!
            val dialog_tips = findViewById<SimpleRichTextView>(R.id.dialog_tips)!!
            val dialog_btn = findViewById<BLButton>(R.id.dialog_btn)!!
            dialog_btn.setOnClickListener(this)
            // A closeAction of 2 hides the close icon, leaving the action button as the remaining
            // control.
            if (bean.closeAction == 2) {
                dialog_close.visibility = View.GONE
            }
            val btnName = bean.btn_name
            // An empty or null button name hides the button instead of leaving it with the
            // layout's default text.
            if (!TextUtils.isEmpty(btnName)) {
                dialog_btn.text = btnName
            } else {
                dialog_btn.visibility = View.GONE
            }
            val title = bean.title
            if (!TextUtils.isEmpty(title)) {
                dialog_title.text = title
            } else {
                dialog_title.visibility = View.GONE
            }
            val note = bean.note
            if (note != null) {
                if (isRichText) {
                    // The note is round-tripped through fastjson into a JSON array whatever its
                    // runtime type. TipSegment.addAll then appends the segments to tipSegments,
                    // and the !! throws if the array is null.
                    val jsonArray = JSON.parseArray(JSON.toJSONString(note))
                    TipSegment.addAll(tipSegments, jsonArray!!)
                    dialog_tips.setTipSegments(tipSegments)
                } else {
                    // In plain mode, the note's toString is shown, so a non-string note appears in
                    // its string form.
                    dialog_tips.text = note.toString()
                }
            } else {
                dialog_tips.visibility = View.GONE
            }
            // The icon is loaded through CommonParams.loadImage only when an image is set;
            // otherwise the icon is hidden.
            if (!TextUtils.isEmpty(bean.img)) {
                CommonParams.loadImage(getContext(), bean.img, dialog_icon)
            } else {
                dialog_icon.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_close -> dismiss()
            R.id.dialog_btn -> {
                dismiss()
                // The dialog is dismissed first, then the route jump runs with the host activity
                // and the bean.
                RouteJumpTask.jump(mActivity, bean)
            }
        }
    }
}
