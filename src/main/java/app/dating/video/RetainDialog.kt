/*
 * Shows a dialog with a title, subtitle, icon and continue and leave buttons. While it is a
 * CallTimer listener, its title is rewritten on each tick and on finish from the host controller's
 * record state. The host is set only when the context is a VideoCallController, so otherwise those
 * updates write a null title. Setters keep spans, URL, icon and status in fields, and show applies
 * them once the views exist, using status to decide whether to keep following the timer or show a
 * reward or no-reward layout.
 */
package app.dating.video

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.coroutine.context.CommonParams
import app.ui.dialog.BaseDialog
import com.bumptech.glide.Glide
import com.melvania.velrerex.R

class RetainDialog constructor(private val context: Context) : BaseDialog(context), CallTimer.TimerListener, View.OnClickListener {

    private var host: VideoCallController? = null
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var titleSpan: SpannableStringBuilder? = null
    private var subtitleSpan: SpannableStringBuilder? = null
    /**
     * WAITING keeps the timer-driven title; REWARD and NO_REWARD make show stop listening to
     * CallTimer.
     */
    private var status = RetainStatus.WAITING
    private var iconRes: Int? = null
    private var imageUrl: String? = null
    private var iconView: ImageView? = null
    var leaveListener: LeaveListener? = null
    private var continueText: TextView? = null
    private var leaveText: TextView? = null

    init {
        if (context is VideoCallController)
            this.host = context
    }

    interface LeaveListener {
        fun onClick()
    }

    enum class RetainStatus {
        WAITING, REWARD, NO_REWARD
    }

    fun setIconRes(etIconRes: Int) {
        // Skipped when the same resource is already current and no URL has replaced it; choosing a
        // resource clears imageUrl.
        if (iconRes != null && iconRes == etIconRes && imageUrl == null) {
            return
        }
        iconRes = etIconRes
        imageUrl = null
        // Before onCreate iconView is null, so only the field is stored, and show uses it later
        // for NO_REWARD.
        iconView?.let {
            if (context is Activity) {
                // Glide.with rejects a destroyed activity, so no load starts while the activity is
                // finishing or gone.
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            Glide.with(context)
                .load(iconRes)
                .error(R.drawable.chatfilter_red_packet)
                .placeholder(R.drawable.chatfilter_red_packet)
                .override(
                    CommonParams.dp2px(context, 100f),
                    CommonParams.dp2px(context, 100f)
                )
                .fallback(R.drawable.chatfilter_red_packet).into(it)
        }
    }

    fun setImageUrl(url: String?) {
        // A repeated non-null URL is ignored; the URL is stored before the lifecycle check so show
        // can still load it for REWARD.
        if (imageUrl != null && imageUrl == url) {
            return
        }
        imageUrl = url
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }
        iconView?.let {
            Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.chatfilter_red_packet)
                .placeholder(R.drawable.chatfilter_red_packet)
                .fallback(R.drawable.chatfilter_red_packet)
                .override(
                    CommonParams.dp2px(context, 69f),
                    CommonParams.dp2px(context, 80f)
                )
                .into(it)
        }
    }

    fun setMainBottomText(mainBottomtxt: String) {
        if (continueText?.text != null && continueText?.text == mainBottomtxt) {
            return
        }
        continueText?.text = mainBottomtxt
    }

    fun setMainTitle(mainTitle: SpannableStringBuilder) {
        // Kept in titleSpan because titleText is null before onCreate, and show reapplies the
        // span.
        titleSpan = mainTitle
        titleText?.text = mainTitle
    }

    fun setStatus(etStatus: RetainStatus) {
        status = etStatus
    }

    fun setLeaveText(it: String) {
        leaveText?.text = it
    }

    fun setSubTitle(etSubtitle: SpannableStringBuilder?) {
        subtitleSpan = etSubtitle
        // A null subtitle hides the view, though show later sets visibility again from status.
        if (subtitleSpan != null) {
            subtitleText?.visibility = View.VISIBLE
            subtitleText?.text = subtitleSpan
        } else {
            subtitleText?.visibility = View.GONE
        }
    }

    override fun onFinish() {
        // With no host or record state the title becomes null and shows empty.
        titleSpan = host?.getRecordState()?.getStyledBanner()
        titleText?.text = titleSpan
    }

    override fun onTick(duration: Long?, elapsed: Long?, remaining: Long) {
        titleSpan = host?.getRecordState()?.getFormattedDuration(duration, elapsed, remaining)
        titleText?.text = titleSpan
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.waiting_txt_continue -> dismiss()
            // Leave is handed to leaveListener and does not dismiss the dialog; the root view and
            // continue both dismiss.
            R.id.waiting_txt_leave -> leaveListener?.onClick()
            R.id.rootView -> dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_retain)
        // Transparent window background, with width MATCH_PARENT (-1) and height WRAP_CONTENT
        // (-2).
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(-1, -2)
        titleText = findViewById(R.id.waiting_txt_title)
        subtitleText = findViewById(R.id.waiting_txt_subtitle)
        iconView = findViewById(R.id.waiting_img)
        leaveText = findViewById(R.id.waiting_txt_leave)
        leaveText?.setOnClickListener(this)
        findViewById<View>(R.id.rootView)?.setOnClickListener(this)
        continueText = findViewById(R.id.waiting_txt_continue)
        continueText?.setOnClickListener(this)
        iconView?.setOnClickListener(this)
    }

    override fun show() {
        super.show()

        // Reapplies spans that were set before the views existed.
        titleText?.text = titleSpan
        subtitleText?.text = subtitleSpan

        if (status == RetainStatus.WAITING) {
            subtitleText?.visibility = View.GONE
        } else {
            // Once a result is shown the dialog stops receiving ticks, so the timer no longer
            // overwrites the title.
            CallTimer.removeListener(this)

            subtitleText?.apply {
                // With no explicit subtitle, the host's styled prefix is used.
                text = subtitleSpan ?: host?.getRecordState()?.getStyledPrefix()
            }

            if (status == RetainStatus.REWARD) {
                subtitleText?.visibility = View.VISIBLE
                Glide.with(context)
                    .load(imageUrl)
                    .error(R.drawable.chatfilter_red_packet)
                    .placeholder(R.drawable.chatfilter_red_packet)
                    .fallback(R.drawable.chatfilter_red_packet)
                    .into(iconView!!)
            } else {
                // Falls back to the red packet drawable when no resource was set.
                iconView?.setImageResource(iconRes ?: R.drawable.chatfilter_red_packet)
                subtitleText?.visibility = View.GONE
            }
        }
    }

}
