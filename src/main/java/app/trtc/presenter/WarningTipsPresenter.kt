/*
 * Runs the countdown behind a warning tip. startCountdown picks a target from the session's
 * hangupMsg, subtracts controller.status, and then either reports a timeout at once or shows the
 * tip and starts a timer whose finish calls onTimeout. destroy clears the listener, so a later
 * finish does nothing.
 */
package app.trtc.presenter

import android.content.Context
import android.os.CountDownTimer
import app.call.error.RtcCalling
import app.filelog.LogService

class WarningTipsPresenter(var context: Context?, var listener: CountdownListener?) {
    var controller = RtcCalling.RtcCallingFactory.getInstance(context!!)
    var timer: CountDownTimer? = null
    var countdownSeconds: Long = 0
    /**
     * Stops the countdown and forgets the listener and context, when the view goes.
     */
    fun destroy() {
        timer?.cancel()
        timer = null
        listener = null
        context = null
    }

    fun startCountdown() {
        val tips = controller.getSessionInfo()
        val timeTips = tips?.hangupMsg
        "WarningTipsView timeTips:$timeTips"
        // Null or empty text starts no countdown and tells the listener nothing.
        if (timeTips.isNullOrEmpty()) {
            LogService.instance.logError("timeTips isNullOrEmpty :$timeTips")
            return
        }
        // Text containing the 10秒 marker gets 10 seconds; any other text gets 60.
        val targetSeconds = if (timeTips.contains("10秒")) {
            10L
        } else {
            60L
        }
        countdownSeconds = targetSeconds
        // For example, a 10 second target with status 4000 gives 11000 - 4000 = 7000 ms; with
        // status 10800 it gives 200.
        val totalTime = (targetSeconds + 1) * 1000 - controller.status
        // Below 300 ms no timer starts and the timeout is reported directly, as with the 200
        // above.
        if (totalTime < 300) {
            listener?.onTimeout()
            return
        }
        if (timer != null) {
            LogService.instance.logError("timer != null")
        }
        listener?.showTips(timeTips)

        timer = TipsCountdown(totalTime, this)
        timer!!.start()
    }

    class TipsCountdown(timeout: Long, val presenter: WarningTipsPresenter) : CountDownTimer(timeout, 1000) {
        /**
         * Ticks do nothing; only the finish reaches the listener.
         */
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            presenter.listener?.onTimeout()
        }

    }

}
