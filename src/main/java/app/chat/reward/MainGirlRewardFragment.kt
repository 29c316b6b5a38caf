/*
 * Runs the in-call reward panel and keeps the dialog held in taskCallback in step with a call
 * countdown. When onResume runs during a call, it shows the red-packet entry, loads images with
 * Glide, fills the tips text and registers the fragment with CallTimer. Outside a call, it puts
 * the dialog into the no-reward state instead. Each onTick updates the countdown text and rewrites
 * the dialog by elapsed band, and showRewardPanel plays a one-time completion animation. Click
 * listeners receive the fragment and act on its public view fields, so onCreateView must assign
 * those fields before any tap.
 */
package app.chat.reward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.dating.video.BaseBelmeZoFragment
import app.dating.video.CallTimer
import app.dating.video.CallUiUtils
import app.dating.video.RetainDialog
import app.pay.recharge.dialog.BelmeZoViewModel
import com.bumptech.glide.Glide
import com.melvania.velrerex.R

class MainGirlRewardFragment : BaseBelmeZoFragment() {
    companion object {
        /** The "no value" marker the panel's click listeners read. */
        const val NO_VALUE = -1
    }

    /**
     * Resolved against the host activity on first access. If the fragment is not attached then,
     * the lazy delegate caches null and every later call through viewModel becomes a no-op.
     */
    val viewModel:BelmeZoViewModel? by lazy {
        activity ?.let {
            ViewModelProvider(it).get(BelmeZoViewModel::class.java)
        }
    }

    var rewardTitleText: TextView? = null
    var rewardContentText: TextView? = null
    var rewardComText: TextView? = null
    var rewardPackageImage: ImageView? = null
    @JvmField var rewardCompleteLayout:ConstraintLayout?= null
    @JvmField var rewardTipsLayout:View?= null
    var tipsCloseButton: ImageView?= null
    var redPacketTimeText:TextView?= null
    var redPacketImage:ImageView?= null
    var redPacketLayout:ConstraintLayout?= null
    var rewardCompleteCloseButton: ImageView?= null
    var stickerLayout: View? = null //贴纸图标
    var beautyLayout: View? = null //美颜
    var reportLayout: View? = null
    var reverseLayout: View? = null //反转
    var giftLayout: View? = null
    var openTopicPanel: View? = null
    var hangupLayout: View? = null
    var scaleLayout: View? = null

    /**
     * Set on the first pass through showRewardPanel and never reset here. Later calls from
     * onFinish or a zero offset in onTick therefore do nothing.
     */
    @JvmField var hasShownReward = false

    /**
     * onAnimationEnd also fires when the animation is cancelled, so the final scale and alpha are
     * forced here. It then replaces the ToggleViewClickListener that onResume put on the red
     * packet.
     */
    val rewardAnimListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // 动画结束后，确保视图显示为1.0
            rewardCompleteLayout?.scaleX = 1f
            rewardCompleteLayout?.scaleY = 1f
            rewardCompleteLayout?.alpha = 1f

