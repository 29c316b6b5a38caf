/*
 * Runs the screen shown before and during a video-chat match. onCreateView inflates and binds the
 * views, wires the first click handlers and, when showGuide is set, raises a guide overlay;
 * onDismiss can raise a second overlay, but only once. onRinging moves the screen into its
 * matching state, loads the avatar and reward images, and starts CallTimer, which then drives
 * onTick and onFinish. showDatingData and showMatchResult stop the timer and render the parsed
 * tips as colored text. onCallEnded hands off to the fragment from createFragment. The started and
 * guideFirst flags carry state between these callbacks.
 */
package app.dating.video

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.state.SessionState
import com.bumptech.glide.Glide
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import e.json.JsonUtils2 as JsonUtils
import app.chat.reward.ChatMainFragment

open class ChatPreBeautyFragment : BaseBelmeZoFragment() {
    var retainTimeText: TextView? = null
    var avatarLayout: LinearLayout? = null
    @JvmField
    var startMatchText: TextView? = null
    var lianxianImage: ImageView? = null
    var mineImage: ImageView? = null
    var bottomTipsText: TextView? = null
    var otherImage: ImageView? = null
    var closeImage: ImageView? = null
    var rewardTitleText: TextView? = null
    var rewardContentText: TextView? = null
    var rewardTipsLayout : View? = null
    var rewardPackageImage: ImageView? = null
    @JvmField
    var beautyImage: ImageView? = null
    @JvmField
    var maskLayout: ConstraintLayout? = null
    var beautyMaskText: TextView? = null
    var beauty2Image: ImageView? = null
    var fingerImage: ImageView? = null
    @JvmField
    var maskLayout3: ConstraintLayout? = null
    var startMatchText3: TextView? = null
    var startMaskText: TextView? = null
    var fingerImage2: ImageView? = null
    var rewardTipsCloseImage : ImageView? = null

    /**
     * Set once onRinging runs; the leave dialog uses it to choose between exiting and cancelling the
     * match task.
     */
    var started = false
    /**
     * Cleared by onDismiss after the second guide overlay appears, so that overlay shows at most
     * once per fragment instance.
     */
    var guideFirst = true
    /**
     * Emptied by clearViewCache, which onDestroyView calls.
     */
    var viewCache5: MutableMap<Int, View> = mutableMapOf()

    /**
     * Supplies the fragment that onCallEnded swaps in; subclasses can override it to hand off to a
     * different screen.
     */
    open fun createFragment(): BaseBelmeZoFragment {
        return ChatMainFragment()
    }

    /**
     * Fills every view field from the inflated layout. It must run before refreshViews and the
     * listener wiring in onCreateView, because those use null-safe calls that silently do nothing
     * on fields still null; an id absent from the layout leaves its field null.
     */
    open fun bindViews(view: View) {
        retainTimeText = view.findViewById<TextView>(R.id.chatfilter_text_retain_time)
        avatarLayout = view.findViewById<LinearLayout>(R.id.chatfilter_lin_avator)
        startMatchText = view.findViewById<TextView>(R.id.chatfilter_start_su_pei)
        lianxianImage = view.findViewById<ImageView>(R.id.chatfilter_img_lianxian)
        mineImage = view.findViewById<ImageView>(R.id.chatfilter_img_mine)
        bottomTipsText = view.findViewById<TextView>(R.id.chatfilter_bottom_tips)
        otherImage = view.findViewById<ImageView>(R.id.chatfilter_img_other)
        closeImage = view.findViewById<ImageView>(R.id.chatfilter_close)
        rewardTitleText = view.findViewById<TextView>(R.id.chatfilter_txt_reward_title)
        rewardContentText = view.findViewById<TextView>(R.id.chatfilter_txt_reward_content)
        rewardTipsLayout = view.findViewById<View>(R.id.chatfilter_rl_reward_tips)
        rewardPackageImage = view.findViewById<ImageView>(R.id.chatfilter_img_reward_package)
        beautyImage = view.findViewById<ImageView>(R.id.chatfilter_meiyan)
        maskLayout = view.findViewById<ConstraintLayout>(R.id.chatfilter_cl_mask)
        beautyMaskText = view.findViewById<TextView>(R.id.chatfilter_txt_beauty_mask)
        beauty2Image = view.findViewById<ImageView>(R.id.chatfilter_meiyan2)
        fingerImage = view.findViewById<ImageView>(R.id.chatfilter_img_fingle)
        maskLayout3 = view.findViewById<ConstraintLayout>(R.id.chatfilter_cl_mask3)
        startMatchText3 = view.findViewById<TextView>(R.id.chatfilter_start_su_pei3)
        startMaskText = view.findViewById<TextView?>(R.id.chatfilter_txt_start_mask)
        fingerImage2 = view.findViewById<ImageView?>(R.id.chatfilter_img_fingle2)
        rewardTipsCloseImage = view.findViewById<ImageView?>(R.id.chatfilter_rl_reward_tips_close)
    }

