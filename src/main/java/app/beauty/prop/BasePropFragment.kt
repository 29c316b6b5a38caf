/*
 * Hosts one tab of a beauty prop panel: a horizontal list of props for the tab number from
 * getTabType(), a left "cancel" button, and an optional seek bar. onCreateView first loads the
 * prop data, the saved selection and the per-style save map from BeautyPropManager, then calls
 * initView, which restores the last saved pick for this tab. Item picks go through onItemSelect,
 * which updates selectedList and userDataMap and then calls saveSelection to write them to
 * preferences. Download callbacks drive the progress ring on the selected row and, in onError,
 * refresh availability state for the whole tab.
 */
package app.beauty.prop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.json.JsonUtil
import app.support.PrefsStore
import app.util.Utils
import beauty.config.BeautyConfig
import com.faceunity.nama.seekbar.DiscreteSeekBar
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CustomCircleProgressBar
import com.melvania.velrerex.base.ui.view.SwitchButton
import com.melvania.velrerex.bean.CameraPropDTO
import com.melvania.velrerex.bean.CustomPropDTO
import com.melvania.velrerex.bean.PropDTO
import com.melvania.velrerex.bean.PropSaveLocalData
import com.bumptech.glide.Glide
import e.k.a.GlideRequest
import app.image.glide.GlideRequests
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BasePropFragment : Fragment(), PropHelper.DownloadCallback {

    private lateinit var mList: RecyclerView
    private lateinit var mLeftGroup: View
    private lateinit var mLeftImg: ImageView
    private lateinit var mLeftImgCover: ImageView
    private lateinit var mLeftTv: TextView
    var seekBar: DiscreteSeekBar? = null
    lateinit var lineView: View
    /**
     * Preferences opened in onCreateView; initView reads the tab 1 switch state from it.
     */
    private var prefsCache: PrefsStore? = null

    var beautyProp: PropDTO? = null
    var propDto: PropDTO? = null
    var propAdapter: PropAdapter? = null
    @JvmField var currentItem: CustomPropDTO? = null
    var pendingItem: CustomPropDTO? = null

    @JvmField var propCallback: PropListener? = null
    /**
     * True once the tab's base directory exists or onError has run; while false, the left icon
     * shows its cover.
     */
    private var propEnabled = false
    @JvmField var propResource: BeautyConfig? = null

    /**
     * Replaced in onCreateView by the manager's selectedItems. The last entry for a tab is treated
     * as that tab's current pick.
     */
    var selectedList: MutableList<CustomPropDTO> = ArrayList()
    /**
     * Keyed by the styleid string of each picked item; handed to the adapter as shownTips.
     */
    private var userDataMap = LinkedHashMap<String?, PropSaveLocalData?>()

    /**
     * Adapter row of the current pick; -1 means nothing is picked.
     */
    var selectedPosition = -1

    abstract fun getLayoutRes(): Int

    abstract fun getTabType(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These fields must be set before initView, which reads propDto, userDataMap and
        // prefsCache.
        val root = inflater.inflate(getLayoutRes(), container, false)
        // Uses the in-memory data first and falls back to the cached copy when the manager holds
        // none.
        beautyProp = BeautyPropManager.getInstance().propData ?: BeautyPropManager.getInstance().readPropDataFromCache()
        propDto = BeautyPropManager.getInstance().selectedProp ?: BeautyPropManager.getInstance().readUserPropData()
        val context = context
        propEnabled = if (context != null) PropHelper.fileExists(PropHelper.getBaseDir(context, getTabType(), false)) else false
        selectedList = BeautyPropManager.getInstance().selectedItems
        userDataMap = BeautyPropManager.getInstance().localPropData
        prefsCache = PrefsStore(context, "beauty_file")
        initView(root)
        // The listener is attached only here because seekBar is assigned inside initView.
        seekBar?.setOnProgressChangeListener(SeekBarChangeListener(this))

        mLeftGroup.setOnClickListener(ApplyClickListener(this))
        return root
    }

    open fun initView(view: View) {
        mList = view.findViewById<RecyclerView>(R.id.prop_list)!!
        mLeftGroup = view.findViewById<View>(R.id.prop_left_group)!!
        mLeftImg = view.findViewById<ImageView>(R.id.prop_left_image)!!
        mLeftImgCover = view.findViewById<ImageView>(R.id.prop_left_image_cover)!!
        mLeftTv = view.findViewById<TextView>(R.id.prop_left_tv)!!
        seekBar = view.findViewById(R.id.prop_seekbar)
        lineView = view.findViewById<View>(R.id.prop_line)!!
        updateLeftIcon(propDto, false)

        mList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mList.setHasFixedSize(true)

        // The adapter starts empty and is filled below only when the tab has a list.
        propAdapter = PropAdapter(context!!, ArrayList(), getTabType())
        propAdapter!!.listener = PropItemClickListener(this)
        propAdapter!!.shownTips = userDataMap
        mList.adapter = propAdapter
        val items = getTabList(propDto)
        if (items != null) {
            propAdapter!!.replaceItems(items)
            val saveList = filterSaveList()
            if (saveList.isNotEmpty()) {
                if (getTabType() != 4) {
                    val item = saveList[saveList.size - 1]
                    // indexOf relies on CustomPropDTO equality; if the saved item is not in the
                    // list, the index is -1.
                    val index = items.indexOf(item)
                    selectedPosition = index
                    currentItem = item
                    propAdapter!!.setSelectedPosition(index)
                    seekBar?.visibility = View.VISIBLE
                    // Items whose is_style_101 is "0" get a 0 to 100 bar; any other value gets the
                    // bar centred on zero.
                    val min: Number = if (item.is_style_101 == "0") 0 else 0.5
                    // The second argument is the range selector that setSeekBarValue checks
                    // against 0.5, not a ratio.
                    setSeekBarValue(item.onValueStringToDouble(), min.toDouble(), item.onRatioStringToDouble())
                } else if (!defaultHandled) {
                    defaultHandled = true
                    selectedPosition = -1
                } else {
                    val item = saveList[saveList.size - 1]
                    val index = items.indexOf(item)
                    selectedPosition = index
                    currentItem = item
                    propAdapter!!.setSelectedPosition(index)
                }
            }
        }

        if (getTabType() == 1) {
            val modeText = view.findViewById<TextView>(R.id.prop_switch_text)
            val modeSwitch = view.findViewById<SwitchButton>(R.id.prop_switch_button)!!
            // Defaults to true when the key was never written.
            val isSwitch = prefsCache?.get("beauty_switch_open", true) as Boolean?
            if (isSwitch != null) {
                modeSwitch.isChecked = isSwitch
                // Passes false so restoring the saved state does not call onPropToggled.
                setEnabledState(isSwitch, false)
            }
            modeSwitch.setOnCheckedChangeListener(PropCheckedListener(this, modeText))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reports this tab to the listener each time it becomes visible again, as onResume
            // does on resume.
            propCallback?.onTabSelected(this, getTabType())
        }
    }

    override fun onResume() {
        super.onResume()
        if (propResource == null) {
            // Loaded lazily once; onError may later replace it for tab 2.
            propResource = BeautyPropManager.getInstance().loadLocalConfig(context, getTabType())
        }
        propCallback?.onTabSelected(this, getTabType())
    }

    /**
     * With isSelect false, it reloads the cancel item's name and icon. In either case, it sets the
     * cover visibility from the tab type and propEnabled.
     */
    private fun updateLeftIcon(propDTO: PropDTO?, isSelect: Boolean) {
        if (!isSelect) {
            val leftIcon = resolveCancelItem(propDTO)
            if (leftIcon != null) {
                val leftIconUrl = leftIcon.icon_url
                val leftIconName = leftIcon.name
                mLeftTv.text = leftIconName
                val context = context
                val imageView = mLeftImg
                // Glide is only started for a valid context, so a detached fragment skips the
                // image load.
                if (Utils.isContextValid(context)) {
                    val request = (Glide.with(context!!) as GlideRequests).asDrawable()
                    request.load(leftIconUrl)
                    (request as GlideRequest<*>).placeholder(R.drawable.shape_prop_img_placeholder).error(R.drawable.shape_prop_img_placeholder).into(imageView)
                }
            }
        }
        if (getTabType() == 4) {
            mLeftImgCover.visibility = View.GONE
        } else if (propEnabled) {
            mLeftImgCover.visibility = View.GONE
        } else {
            mLeftImgCover.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the on/off look to the left button, the list and the seek bar; the listener is told
     * only when needCallback is true.
     */
    protected fun setEnabledState(enabled: Boolean, needCallback: Boolean) {
        propAdapter?.lightTheme = enabled
        val context = context
        if (context != null) {
            if (enabled) {
                mLeftImg.setColorFilter(ContextCompat.getColor(context, R.color.white))
                mLeftTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                // Turning back on restores the row highlight, and the seek bar returns only if a
                // row is picked.
                propAdapter?.setSelectedPosition(selectedPosition)
                if (selectedPosition > -1) {
                    seekBar?.visibility = View.VISIBLE
                }
            } else {
                mLeftImg.setColorFilter(ContextCompat.getColor(context, R.color.gray_99))
                mLeftTv.setTextColor(ContextCompat.getColor(context, R.color.gray_99))
                // Clearing checkedPosition removes the highlight but keeps selectedPosition, so
                // the pick comes back when the tab is re-enabled.
                propAdapter?.checkedPosition = -1
                propAdapter?.notifyDataSetChanged()
                // INVISIBLE hides the bar but keeps its layout space.
                seekBar?.visibility = View.INVISIBLE
            }
        }
        mList.isEnabled = enabled
        mLeftGroup.isEnabled = enabled
        if (needCallback) {
            propCallback?.onPropToggled(getTabType(), enabled)
        }
    }

    /**
     * Maps value to progress as a percentage of default. With ratio 0.5, value 0.3 and default
     * 1.0, progress is 30 - 50 = -20 on a -50 to 50 bar. With ratio 0, the same value gives 30 on
     * a 0 to 100 bar.
     */
    internal fun setSeekBarValue(value: Double, ratio: Double, default: Double) {
        // 0.5 selects a range centred on zero
        if (ratio == 0.5) {
            seekBar?.min = -50
            seekBar?.max = 50
            seekBar?.progress = (value * 100 / default - 50).toInt()
        } else {
            seekBar?.min = 0
            seekBar?.max = 100
            seekBar?.progress = (value * 100 / default).toInt()
        }
    }

    /**
     * Tab 4 looks in camera_prop and every other tab in camera_effects; resolveCancelItem and
     * getTabList split the data the same way.
     */
    internal fun resolveCancelItem(propDTO: PropDTO?): CustomPropDTO? {
        return if (4 == getTabType()) {
            findCancelByTab(4, propDTO?.camera_prop)
        } else {
            findCancelByTab(getTabType(), propDTO?.camera_effects)
        }
    }

    fun getTabList(propDTO: PropDTO?): List<CustomPropDTO>? {
        return if (4 == getTabType()) {
            findListByTab(4, propDTO?.camera_prop)
        } else {
            findListByTab(getTabType(), propDTO?.camera_effects)
        }
    }

    /**
     * Returns the cancel item of the first entry whose tabid matches, or null when nothing matches
     * or effects is null.
     */
    private fun findCancelByTab(tabType: Int, effects: List<CameraPropDTO>?): CustomPropDTO? {
        effects?.forEach {
            if (it.tabid == tabType) {
                return it.cancel
            }
        }
        return null
    }

    /**
     * Same lookup as findCancelByTab, returning the entry's item list.
     */
    private fun findListByTab(tabType: Int, effects: List<CameraPropDTO>?): List<CustomPropDTO>? {
        effects?.forEach {
            if (it.tabid == tabType) {
                return it.list
            }
        }
        return null
    }

    companion object {
        var defaultHandled = false

        fun onItemSelect(fragment: BasePropFragment) {
            // On tab 1, picks stack: a repeated item is moved to the end, so the list stays
            // ordered by most recent pick.
            if (fragment.getTabType() == 1) {
                val item = fragment.currentItem
                if (item != null) {
                    if (!fragment.selectedList.contains(item)) {
                        fragment.selectedList.add(item)
                    } else {
                        fragment.selectedList.remove(item)
                        fragment.selectedList.add(item)
                    }
                }
            } else {
                val item = fragment.currentItem
                if (item != null) {
                    if (!fragment.selectedList.isEmpty()) {
                        // On other tabs, the new item replaces the first stored item whose camera
                        // prop has the same tabid, then goes to the end.
                        val propBean: CameraPropDTO? = BeautyPropManager.getInstance().findCameraPropFor(item, fragment.getTabType() == 4)
                        val position = propBean?.tabid
                        val iterator = fragment.selectedList.iterator()
                        while (iterator.hasNext()) {
                            val propBeans: CameraPropDTO? = BeautyPropManager.getInstance().findCameraPropFor(iterator.next(), fragment.getTabType() == 4)
                            if (propBeans?.tabid == position) {
                                iterator.remove()
                                // Only the first match is removed, so this keeps at most one pick
                                // per tab only if that already held.
                                break
                            }
                        }
                    }
                    fragment.selectedList.add(item)
                }
            }

            val saveBean = PropSaveLocalData()
            saveBean.isShowTipsIcon = false
            saveBean.key = fragment.currentItem?.key
            saveBean.default_value = fragment.currentItem?.default_value
            saveBean.tabId = fragment.getTabType()
            // The key is styleid turned into a string, which is "null" when there is no current
            // item or no styleid.
            fragment.userDataMap[fragment.currentItem?.styleid.toString()] = saveBean
            fragment.saveSelection()
        }
    }

    /**
     * Writes the selection list as JSON, or an empty string when it is empty, then saves propDto
     * and the per-style map.
     */
    internal fun saveSelection() {
        val beautyManager: BeautyPropManager = BeautyPropManager.getInstance()
        if (selectedList.isNotEmpty()) {
            val json = JsonUtil.gson.toJson(selectedList)
            beautyManager.prefs?.put("beauty_prop_selected_item_key", json)
        } else {
            beautyManager.prefs?.put("beauty_prop_selected_item_key", "")
        }
        beautyManager.saveUserPropData(propDto)
        "onSave mSelectedPropList is:" + selectedList.map { it.name }
        // When userDataMap is empty, the stored map is left as it was, not cleared.
        if (userDataMap.isNotEmpty()) {
            val dataMap = LinkedHashMap<String?, Any?>()
            for ((key, value) in userDataMap) {
                // Each value is stored as the output of JsonUtil.toJson, so the stored object
                // holds those converted values, not nested beans.
                dataMap[key] = JsonUtil.toJson(value)
            }
            val store = beautyManager.prefs
            if (store != null) {
                // stored as a one-element JSON array holding a key -> JSON object
                val editor = store.context.getSharedPreferences(store.prefsName, Context.MODE_PRIVATE).edit()
                val array = JSONArray()
                val jsonObject = JSONObject()
                for ((key, value) in dataMap) {
                    try {
                        jsonObject.put(key, value)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                array.put(jsonObject)
                editor.putString("beauty_prop_user_data_map", array.toString())
                // apply() writes asynchronously, so a read right after may still see the old
                // value.
                editor.apply()
            }
        }
        "onSave mUserChangeLocalMap is:" + userDataMap.map { it.key }
    }

    /**
     * Keeps only saved items whose camera prop belongs to this tab, in selectedList order, so the
     * last element is this tab's latest pick.
     */
    private fun filterSaveList(): List<CustomPropDTO> {
        val tempList = ArrayList<CustomPropDTO>()
        for (item in selectedList) {
            val propBeans: CameraPropDTO? = BeautyPropManager.getInstance().findCameraPropFor(item, getTabType() == 4)
            if (propBeans != null && propBeans.tabid == getTabType()) {
                tempList.add(item)
            }
        }
        return tempList
    }

    /**
     * Only type 4 is handled; it updates the row at selectedPosition, the row whose download is
     * shown in progress.
     */
    override fun onProgress(type: Int, key: String?, progress: Int) {
        if (type == 4) {
            if (propAdapter == null) {
                return
            }
            val view = propAdapter!!.itemViews[selectedPosition]
            val downloadIcon = view.findViewById<ImageView>(R.id.iv_download_icon)!!
            val downloadProgress = view.findViewById<CustomCircleProgressBar>(R.id.dialog_circle_progressbar)!!
            // Hides the download icon on the first progress tick and then keeps the ring visible
            // and updated.
            if (downloadIcon.visibility == View.VISIBLE) {
                downloadIcon.visibility = View.GONE
            }
            downloadProgress.visibility = View.VISIBLE
            downloadProgress.progress = progress
        }
    }

    override fun onError(type: Int, key: String?) {
        when (type) {
            4 -> {
                // The effect is applied only if the reported key still matches the current pick,
                // so a late callback for another item is ignored.
                if (key == currentItem?.key) {
                    BeautyPropManager.getInstance().applyFilterEffect(context!!, type, key)
                }
            }
            2 -> {
                propResource = BeautyPropManager.getInstance().loadLocalConfig(context, 2)
                // For tab 2, the config is reloaded and the dialog switches to tab 2 with a
                // refresh.
                PropDialogFragment.switchTabWithRefresh(this, 2)
            }
        }
        // For every type, the tab is then marked as having its resources. isSelect is true, so the
        // icon is not reloaded and only the cover is hidden.
        propEnabled = true
        updateLeftIcon(propDto, true)
        if (propAdapter != null) {
            propAdapter!!.resourcesExist = true
            propAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onCancel() {}

}
