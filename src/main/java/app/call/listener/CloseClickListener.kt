/*
 * GONE rather than INVISIBLE, so the bar also gives up its layout space; nothing else is reset.
 */
package app.call.listener

import android.view.View
import com.melvania.velrerex.biz.trtc.view.CoinNotEnoughView

/**
 * The close button of the call's coin-shortage bar: hides the bar.
 */
class CloseClickListener(private val view: CoinNotEnoughView) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.visibility = View.GONE
    }
}
