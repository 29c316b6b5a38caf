/*
 * Shows the pre-call camera screen during video matching, on top of ChatPreBeautyFragment.
 * onCreate reads a camera flag from the arguments. onCreateView inflates the layout and uses that
 * flag to pick the toggle icon, drive the activity-scoped view model and decide whether the
 * closed-camera overlay shows; the overlay in turn picks the start text's background. The
 * overridden callbacks onRinging, onMatchFailed and showMatchResult each first close the shared,
 * lazily built dialog, then rewire or relabel the start text and close image.
 */
package normenia

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dating.ui2.RechargeDialog
import app.dating.video.CallUiUtils
import app.dating.video.ChatPreBeautyFragment
import app.pay.recharge.dialog.BelmeZoViewModel
import app.chat.reward.ChatMainFragment
import app.dating.video.BaseBelmeZoFragment
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.dating.bean.BelmeZoData

open class DatingCameraFragment : ChatPreBeautyFragment() {
    /**
     * The dialog is built on first access, so it captures the activity and state?.titleText as
     * they are at that moment; even the isShowing checks below build it.
     */
    val loadingDialog: RechargeDialog by lazy {
        RechargeDialog(activity, state?.titleText)
    }

    /**
     * This stays null only when the fragment has no arguments, and a null status takes the
     * camera-off branch everywhere.
     */
    @JvmField var cameraStatus: Boolean? = null
    @JvmField var closeCameraStatusView : View? = null
    @JvmField var tipsView : View? = null
    override fun bindViews(view: View) {
        super.bindViews(view)
        closeCameraStatusView = view.findViewById(R.id.imgview_close_camera_status)
        tipsView = view.findViewById<View>(R.id.txt_camera_tips)
    }

    /**
     * The dialog is dismissed so none is left showing when ChatMainFragment is returned; a failure
     * while dismissing is printed and swallowed, so a fragment is still returned.
     */
    override fun createFragment(): BaseBelmeZoFragment {
        try {
            if(loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return ChatMainFragment()
    }

    /**
     * True shows one icon, calls onConnected and sets paused; false or null shows the other, calls
     * onPause and clears paused. It ends by refreshing the background from the overlay's current
     * visibility.
     */
    fun updateCameraIcon() {
        if(cameraStatus == true) {
            beautyImage?.setImageResource(R.drawable.turn_the_camera)
            cameraViewModel?.onConnected()
            cameraViewModel?.paused = true
        } else {
            beautyImage?.setImageResource(R.drawable.turn_on_the_camera)
            cameraViewModel?.onPause()
            cameraViewModel?.paused = false
        }
        updateTextBackground()
    }

    /**
     * The view model is scoped to the activity, so fragments of one activity share it; if there is
     * no activity at first access, the cached result stays null.
     */
    private val cameraViewModel: BelmeZoViewModel? by lazy {
        activity?.let { ViewModelProvider(it)[BelmeZoViewModel::class.java] }

    }

    /**
     * Alpha 51 of 255 is about 20 percent: a light tint when the overlay is visible, a dark one
     * otherwise, including when the overlay view is missing.
     */
    private fun updateTextBackground() {
        if(closeCameraStatusView?.visibility == View.VISIBLE) {
            startMatchText?.background = CallUiUtils.roundedBackground(Color.argb(51, 255, 255, 255), 24f)
        } else {
            startMatchText?.background = CallUiUtils.roundedBackground(Color.argb(51, 0, 0, 0), 24f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean returns false for a missing key, so once arguments exist the status is
            // never null.
            cameraStatus = it.getBoolean("cameraStatus")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_man_pri_view, container, false)
        bindViews(view)
        // This runs before the overlay's visibility is set, so its background pass sees the layout
        // default; the later updateTextBackground call applies the real state.
        updateCameraIcon()
        beautyImage?.setOnClickListener(FooterToggleClickListener(this))
        closeCameraStatusView?.visibility = if(cameraStatus == true) View.VISIBLE else View.GONE
        updateTextBackground()
        tipsView?.visibility = View.VISIBLE
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onRinging puts this listener on both the start text and the close image, so either tap goes
     * through the same first-tap check.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
           // With no activity or no extra, the tap counts as the first one, and the match task is
           // cancelled with no dialog.
           var isFirst = activity?.intent?.getBooleanExtra("is_first", true) ?: true
            if (isFirst) {
                host?.cancelMatchTask()
            } else {
                // Later taps confirm through the dialog: recharge just closes it, and cancel
                // closes it and cancels the match task.
                loadingDialog.listener = object : RechargeDialog.RechargeDialogListener {
                    override fun onRecharge() {
                        loadingDialog.dismiss()
                    }

                    override fun onCancel() {
                        loadingDialog.dismiss()
                        host?.cancelMatchTask()
                    }

                }
                loadingDialog.show()
            }
        }
    }

    override fun onRinging() {
        if(loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        super.onRinging()
        updateTextBackground()
        startMatchText?.setOnClickListener(clickListener)
        closeImage?.setOnClickListener(clickListener)

    }

    override fun onMatchFailed() {
        if(loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // The fixed text is only a fallback, replaced whenever the host's record state and its
        // styledNotice are both non-null.
        startMatchText?.text = "开始视频速配"
        val matchNotice = host?.recordState?.let { recordDialogState ->
            recordDialogState.styledNotice
        }
        matchNotice?.let {
            startMatchText?.text = matchNotice
        }
        startMatchText?.setOnClickListener(ClickBackListener(this))
        closeImage?.setOnClickListener(ExitClickListener(this))
    }

    override fun showMatchResult(belmeZoData: BelmeZoData) {
        if(loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        super.showMatchResult(belmeZoData)
        // The fixed text holds only when state or its bannerText is null.
        startMatchText?.text = "匹配成功"
        state?.bannerText?.let {
            startMatchText?.text = it
        }
    }
}
