package app.dating.video

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import app.common.core.biz.dating.DatingSessionFragment
import app.dating.text.ChatDisplayInfo
import app.pay.recharge.dialog.DatingStateListener
import com.melvania.velrerex.biz.dating.bean.BelmeZoData

abstract class BaseBelmeZoFragment : DatingSessionFragment(), CallTimer.TimerListener, BelmeZoView, DatingStateListener {

    /**
     * Resolved once on first access; if controller is still null then, this stays null for the
     * fragment's lifetime.
     */
    val stateLazy by lazy { controller?.getRecordState() }
    val viewCache = mutableMapOf<Int, View>()

    var controller: VideoCallController? = null
    var attachedActivity: Activity? = null
    var first = false
    var inCall = false
    var uiType: Int? = null
    @JvmField
    var taskCallback: RetainDialog? = null

    /**
     * Throws ClassCastException if the record state is not a ChatDisplayInfo.
     */
    val state: ChatDisplayInfo? get() = stateLazy?.let { it as ChatDisplayInfo }

    /**
     * The controller under the name the screens use; Fragment's own getHost() stays as it is.
     */
    val host: VideoCallController? @JvmName("getCallHost") get() = controller

    /** The beginner guide is shown while the record state says this is the first time. */
    val showGuide: Boolean get() = first

    /** The reward tips are shown while the reward is open. */
    val showRewardTips: Boolean get() = inCall

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            attachedActivity = context
        }
        // The host activity may also be the controller; otherwise controller stays null.
        if (context is VideoCallController) {
            controller = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, after onAttach set the controller; both default to false when no state
        // exists.
        first = state?.isFirst() ?: false
        inCall = state?.isSelected() ?: false
        // The dialog is created only if the fragment was attached to an Activity.
        attachedActivity?.let {
            taskCallback = RetainDialog(it)
            taskCallback?.create()
        }
        // Null when no arguments were supplied; 0 if arguments exist but lack "uiType".
        uiType = arguments?.getInt("uiType")
    }

    override fun onDestroy() {
        // Releases the shared timer when this fragment is destroyed.
        CallTimer.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Dismissed on every stop so the dialog does not outlive the visible fragment.
        taskCallback?.dismiss()
    }

    override fun onCallingAnswered(belmeZoData: BelmeZoData) {
        "onCallingAnswerd:$belmeZoData"
    }

    override fun startMatch(toUid: String, append: Boolean, rtId: String, callId: String) {}

    override fun onFinish() {}

    override fun onConnecting() {}

    override fun onCallStarted() {}

    override fun onSessionStop() {}

    override fun onConnected() {}

    override fun onRinging() {}

    override fun onCallEnded() {}

    override fun onMatchFailed() {}

    override fun onRealTimeStarted() {}

    override fun onContinue(data: BelmeZoData) {}

    override fun showMatchResult(matchData: BelmeZoData) {}

    override fun onTick(remaining: Long?, found: Long?, w: Long) {}

    override fun onDismiss() {}

    override fun showDatingData(data: BelmeZoData?) {
        "onOtherHangUpWhenFiveSecond:$data"
    }

    /** The date's video shows in this step's place, and the step hands over to the call's panel. */
    override fun onVideoStart() {
        view?.visibility = View.GONE
        onCallEnded()
    }

    /** The match's data arrived: the step shows the match. */
    override fun bindDatingData(data: BelmeZoData) {
        showMatchResult(data)
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Cached views belong to the old view hierarchy and must not be reused after it is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