    /**
     * Shows the same drawable on both beauty icons and copies the notice and summary text from the
     * host's record state. Description and preview reach taskCallback only when they are non-null.
     */
    open fun refreshViews() {
        beautyImage?.setImageResource(R.drawable.meiyan_xinshouzhubo)
        beauty2Image?.setImageResource(R.drawable.meiyan_xinshouzhubo)
        startMatchText?.text = host?.recordState?.styledNotice
        bottomTipsText?.text = host?.recordState?.styledSummary
        startMatchText3?.text = host?.recordState?.styledNotice
        state?.description?.let { taskCallback?.setMainBottomText(it) }
        state?.preview?.let { taskCallback?.setLeaveText(it) }
    }

    /**
     * Stops the countdown, shows the bottom tips again and shows the reward panel only when
     * showRewardTips is set. It points both close and start at the task dialog, and loads the
     * partner avatar, falling back to the default image when to_head is null.
     */
    open override fun showDatingData(data: BelmeZoData?) {
        CallTimer.stop()
        bottomTipsText?.visibility = View.VISIBLE
        rewardTipsLayout?.visibility = if(showRewardTips) View.VISIBLE else View.GONE
        startMatchText?.text = state?.styledTip
        closeImage?.setOnClickListener(ShowDialogClickListener(this))
        startMatchText?.setOnClickListener(ShowGuideClickListener(this))
        otherImage?.let { imageView ->
            activity?.let {
                Glide.with(it)
                    .load(data?.to_head)
                    .placeholder(R.drawable.chatfilter_default_avator)
                    .error(R.drawable.chatfilter_default_avator)
                    .fallback(R.drawable.chatfilter_default_avator)
                    .into(imageView)
            }
        }
        // Each parsed tip gives one text segment and its color string. For example, two tips give
        // arrays of size 2, and no tips give empty arrays. Color.parseColor throws
        // IllegalArgumentException on a color string it cannot read.
        val tips = JsonUtils.parseArray(data?.tips, GuideDataResponse.Tips::class.java)
        val tipsStrArray = arrayOfNulls<String>(tips.size)
        val tipsColorArray = IntArray(tips.size)
        for (i in tips.indices) {
            tipsStrArray[i] = tips[i].content
            tipsColorArray[i] = Color.parseColor(tips[i].color)
        }
        // The same arrays are rendered twice: first with the server colors into retainTimeText,
        // then recolored for the dialog title.
        retainTimeText?.text = CallUiUtils.colorSpans(tipsStrArray, tipsColorArray)
        // Index 0, when present, is recolored to dark grey (34,34,34) for the main title.
        if (tipsColorArray.isNotEmpty()) tipsColorArray[0] = Color.argb(255, 34, 34, 34)
        taskCallback?.setMainTitle(CallUiUtils.colorSpans(tipsStrArray, tipsColorArray))
    }

    /**
     * When the timer finishes, the countdown text is replaced by the static label.
     */
    open override fun onFinish() {
        retainTimeText?.text = host?.recordState?.styledLabel
    }

