/*
 * Hides the fragment's reward tips layout when its close button is tapped.
 */
package app.chat.reward

import android.view.View

class RewardTipsCloseListener(val fragment: MainGirlRewardFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    fragment.rewardTipsLayout?.visibility = View.GONE
  }
}
