/*
 * Reads the activity from the bar at click time instead of storing it, then opens the recharge
 * screen with the source "1v1".
 */
package app.call.listener

import android.view.View
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity
import com.melvania.velrerex.biz.trtc.view.CoinNotEnoughView

/**
 * The recharge button of the call's coin-shortage bar: opens the recharge page from the current
 * activity. With no current activity nothing opens.
 */
class ChargeClickListener(private val view: CoinNotEnoughView) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = view.currentActivity ?: return
        val intent = CCMRechargeDialogActivity.createIntent(activity, "1v1")
        activity.startActivity(intent)
        // This must come right after startActivity so that it sets the slide-in animation for that
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
    }
}
