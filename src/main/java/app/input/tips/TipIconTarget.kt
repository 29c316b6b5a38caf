/*
 * Glide target for one tip's icon file. On success it shows the icon and text. On failure it marks
 * the icon and has the presenter choose again.
 */
package app.input.tips

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melvania.velrerex.biz.input.tips.InputTipInfo
import java.io.File

internal class TipIconTarget(private val info: InputTipInfo, private val presenter: InputTipsPresenter, dstWidth: Int, dstHeight: Int) : CustomTarget<File>(dstWidth, dstHeight) {
    override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {
        "InputTipsPresenter 加载图片完成:" + info.icon
        presenter.tipsView?.visibility = View.VISIBLE
        presenter.tipsView?.setIconAndContent(resource.absolutePath, info.content!!)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        "InputTipsPresenter 加载图片失败:" + info.icon
        // Without this mark, refreshTip would pick the same tip and request the same icon again.
        presenter.iconLoadFailed[info.icon!!] = true
        presenter.refreshTip()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
