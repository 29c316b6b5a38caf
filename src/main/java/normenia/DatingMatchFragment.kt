/*
 * Shows the same pre-call camera screen as the camera fragment and, once ringing starts, plays a
 * timed run of titles from the activity-scoped view model's step data. onRinging locks the
 * controls, posts a what=3 message after the summed show times and sends the first title as a
 * what=1 message. showTitle displays a title, starts or stops the what=2 dot frames that
 * animateDots re-posts, and schedules the next title from tipsQueue after its own show time. All
 * timing goes through one lazily created NormeNiaHandler, whose pending messages are cleared in
 * onDestroy.
 */
package normenia

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.chat.reward.ChatMainFragment
import app.dating.ui2.RechargeDialog
import app.dating.video.BaseBelmeZoFragment
import app.dating.video.CallTimer
import app.dating.video.CallUiUtils
import app.dating.video.ChatPreBeautyFragment
import app.pay.recharge.dialog.BelmeZoViewModel
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.dating.bean.TitleItem
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import java.util.LinkedList

open class DatingMatchFragment : ChatPreBeautyFragment() {

    override fun onTick(timeMinLater: Long?, seconds: Long?, millisUntilFinished: Long) {

    }

    override fun onFinish() {

    }

    /**
     * This is built on first access, capturing the activity and state?.titleText at that moment.
     */
    val loadingDialog: RechargeDialog by lazy {
        RechargeDialog(activity, state?.titleText)
    }

    @JvmField var cameraStatus: Boolean? = null
    @JvmField var closeCameraStatusView: View? = null
    @JvmField var tipsView: View? = null
    /**
     * This is the title that animateDots pads with dots; showTitle sets it, adding three trailing
     * spaces for loading titles.
     */
    var displayText: String? = null
    /**
     * This is the dot count for the next frame, kept between 1 and 3.
     */
    var pointNum = 1
    /**
     * With pointNum 2 the three slots give two dots and a space, so a title "Matching" shows as
     * "Matching.. ", and trim drops the spaces showTitle added. Each frame posts another what=2
     * message 500 ms later, so the cycle goes on until those messages are removed.
     */
    fun animateDots(h: DatingMatchFragment) {
        try {

            "pointNum ${h.pointNum}"
            // Cycles one to three trailing dots after the loading title
            (1 until 4).map {
                if (it <= h.pointNum) {
                    "."
                } else {
                    " "
                }
            }.reduce { acc, s -> acc + s }.apply {
                h.pointNum = (h.pointNum + 1) % 4
                // After three dots, (3+1)%4 gives 0, which is reset to 1 so every frame has at
                // least one dot.
                if (h.pointNum == 0) {
                    h.pointNum = 1
                }
                val result = h.displayText?.trim() + this
                "result: $result"
                h.retainTimeText?.text = result
                val message = Message.obtain().apply {
                    what = 2
                }
                h.tipsHandler.sendMessageDelayed(message, 500)
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }

    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        closeCameraStatusView = view.findViewById(R.id.imgview_close_camera_status)
        tipsView = view.findViewById<View>(R.id.txt_camera_tips)
    }

    /**
     * Any open dialog is closed before ChatMainFragment is returned, and an error while dismissing
     * is only printed.
     */
    override fun createFragment(): BaseBelmeZoFragment {
        try {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ChatMainFragment()
    }


    fun updateCameraIcon() {
        if (cameraStatus == true) {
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
     * The view model is shared by the activity's fragments; a null found at first access stays
     * cached.
     */
    private val cameraViewModel: BelmeZoViewModel? by lazy {
        activity?.let { ViewModelProvider(it)[BelmeZoViewModel::class.java] }

    }

    private fun updateTextBackground() {
        if (closeCameraStatusView?.visibility == View.VISIBLE) {
            startMatchText?.background =
                CallUiUtils.roundedBackground(Color.argb(51, 255, 255, 255), 24f)
        } else {
            startMatchText?.background =
                CallUiUtils.roundedBackground(Color.argb(51, 0, 0, 0), 24f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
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
        // The overlay visibility is set after this call, so the updateTextBackground below is what
        // applies the real state.
        updateCameraIcon()
        beautyImage?.setOnClickListener(HeaderToggleClickListener(this))
        closeCameraStatusView?.visibility = if (cameraStatus == true) View.VISIBLE else View.GONE
        updateTextBackground()
        tipsView?.visibility = View.VISIBLE
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears every pending what=1, 2 and 3 message so none is handled after the fragment
        // is destroyed.
        tipsHandler.removeCallbacksAndMessages(null)
    }

    override fun onRinging() {
        try {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            super.onRinging()
            updateTextBackground()
            // An empty listener replaces any earlier one, so taps on the start text do nothing
            // while ringing, and the close image is hidden.
            startMatchText?.setOnClickListener { }
            CallTimer.stop()
            retainTimeText?.setTextColor(Color.WHITE)
            closeImage?.visibility = View.GONE


            // show_time is summed over every title, with null items or times counting as 0. Titles
            // of 2 and 3 seconds give 5, so the what=3 message fires 5000 ms after ringing starts,
            // as the last title's slot ends.
            var showTime = 0L
            cameraViewModel?.stepData?.value?.apply {
                this.titleItems?.let {
                    for (item in it) {
                        "showtime : $showTime".apply {
                        }
                        showTime += item?.show_time ?: 0
                    }
                }
            }

            val message = Message.obtain().apply {
                what = 3
            }

            "showtime : $showTime".apply {
            }
            tipsHandler.sendMessageDelayed(message, showTime * 1000)

            // The first title is sent at once; later ones are scheduled from showTitle.
            val messageTips = nextTipMessage()
            messageTips?.let {
                tipsHandler.sendMessage(messageTips)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This wraps the head of tipsQueue in a what=1 message carrying the TitleItem, or returns null
     * when the queue is empty, missing or throws. Polling removes the item, so each title is sent
     * once.
     */
    private fun nextTipMessage(): Message? {
        try {
            val tipsItem = tipsQueue?.poll()
            "tipsItem:$tipsItem"
            tipsItem?.let {
                val message = Message.obtain().apply {
                    obj = it
                    what = 1
                }
                return message
            } ?: run {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The queue is evaluated once on first use; if the step data has no value then, it stays null
     * and no titles are sent.
     */
    private val tipsQueue: LinkedList<TitleItem>? by lazy {
        cameraViewModel?.stepData?.value?.titleItems
    }


    fun showTitle(titleItem: TitleItem) {
        try {
            // A loading title removes pending what=2 messages before sending one, so only one dot
            // loop runs; any other title removes them, which stops the dots.
            if (titleItem.is_loading == true) {
                displayText = titleItem.title + "   "
                retainTimeText?.text = displayText
                val message = Message.obtain().apply {
                    what = 2
                }
                tipsHandler.removeMessages(2)
                tipsHandler.sendMessage(message)
            } else {
                displayText = titleItem.title
                retainTimeText?.text = displayText
                tipsHandler.removeMessages(2)
            }
            // The next title waits for this title's show_time, so 3 seconds gives a 3000 ms delay;
            // with an empty queue the sequence stops here.
            val nexItem = nextTipMessage()
            nexItem?.let {
                tipsHandler.sendMessageDelayed(nexItem, titleItem.show_time * 1000)
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val tipsHandler by lazy {
        // The handler is created on first use and is handed this fragment.
        NormeNiaHandler(this)
    }

    override fun onMatchFailed() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // The fixed text is only a fallback, replaced when the host's record state and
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
        if (loadingDialog.isShowing) {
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