            redPacketLayout?.setOnClickListener(ShowOverlayClickListener(this@MainGirlRewardFragment))
        }
    }

    /**
     * Ignores the target and call ids and only asks the view model to hang up with the auto-match
     * flag.
     */
    override fun startMatch(toUid: String, isAutoMatch: Boolean, rtId: String, callId: String) {
        viewModel?.hangUp(isAutoMatch)
    }

    override fun onFinish() {
        Log.getStackTraceString(Throwable())
        // Either this or a zero offset in onTick can show the panel first; hasShownReward blocks
        // the other.
        showRewardPanel()
    }

    fun  showRewardPanel(){
        try {
            if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                return
            }
            if (!hasShownReward) {
                hasShownReward = true
                rewardTipsLayout?.visibility = View.GONE
                taskCallback ?.dismiss()
                taskCallback ?.setStatus(RetainDialog.RetainStatus.NO_REWARD)
                // If styledSecondary is null, this throws and the catch below swallows it. Because
                // hasShownReward is already true, the panel is then never shown for this instance.
                taskCallback ?.setMainTitle(host?.recordState?.styledSecondary!!)
                taskCallback ?.setSubTitle(null)
                taskCallback ?.setIconRes(R.drawable.chatmain_dialog_warning)
                host?.recordState?.urlText?.let { taskCallback ?.setMainBottomText(it) }
                host?.recordState?.extraText?.let { taskCallback ?.setLeaveText(it) }
                redPacketTimeText ?.visibility = View.GONE

                // 设置动画初始状态
                rewardCompleteLayout?.scaleX = 0f
                rewardCompleteLayout?.scaleY = 0f
                rewardCompleteLayout?.alpha = 0f
                rewardComText ?.text = host?.recordState?.styledStatus
                rewardCompleteLayout?.visibility = View.VISIBLE

                // 使用动画实现从0到1的缩放效果
                rewardCompleteLayout?.animate()
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                    ?.alpha(1f)
                    ?.setDuration(500L)
                    ?.setListener(rewardAnimListener)
                    ?.start()
            }

        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog's leave button is wired before the view exists, and it hangs up through host
        // with the arguments 2, true, false.
        taskCallback?.leaveListener = object : RetainDialog.LeaveListener {
                override fun onClick() {
                    host?.hangUp(2, true, false)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root's layout_* attributes get no parent to apply them.
        val view = inflater.inflate(R.layout.fragment_trtc_chat_maingirl, null)

        reportLayout = view.findViewById(R.id.chatmain_ll_report)
        reverseLayout = view.findViewById(R.id.chatmain_ll_reverse)
        redPacketLayout = view.findViewById(R.id.chatmain_rl_redpacket)
        scaleLayout = view.findViewById(R.id.chatmain_ll_scale)
        redPacketImage = view.findViewById(R.id.chatmian_txt_red_packet)
        beautyLayout = view.findViewById(R.id.chatmain_ll_meiyan)
        giftLayout = view.findViewById(R.id.chatmain_ll_gift)
        openTopicPanel = view.findViewById(R.id.ll_opentopic_panel)
        hangupLayout = view.findViewById(R.id.ll_hangup)

        rewardTipsLayout = view.findViewById(R.id.chatfilter_rl_reward_tips)
        rewardTitleText = view.findViewById(R.id.chatfilter_txt_reward_title)
        rewardContentText = view.findViewById(R.id.chatfilter_txt_reward_content)
        rewardPackageImage = view.findViewById(R.id.chatfilter_img_reward_package)
        redPacketTimeText = view.findViewById(R.id.chatmain_bl_redpacket)

        rewardCompleteLayout = view.findViewById(R.id.chatfilter_txt_reward_com)
        rewardComText = view.findViewById(R.id.chatfilter_txt_reward_com_txt)
        rewardCompleteCloseButton = view.findViewById(R.id.chatfilter_txt_reward_com_close)
        tipsCloseButton = view.findViewById(R.id.chatfilter_rl_reward_tips_close)

        stickerLayout = view.findViewById(R.id.ll_sticker)

        // Each listener holds this fragment and reads or changes its view fields when clicked.
        reportLayout ?.setOnClickListener(RewardReportClickListener(this))
        reverseLayout ?.setOnClickListener(RewardReverseClickListener(this))
        openTopicPanel ?.setOnClickListener(RewardTopicClickListener(this))
        beautyLayout ?.setOnClickListener(RewardBeautyClickListener(this))
        scaleLayout ?.setOnClickListener(RewardScaleClickListener(this))
        giftLayout ?.setOnClickListener(RewardGiftClickListener(this))
        hangupLayout ?.setOnClickListener(DialogShowClickListener(this))
        tipsCloseButton ?.setOnClickListener(RewardTipsCloseListener(this))

        // The completion overlay's close button hides it, while the red packet reopens it after
        // the animation ends.
        rewardCompleteCloseButton ?.setOnClickListener(HideOverlayClickListener(this))

        stickerLayout ?.setOnClickListener(RewardStickerClickListener(this))

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer that onResume started, so onTick stops arriving after the fragment is
        // gone.
        CallTimer.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        try {
            // During a call, the red-packet entry and reward tips are prepared. Otherwise the
            // dialog is set up the same way showRewardPanel does.
            if (inCall) {
                taskCallback ?.setIconRes(R.drawable.chatfilter_red_packet)
                redPacketLayout ?.visibility = View.VISIBLE
                redPacketImage?.let { targetView ->
                    attachedActivity?.let { glideActivity ->
                        Glide.with(glideActivity)
                            .load(host?.recordState?.timeText)
                            .placeholder(R.drawable.chatfilter_red_packet)
                            .error(R.drawable.chatfilter_red_packet)
                            .fallback(R.drawable.chatfilter_red_packet)
                            .into(targetView)
                    }
                }
                // With no record state, grabTime falls back to 0 before it is passed to
                // CallTimer.start.
                val grabTime = host?.recordState?.redPacketGrabTime ?: 0L
                CallTimer.addListener(this)
                CallTimer.start(grabTime, attachedActivity)
                // Tapping toggles a view until the completion animation ends and its listener
                // swaps in ShowOverlayClickListener.
                redPacketLayout?.setOnClickListener(ToggleViewClickListener(this))

                rewardTitleText ?.text = state?.styledHint
                rewardContentText ?.text = state?.styledMiddle
                rewardPackageImage?.let { targetView2 ->
                    Glide.with(attachedActivity!!).load(state?.getSecondaryText())
                        .placeholder(R.drawable.chatfilter_red_packet)
                        .error(R.drawable.chatfilter_red_packet)
                        .fallback(R.drawable.chatfilter_red_packet).into(targetView2)
                }
            } else {
                // Hides the red packet and shows the warning-icon, no-reward version of the
                // dialog.
                redPacketLayout ?.visibility = View.GONE
                taskCallback ?.setStatus(RetainDialog.RetainStatus.NO_REWARD)
                taskCallback ?.setMainTitle(host?.recordState?.styledSecondary!!)
                taskCallback ?.setSubTitle(null)
                taskCallback ?.setIconRes(R.drawable.chatmain_dialog_warning)
                host?.recordState?.urlText?.let { taskCallback ?.setMainBottomText(it) }
                host?.recordState?.extraText?.let { taskCallback ?.setLeaveText(it) }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }



    }

    override fun onTick(rsp: Long?, verify: Long?, offset: Long) {
        try {
            Log.getStackTraceString(Throwable())
            // Ticks change nothing unless the record state is marked selected.
            if (host?.recordState?.isSelected == true) {
                redPacketTimeText?.text = CallUiUtils.formatDuration(offset!!)
                taskCallback?.setStatus(RetainDialog.RetainStatus.REWARD)

                // verify picks the dialog content. For example, with a grab time of 180, verify 45
                // uses the first set and verify 90 uses the second. verify 200 matches neither
                // branch and keeps the last content. A null verify counts as 0.
                if ((verify ?: 0L) <= 60) {
                    taskCallback?.setImageUrl(host?.recordState?.subject)
                    taskCallback?.setMainTitle(host?.recordState?.styledHeader!!)
                    taskCallback?.setSubTitle(host?.recordState?.styledPrefix!!)
                    host?.recordState?.backgroundUrl?.let { taskCallback ?.setMainBottomText(it) }
                    host?.recordState?.leaveHintText?.let { taskCallback ?.setLeaveText(it) }
                }
                else if ((verify ?: 0L) > 60 && (verify ?: 0L) <= (host?.recordState?.redPacketGrabTime ?: 180L)) {
                    taskCallback?.setImageUrl(host?.recordState?.getGenderText())
                    // The title takes whole minutes within the hour. For example, offset 3725
                    // gives 3725 % 3600 = 125, and 125 / 60 = 2.
                    taskCallback?.setMainTitle(host?.recordState?.getStyledAt(((offset!! % (60 * 60)) / 60).toShort())!!)
                    taskCallback?.setSubTitle(host?.recordState?.getStyledContent()!!)
                    host?.recordState?.iconUrl?.let { taskCallback ?.setMainBottomText(it) }
                    host?.recordState?.altText?.let { taskCallback ?.setLeaveText(it) }
                }
                // A zero offset ends the countdown and triggers the completion panel, the same as
                // onFinish does.
                if (0L == offset) {
                    showRewardPanel()
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
}
