/*
 * Shows the best current tip of one session in an InputTipsView. On creation it registers with
 * InputTipsRegistry and requests the session's tips. onTipsLoaded sorts them by level, highest
 * first, and refreshTip picks the first tip that is neither expiring nor has a failed icon. A
 * text-only tip shows at once, while an icon tip shows only after Glide delivers the file to
 * TipIconTarget. A tip with a timeout schedules another refresh at its deadline.
 */
package app.input.tips

import android.content.Context
import android.os.Handler
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.melvania.velrerex.biz.input.tips.InputTipInfo
import com.melvania.velrerex.biz.input.tips.InputTipsView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.bumptech.glide.RequestManager
import image.glide.GlideApp
import java.io.File
import java.util.Collections
import java.util.HashMap

class InputTipsPresenter(sessionId: String, inputTipsView: InputTipsView) : InputTipsManager.TipsCallback {

    val handler = Handler()
    val context: Context = inputTipsView.context.applicationContext

    var sessionId = sessionId
    var tipsView: InputTipsView? = inputTipsView
    var tips: List<InputTipInfo>? = null
    var currentTip: InputTipInfo? = null
    var iconTarget: CustomTarget<File>? = null
    /**
     * Icon URLs that failed to load. Tips using them are skipped, so refreshTip falls through to
     * the next tip.
     */
    val iconLoadFailed: MutableMap<String, Boolean> = HashMap()

    init {
        InputTipsRegistry.addPresenter(sessionId, this)
        InputTipsRegistry.loadTips(sessionId, this)
    }

    override fun onTipsLoaded(tips: List<InputTipInfo>?) {
        if(tipsView == null){
            return
        }

        tips?.apply {
             this@InputTipsPresenter.tips = this
             // Sorting needs a mutable list, which TipsFilterTask supplies through toMutableList.
             if (this.size > 1)  Collections.sort(this, TipLevelDescComparatorAlt())
             refreshTip()
        }
    }

    fun refreshTip() {
        val nowMs = System.currentTimeMillis()
        val nowTip = tips?.filter {
            if (iconLoadFailed[it.icon] == true) {
                false
            }else if (it.timeout > 0 && it.localDeadlineTimestampMs <= nowMs + 500) {
                false
            } else {
                true
            }
        }?.run {
            if(this.isNotEmpty()) this.first() else null
         }

        currentTip = nowTip
        if (currentTip == null) tipsView?.visibility = View.GONE
        else {
            // Drops any reload queued for the previous tip, so only the current tip's deadline
            // triggers the next refresh.
            handler.removeCallbacksAndMessages(null)
            if (currentTip?.icon.isNullOrEmpty()) {
                tipsView?.visibility = View.VISIBLE
                tipsView?.setOnlyContent(currentTip!!.content!!)
            } else if (tipsView != null) {
                "InputTipsPresenter 加载图片:" + currentTip!!.icon
                // The icon is requested at 22 dp square, converted to pixels.
                val dstWidth = ScreenUtil.dip2px(22f)
                val dstHeight = ScreenUtil.dip2px(22f)
                iconTarget = TipIconTarget(currentTip!!, this, dstWidth, dstHeight)
                GlideApp.with(tipsView!!.context)
                    .`as`(File::class.java)
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.LOW).skipMemoryCache(true))
                    .load(currentTip!!.icon!!.trim())
                    .into(iconTarget!!)
            }
            // Example: a deadline 3000 ms away posts ReloadRunnable after 3000 ms, so the tip is
            // replaced as it expires.
            if (currentTip!!.timeout > 0) {
                val delay = currentTip!!.localDeadlineTimestampMs - System.currentTimeMillis()
                if (delay > 0) handler.postDelayed(ReloadRunnable(this), delay)
                else refreshTip()
            }
        }
    }

}
