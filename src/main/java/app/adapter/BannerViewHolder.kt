/*
 * Binds each Banner in the banner view by inflating banner_item and, on every bind, loading the
 * item's imgUrl into the iv image view with a center crop.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.Banner
import com.zhpan.bannerview.holder.ViewHolder
import app.util.ToastUtil

class BannerViewHolder : ViewHolder<Banner> {
    override fun getLayoutId(): Int = R.layout.banner_item

    override fun onBind(
        itemView: View,
        data: Banner,
        position: Int,
        size: Int
    ) {
        // The !! throws if banner_item has no view with id iv.
        val imageView: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv)!!
        // R.drawable.default_hall_banner is passed to placeholder() in the image request chain.
        ToastUtil.glideWith(itemView.context)
            .load(data.imgUrl)
            .centerCrop()
            .placeholder(R.drawable.default_hall_banner)
            .into(imageView)

    }
}
