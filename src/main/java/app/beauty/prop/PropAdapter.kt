/*
 * Shows a list of CustomPropDTO rows in one of four PropHelper layouts, chosen once by the
 * constructor's viewType rather than per row. The selection lives in selectedPosition:
 * setSelectedPosition and selectItem change it and redraw every row, while checkedPosition changes
 * it without a redraw. onBindViewHolder sets each row's icon, tint, new-tips badge, download marks
 * and missing-resource cover from the selection, lightTheme, shownTips and PropHelper file checks.
 * It then attaches an ItemClickListener that reports taps to listener. resourcesExist is computed
 * at construction, so the cover changes only after it is reassigned and rows are rebound.
 */
package app.beauty.prop

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.context.CommonParams
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CustomCircleProgressBar
import com.melvania.velrerex.bean.CustomPropDTO
import com.melvania.velrerex.bean.PropSaveLocalData
import com.netease.nim.uikit.common.util.sys.ScreenUtil

class PropAdapter(
    private val context: Context,
    private val items: ArrayList<CustomPropDTO>,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives row taps through ItemClickListener; while null, taps go nowhere.
     */
    var listener: OnPropClickListener? = null
    /**
     * -1 means no row is selected; each bound row compares its position to this value.
     */
    private var selectedPosition: Int = -1
    /**
     * Filled only for TYPE_PROP rows and keyed by the adapter position at bind time; nothing here
     * removes entries.
     */
    val itemViews = SparseArray<View>(items.size)
    /**
     * When false, ItemClickListener ignores taps and beauty rows are drawn in gray_99.
     */
    var lightTheme = true
    /**
     * Checks the type's base directory without config, once; it decides whether non-prop rows show
     * iconCover.
     */
    var resourcesExist = PropHelper.fileExists(PropHelper.getBaseDir(context, viewType, false))

    /**
     * save the tips shown record
     */
    var shownTips: MutableMap<String?, PropSaveLocalData?> = mutableMapOf()

    /**
     * Callback held in listener; ItemClickListener calls it with the tapped row's view, data and
     * bound position.
     */
    interface OnPropClickListener {
        /**
         * @param v        点击的View
         * @param itemBean 点击的View对应的子项数据
         */
        fun onItemClick(v: View, itemBean: CustomPropDTO, position: Int)
    }

    /**
     * Out-of-range values, including -1, are ignored, so this cannot clear the selection; an
     * in-range value redraws all rows.
     */
    fun setSelectedPosition(position: Int) {
        if (position < 0 || position >= items.size) return
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * The selected row, or -1; setting it redraws nothing by itself.
     */
    var checkedPosition: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    fun getItems(): List<CustomPropDTO> = items

    /**
     * Replaces the rows with the given list and redraws them.
     */
    fun replaceItems(list: List<CustomPropDTO>) {
        // Refills the same list in place, so getItems sees the new rows; selectedPosition is left
        // unchanged.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Marks the row as the selected one and redraws the list.
     */
    fun selectItem(position: Int) {
        setSelectedPosition(position)
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size
    }

    /**
     * Every row reports the adapter's fixed viewType, so there is only one kind of holder per
     * adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return this.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder subclasses.
        val h = holder as ItemViewHolder
        val item = items.get(position)
        val isSelected = position == selectedPosition
        h.name.text = item.name
        //名字的选中状态
        h.name.isSelected = isSelected
        // The selected row loads selected_icon_url and other rows load icon_url, both with the
        // same 8dp value converted to pixels.
        if (isSelected) {
            CommonParams.loadImage(context, item.selected_icon_url, h.icon, ScreenUtil.dip2px(8f))
        } else {
            CommonParams.loadImage(context, item.icon_url, h.icon, ScreenUtil.dip2px(8f))
        }
        // new tips record
        val isTipsShown = shownTips[item.styleid.toString()] != null
        // The badge shows only when tips_url is set, the row is unselected and shownTips has no
        // non-null entry for the styleid's string; for example, styleid 5 looks up the key "5".
        if (!item.tips_url.isNullOrEmpty() && position != selectedPosition && !isTipsShown) {
            h.newTips.visibility = View.VISIBLE
            CommonParams.loadTipImage(context,item.tips_url,h.newTips)
        } else {
            h.newTips.visibility = View.GONE
        }

        when (viewType) {
            // The is-checks mean that a holder which does not match viewType just skips this
            // styling.
            PropHelper.TYPE_MAKEUP, PropHelper.TYPE_FILTER -> if (holder is MakeupViewHolder) {
                holder.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
            PropHelper.TYPE_BEAUTY -> if (holder is BeautyViewHolder) {
                var tint: Int
                tint = if (isSelected) {
                    ContextCompat.getColor(context, R.color.main_color)
                } else {
                    ContextCompat.getColor(context, R.color.white)
                }
                // In light theme the icon is main_color when selected and white otherwise, with
                // white text; otherwise icon and text are both gray_99 whatever the selection.
                if (lightTheme) {
                    h.icon.setColorFilter(tint)
                    h.name.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    tint = ContextCompat.getColor(context, R.color.gray_99)
                    h.icon.setColorFilter(tint)
                    h.name.setTextColor(tint)
                }
            }
            PropHelper.TYPE_PROP -> if (holder is PropViewHolder) {
                val isStarted = isSelected
                holder.selectedIcon.visibility = if (isStarted) View.VISIBLE else View.GONE
                // The download mark shows whenever the key's .bundle file is missing; the progress
                // bar shows only for the selected row whose file is still missing.
                val isFile = PropHelper.fileExists(PropHelper.getBundlePath(context, viewType, item.key))
                holder.downloadIcon.visibility = if (!isFile) View.VISIBLE else View.GONE//文件不存在的时候显示。
                //下面定多条件:文件不存在且选中
                holder.progressBar.visibility = if (!isFile && isStarted) View.VISIBLE else View.GONE
                // Keeps this row's view under its position for later lookup by the owner of
                // itemViews.
                itemViews.append(position, h.itemView)
            }
        }

//if the resource dir does not exist for beauty/filter/makeup then show the cover.
        if (viewType != PropHelper.TYPE_PROP) {
            h.iconCover.visibility = if (resourcesExist) View.GONE else View.VISIBLE
        } else {
            // Prop rows check their own bundle file above, so the shared cover stays hidden.
            h.iconCover.visibility = View.GONE
        }
        // A new listener on each bind captures this row's holder, item and position, replacing the
        // one set on a recycled view.
        h.itemView.setOnClickListener(ItemClickListener(this, h, item, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ItemViewHolder
        val view: View
        // Switches on the adapter's viewType rather than the parameter; getItemViewType makes them
        // equal, and unknown types fall back to the beauty layout.
        when (this.viewType) {
            PropHelper.TYPE_MAKEUP, PropHelper.TYPE_FILTER -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_makeup_and_filter, parent, false)
                holder = MakeupViewHolder(view)
            }
            PropHelper.TYPE_BEAUTY -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_beauty, parent, false)
                holder = BeautyViewHolder(view)
            }
            PropHelper.TYPE_PROP -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_prop, parent, false)
                holder = PropViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_beauty, parent, false)
                holder = BeautyViewHolder(view)
            }
        }
        return holder
    }

    /**
     * Every layout must contain these four views, because the !! calls throw NullPointerException
     * at creation if one is absent.
     */
    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val icon: ImageView
        @JvmField
        val name: TextView
        @JvmField
        val iconCover: ImageView
        @JvmField
        val newTips: ImageView

        init {
            icon = itemView.findViewById<ImageView>(R.id.iv_icon)!!
            name = itemView.findViewById<TextView>(R.id.tv_name)!!
            iconCover = itemView.findViewById<ImageView>(R.id.iv_icon_cover)!!
            newTips = itemView.findViewById<ImageView>(R.id.iv_new_tips)!!
        }
    }

    class BeautyViewHolder(itemView: View) : ItemViewHolder(itemView)

    /**
     * Serves both the makeup and the filter layout, so item_makeup_and_filter must have
     * iv_selected_icon.
     */
    class MakeupViewHolder(itemView: View) : ItemViewHolder(itemView) {
        var selectedIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_selected_icon)!!

    }

    /**
     * Adds the selection, download and progress views that only item_prop provides.
     */
    class PropViewHolder(itemView: View) : ItemViewHolder(itemView) {
        var selectedIcon: ImageView
        var downloadIcon: ImageView
        var progressBar: CustomCircleProgressBar

        init {
            selectedIcon = itemView.findViewById<ImageView>(R.id.iv_selected_icon)!!
            downloadIcon = itemView.findViewById<ImageView>(R.id.iv_download_icon)!!
            progressBar = itemView.findViewById<CustomCircleProgressBar>(R.id.dialog_circle_progressbar)!!
        }
    }
}
