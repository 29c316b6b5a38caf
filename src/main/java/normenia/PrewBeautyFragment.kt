/*
 * Adapts the dating match screen for beauty preview. After the parent builds the view, it hides
 * the tips view, sets both beauty images to the same drawable and sends taps on the first image to
 * a HostActionClickListener. The next screen it creates is MainGirlRewardFragment.
 */
package normenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.reward.MainGirlRewardFragment
import app.dating.video.BaseBelmeZoFragment
import com.melvania.velrerex.R

class PrewBeautyFragment : DatingMatchFragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =   super.onCreateView(inflater, container, savedInstanceState)


        // These lines run after super.onCreateView, so they replace whatever the parent set on the
        // same views.
        tipsView?.visibility=View.GONE
        beautyImage?.setImageResource (R.drawable.meiyan)
        beauty2Image?.setImageResource (R.drawable.meiyan)
        beautyImage?.setOnClickListener (HostActionClickListener(this))
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清除视图缓存
     */
    override fun clearViewCache() {
        viewCache6.clear()
    }

    /**
     * Keyed by view id and cleared in onDestroyView.
     */
    private val viewCache6 = mutableMapOf<Int, View>()

    override fun createFragment(): BaseBelmeZoFragment {
        return MainGirlRewardFragment()
    }
}
