/*
 * Click listener that hides the fragment's reward tips view, and does nothing while that view is
 * null.
 */
package app.dating.video

import android.view.View
import app.chat.reward.ChatMainFragment

class OverlayCloseListener(val fragment: ChatMainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.rewardTipsView?.visibility = View.GONE
    }
}