    /**
     * Both this fragment and taskCallback are registered with CallTimer here, so both receive its
     * events. A taskCallback that is still null at this point is never registered.
     */
    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CallTimer.addListener(this)
        taskCallback?.let { CallTimer.addListener(it) }
        // The leave action depends on the started flag at click time, not at the time of
        // registration.
        taskCallback?.leaveListener = object : RetainDialog.LeaveListener {
            override fun onClick() {
                // Before ringing there is no match task to cancel, so leaving just exits.
                if (!started) {
                    host?.exit()
                } else {
                    host?.cancelMatchTask()
                }
            }
        };
    }

    open override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root view's layout params are not resolved against any
        // container.
        val view = layoutInflater.inflate(R.layout.fragment_chat_filter, null);
        bindViews(view)
        // These are the pre-match handlers: start switches the camera and close exits at once.
        // onRinging and showDatingData later replace them with handlers that open the dialog.
        startMatchText?.setOnClickListener(ClickBackListener(this))
        closeImage?.setOnClickListener(ExitClickListener(this))
        beautyImage?.setOnClickListener(ActionClickListener(this))
        bottomTipsText?.setText(host?.recordState?.styledSummary)
        rewardTipsCloseImage?.setOnClickListener(RewardTipsCloseListener(this))
        // the masks swallow clicks so the views below them stay untouched
        maskLayout?.setOnClickListener { }
        maskLayout3?.setOnClickListener { }
        refreshViews()
        // In guide mode the first overlay covers the screen and the bottom tips are hidden. The
        // guide status is then recorded as 1L in the SessionState singleton.
        if(showGuide){
            maskLayout?.visibility = View.VISIBLE
            bottomTipsText?.visibility = View.GONE
            state?.styledFooterText?.let { beautyMaskText?.text = it }
            beauty2Image?.setOnClickListener(HideOverlayClickListener(this))
            fingerImage?.let { image ->
                activity?.let { Glide.with(it).load(R.drawable.finger).into(image) }
            }
            SessionState.getInstance().newUserGuideStatus = 1L
        }
        return view;
    }

    /**
     * Runs only while guide mode is on and the second overlay has not yet shown. Its start text
     * gets ClearTextClickListener, and the finger animation is loaded again into its own image.
     */
    open override fun onDismiss() {
        if(showGuide && guideFirst){
            maskLayout3?.visibility = View.VISIBLE
            startMatchText3?.setOnClickListener(ClearTextClickListener(this))
            startMaskText?.text = host?.recordState?.styledFooter
            fingerImage2?.let{ image ->
                activity?.let { Glide.with(it).load(R.drawable.finger).into(image) }
            }
            guideFirst = false
        }
    }

    /**
     * Marks started so that the leave listener cancels the match task instead of exiting. It then
     * reveals the avatar row and the countdown, hides the bottom tips and loads the three remote
     * images, each with its own fallback drawable.
     */
    open override fun onRinging() {
        super.onStart()
        startMatchText?.setOnClickListener(ShowGuideClickListener(this))
        started = true
        avatarLayout?.visibility = View.VISIBLE
        retainTimeText?.visibility = View.VISIBLE
        bottomTipsText?.visibility = View.GONE
        rewardTipsLayout?.visibility = if(showRewardTips) View.VISIBLE else View.GONE
        // A white fill at alpha 102 of 255 (about 40 percent) with an 8-pixel corner radius.
        startMatchText?.background = CallUiUtils.roundedBackground(Color.argb(102, 255, 255, 255), 8f)
        startMatchText?.text = state?.styledTip
        rewardContentText?.text = state?.styledMiddle
        rewardTitleText?.text = state?.styledHint
        activity?.let {
            otherImage?.let { other ->
                Glide.with(it)
                    .load(state?.signature)
                    .placeholder(R.drawable.chatfilter_default_avator)
                    .error(R.drawable.chatfilter_default_avator)
                    .fallback(R.drawable.chatfilter_default_avator)
                    .into(other)
            }
            rewardPackageImage?.let { image ->
                Glide.with(it).load(state?.secondaryText)
                    .placeholder(R.drawable.chatfilter_red_packet)
                    .error(R.drawable.chatfilter_red_packet)
                    .fallback(R.drawable.chatfilter_red_packet)
                    .into(image)
            }
            lianxianImage?.let { image ->
                Glide.with(it).load(R.drawable.chatfilter_xuanlv).into(image)
            }
            mineImage?.let { image ->
                Glide.with(it)
                    .load(state?.coverUrl)
                    .placeholder(R.drawable.chatfilter_default_avator)
                    .error(R.drawable.chatfilter_default_avator)
                    .fallback(R.drawable.chatfilter_default_avator)
                    .into(image)
            }
        }
        // Starts the countdown from the state's duration, or from 0 when the state or its duration
        // is null. Close now opens the dialog instead of exiting.
        CallTimer.start(state?.duration ?: 0, activity)
        closeImage?.setOnClickListener(ShowDialogClickListener(this))
    }

    open override fun onMatchFailed() {

    }

    /**
     * Stops the timer and shows the matched partner's avatar. Start and close then get empty
     * listeners, so neither can reopen the dialog or leave.
     */
    open override fun showMatchResult(belmeZoData: BelmeZoData) {
        CallTimer.stop()
        otherImage?.let { imageView ->
            activity?.let {
                Glide.with(it)
                    .load(belmeZoData.to_head)
                    .placeholder(R.drawable.chatfilter_default_avator)
                    .error(R.drawable.chatfilter_default_avator)
                    .fallback(R.drawable.chatfilter_default_avator)
                    .into(imageView)
            }
        }
        startMatchText?.text = state?.bannerText
        startMatchText?.setOnClickListener { }
        closeImage?.setOnClickListener { }

        val tipsStrArray: Array<String?>
        val tipsColorArray: IntArray
        val tips = JsonUtils.parseArray(belmeZoData.tips, GuideDataResponse.Tips::class.java)
        tipsStrArray = arrayOfNulls<String>(tips.size)
        tipsColorArray = IntArray(tips.size)
        for (i in tips.indices) {
            tipsStrArray[i] = tips[i].content
            tipsColorArray[i] = Color.parseColor(tips[i].color)
        }
        retainTimeText?.text = CallUiUtils.colorSpans(tipsStrArray, tipsColorArray)

        // Indexes 0 and 2, when present, become dark grey for the title.
        if (tipsColorArray.isNotEmpty()) tipsColorArray[0] = Color.argb(255, 34, 34, 34)
        // For example, three tips colored red, green and blue produce a title colored grey, green,
        // grey. With only two tips, just index 0 changes.
        if (tipsColorArray.size > 2) tipsColorArray[2] = Color.argb(255, 34, 34, 34)
        taskCallback?.setMainTitle(CallUiUtils.colorSpans(tipsStrArray, tipsColorArray))
    }

    /**
     * Dismisses the task dialog, hides the match views and stops the timer. It then passes uiType
     * to the next fragment as an argument, or 1 when uiType is null, and asks the host to show
     * that fragment.
     */
    open override fun onCallEnded() {
        taskCallback?.dismiss()
        retainTimeText?.visibility = View.GONE
        avatarLayout?.visibility = View.GONE
        rewardTipsLayout?.visibility = View.GONE
        CallTimer.stop()
        val vconsultFragment = createFragment()
        val bundle = Bundle()
        bundle.putInt("uiType", uiType ?: 1)
        vconsultFragment.setArguments(bundle)
        host?.showChatFragment(vconsultFragment)
    }

    /**
     * Each tick rebuilds the countdown text from the record state. At remain 0 that text is
     * replaced by the same label onFinish uses.
     */
    open override fun onTick(millisUntilFinished: Long?, startMillis: Long?, remain: Long) {
        retainTimeText?.text = host?.recordState?.getStyledCountdown(millisUntilFinished, startMillis, remain)
        if (remain == 0L) retainTimeText?.text = host?.recordState?.styledLabel
    }

    override fun clearViewCache() {
        viewCache5.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Opens the task dialog. ShowDialogClickListener has the same effect.
     */
    class ShowGuideClickListener(private val owner: ChatPreBeautyFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            owner.taskCallback?.show()
        }
    }

    /**
     * Asks the host to switch the camera; onCreateView attaches it to the start text before
     * ringing.
     */
    class ClickBackListener(private val owner: ChatPreBeautyFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            owner.host?.switchCamera()
        }
    }

    class ShowDialogClickListener(private val owner: ChatPreBeautyFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            owner.taskCallback?.show()
        }
    }

    /**
     * Exits directly, with no dialog. onCreateView uses it on close before ringing starts.
     */
    class ExitClickListener(private val owner: ChatPreBeautyFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            owner.host?.exit()
        }
    }
}
