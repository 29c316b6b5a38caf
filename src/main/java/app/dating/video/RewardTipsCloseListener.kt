/*
 * Hides the fragment's reward tips panel when its close icon is tapped.
 */
package app.dating.video

import android.view.View

class RewardTipsCloseListener(private val owner: ChatPreBeautyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.rewardTipsLayout?.visibility = View.GONE
    }
}
