/*
 * Reuses ManAnswerFragment's answer screen, but starts the call as soon as the view is built and
 * uses ChatMainFragment as the next screen.
 */
package app.video.ui.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.reward.ChatMainFragment
import app.dating.video.BaseBelmeZoFragment
import app.dating.video.ManAnswerFragment
import com.melvania.velrerex.R

class ChatPageFragment : ManAnswerFragment() {

    override fun createNextFragment(): BaseBelmeZoFragment {
        return ChatMainFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Disposes the subscription right after super has built the view. The !! requires super to
        // have set disposable by this point.
        disposable!!.dispose()
        rootView.findViewById<View>(R.id.loadingView)?.visibility =View.GONE
        // The call starts at once with the parent's videoData and buildParams. The loading view is
        // hidden first because there is nothing to wait for.
        startCall(videoData, buildParams(), true)
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清除视图缓存
     */
    override fun clearViewCache() {
        viewCache4.clear()
    }

    private val viewCache4 = mutableMapOf<Int, View>()

}
