/*
 * Builds the in-call control bar: it inflates a layout, stores its controls in nullable fields and
 * gives each control a click listener that receives this fragment. The camera state lives in a
 * BelmeZoViewModel scoped to the host activity, so other fragments on the same activity share it,
 * and the camera icon and label follow that state. When state reports expanded, a recharge panel
 * is placed into a frame and receives the session start and stop calls. Otherwise the coin icon is
 * hidden and no panel is attached.
 */
package app.chat.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dating.video.BaseBelmeZoFragment
import app.pay.recharge.dialog.RechargeDialog
import app.pay.recharge.dialog.BelmeZoViewModel
import com.melvania.velrerex.R

class ChatMainFragment : BaseBelmeZoFragment() {
    companion object {
        const val DEFAULT_TAB = 0
    }
    var hangupLayout: View? = null
    var reportLayout: View? = null
    var reverseLayout: View? = null
    var topicLayout: View? = null
    var stickerLayout: View? = null
    var largePreviewMask: View? = null
    @JvmField var giftPointLayout: View? = null
    var beautyLayout: View? = null
    var closeCameraLayout: View? = null
    @JvmField var closeCameraText: TextView? = null
    @JvmField var closeCameraIcon: ImageView? = null
    var scaleLayout: View? = null
    var giftPanelLayout: View? = null
    /** The reward tips overlay; its close button only hides it. */
    @JvmField var rewardTipsView: View? = null
    /** Whether the reward tips overlay is showing. */
    @JvmField var tipsShown: Boolean = false
    /** The reward panel. */
    @JvmField var rewardComLayout: ViewGroup? = null

    var coinFrame: FrameLayout? = null
    /**
     * Created on first access. onCreateView attaches this same instance, and the session callbacks
     * reach it only in the expanded state, which is the state where it was attached.
     */
    val coinFragment by lazy { RechargeDialog() }

    /**
     * Scoped to the activity, not the fragment, so its values outlive this fragment's view and are
     * shared. It is null while the fragment has no activity, and then the camera observer below is
     * never registered.
     */
    val rewardViewModel by lazy { activity?.let { ViewModelProvider(it).get(BelmeZoViewModel::class.java) } }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate( R.layout.fragment_trtc_chat_main, null)
        reportLayout = view.findViewById(R.id.chatmain_ll_report)
        reverseLayout = view.findViewById(R.id.chatmain_ll_reverse)
        largePreviewMask = view.findViewById(R.id.av_rtc_chat_large_preview_frame_mask)
        scaleLayout = view.findViewById(R.id.chatmain_ll_scale)
        closeCameraLayout = view.findViewById(R.id.chatmain_ll_colse_camera)
        beautyLayout = view.findViewById(R.id.chatmain_ll_meiyan)
        topicLayout = view.findViewById(R.id.chatmain_ll_topic)
        giftPanelLayout = view.findViewById(R.id.ll_opengift_panel)
        giftPointLayout = view.findViewById(R.id.bl_gift_point)
        hangupLayout = view.findViewById(R.id.ll_hangup)
        closeCameraIcon = view.findViewById(R.id.chatmain_img_colse_camera)
        closeCameraText = view.findViewById(R.id.chatmain_txt_colse_camera)
        stickerLayout = view.findViewById(R.id.ll_sticker)

        activity?.apply {
            // The activity is the lifecycle owner, so this observer stays until the activity is
            // destroyed, not just this view. A true value shows the label and the second icon, and
            // false hides the label.
            rewardViewModel?.cameraOn?.observe(this, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (value){
                        closeCameraText?.visibility=View.VISIBLE
                        closeCameraIcon?.setImageResource(R.drawable.guanshexiangji2)
                    }else{
                        closeCameraText?.visibility=View.GONE
                        closeCameraIcon?.setImageResource(R.drawable.guanshexiangji)
                    }

                }
            })
            // Writes back the current value, or false when it is unset, so the observer above
            // fires right away and the icon matches the state. An existing value is re-set
            // unchanged and still triggers the observer.
            rewardViewModel?.cameraOn?.value = rewardViewModel?.cameraOn?.value ?: false
        }
        // A view id that is missing from the layout leaves its field null, and the safe call then
        // skips attaching that listener.
        reportLayout?.setOnClickListener (ReportClickListener(this))
        reverseLayout?.setOnClickListener (ReverseClickListener(this))
        topicLayout?.setOnClickListener (TopicClickListener(this))
        beautyLayout?.setOnClickListener (BeautyClickListener(this))
        closeCameraLayout?.setOnClickListener (MicToggleClickListener(this))
        scaleLayout?.setOnClickListener (ScaleClickListener(this))
        giftPanelLayout?.setOnClickListener (HideAndRefreshWalletClickListener(this))
        hangupLayout?.setOnClickListener (HangupClickListener(this))
        stickerLayout?.setOnClickListener (PropNavigator(this))


        // The safe-call comparison sends a null state to the else branch, the same as a collapsed
        // one.
        if (state?.isExpanded()==true){
            val coinIcon = view.findViewById<View>(R.id.icon_jinbi)
            // 写入场景与来源用户，再挂载充值面板
            attachedActivity?.let { host ->
                host.intent.putExtra("scenario", "match")
                // Extras go onto the host activity's intent. fromUid is added only when
                // targetUserId is non-null, and it is parsed as an integer.
                rewardViewModel?.targetUserId?.let {
                    host.intent.putExtra("fromUid", Integer.valueOf(it).toInt())
                }
                coinFrame = view.findViewById(R.id.framlayout_coin)
                val dialog = coinFragment
                activity?.let { fragmentActivity ->
                    coinFrame?.let { frame ->
                        val transaction = fragmentActivity.supportFragmentManager.beginTransaction()
                        // replace removes any fragment already in the frame before adding the
                        // dialog. commit is asynchronous, so the dialog is attached on a later
                        // pass of the main loop, not at this point.
                        transaction.replace(frame.id, dialog)
                        transaction.commit()
                    }
                }
                // This runs inside the host check, so with no attached activity neither the panel
                // nor this binding is set up.
                coinFragment.bindPrompt(coinIcon, view.findViewById<View>(R.id.pop_mask))
            }
        }else{
            // In the collapsed state only the coin icon is hidden, and no recharge panel is
            // created.
            view.findViewById<View>(R.id.icon_jinbi)!!.visibility=View.GONE
        }
        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    override fun onSessionStart() {
        if (state?.isExpanded()==true){
            coinFragment.onSessionStart()
        }
    }
    override fun onSessionStop() {
        if (state?.isExpanded()==true){
            coinFragment.onSessionStop()
        }
    }

    /**
     * 清除视图缓存
     */
    override fun clearViewCache() {
        ownViewCache.clear()
    }

    /**
     * Keyed by view id and emptied in onDestroyView, so nothing cached here outlives the view
     * hierarchy.
     */
    private val ownViewCache = mutableMapOf<Int, View>()


}
