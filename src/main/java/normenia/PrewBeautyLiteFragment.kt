/*
 * A variant of ChatPreBeautyFragment that creates MainGirlRewardFragment as its next screen. It
 * reapplies the beauty drawable to both images each time the views are refreshed.
 */
package normenia

import android.view.View
import app.chat.reward.MainGirlRewardFragment
import app.dating.video.BaseBelmeZoFragment
import app.dating.video.ChatPreBeautyFragment
import com.melvania.velrerex.R

class PrewBeautyLiteFragment : ChatPreBeautyFragment() {
    override fun createFragment(): BaseBelmeZoFragment {
        return MainGirlRewardFragment()
    }


    override fun refreshViews() {
        // The parent refresh runs first, so the image settings below take priority over any it
        // applies.
        super.refreshViews()

        beautyImage?.setImageResource (R.drawable.meiyan)
        beauty2Image?.setImageResource (R.drawable.meiyan)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清除视图缓存
     */
    override fun clearViewCache() {
        viewCache7.clear()
    }

    private val viewCache7 = mutableMapOf<Int, View>()

}
