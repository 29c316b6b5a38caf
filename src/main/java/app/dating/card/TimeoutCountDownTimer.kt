/*
 * Dismisses the card view with the timeout reason once the countdown ends; the one-second ticks do
 * nothing, so only the finish has an effect.
 */
package app.dating.card

import android.os.CountDownTimer
import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView
import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView.DismissReason

class TimeoutCountDownTimer(
    private val cardView: ManBelmeZoCardView,
    millisInFuture: Long
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        cardView.dismiss(DismissReason.TIMEOUT_DISSMISS)
    }

}
