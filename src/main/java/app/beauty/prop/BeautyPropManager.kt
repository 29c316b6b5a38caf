/*
 * Manages beauty props for the camera: it fetches the prop list from the server, caches it and a
 * user copy in a preferences store, downloads effect bundles and config files per tab, and applies
 * stored values to BeautyManager's current beauty data. fetchBeautyList stores the response in
 * propData and then calls updateCameraProps for tab 1, which compares stored md5 values with
 * findExistingPath results and queues a FileDownloadTask on the main thread for each file that
 * differs. initBeautyData refills propData, selectedProp and selectedItems from the store, then
 * applyBeautyConfig loads AI models and pushes tab 1 defaults, migrated legacy values and each
 * selected item's value into the beauty data. The mutable fields are state shared by these
 * methods, normally through the single instance from getInstance.
 */
package app.beauty.prop

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.MainApplication
import com.melvania.velrerex.bean.CameraPropDTO
import com.melvania.velrerex.bean.CustomPropDTO
import com.melvania.velrerex.bean.PropDTO
import com.melvania.velrerex.bean.PropResponse
import com.melvania.velrerex.bean.PropSaveLocalData
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.avchat.BeautyManager
import app.avchat.BeautyPaths
import app.bridge.DeviceRestClient
import app.bridge.LegacyJsonResponseHandler
import app.config.ServerUrls
import app.control.ControlPanel
import app.coroutine.context.CommonParams
import app.core.async.ThreadUtils
import app.json.JsonUtil
import app.support.PrefsStore
import app.main.core.model.ControlBundle
import com.faceunity.core.enumeration.FUAITypeEnum as AiType
import com.faceunity.core.faceunity.FURenderKit
import beauty.config.BeautyConfig
import effect.resourceIds.cache.ResourceCache
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The constructor is public, but the fetched propData and the selections are only shared between
 * callers who go through getInstance.
 */
class BeautyPropManager {
    // The beauty store opens on first use: the beauty sheet reads it before any render kit runs
    // initBeautyData (e.g. on the start-live screen).
    var prefs: PrefsStore? = null
        get() {
            // The store is created lazily on the first read, so later reads see the same object
            // unless something assigns prefs directly.
            if (field == null) field = PrefsStore(MainApplication.context, "beauty_file")
            return field
        }

    /**
     * initBeautyData replaces this whole list with the entries read from the store, nulls dropped,
     * and applyBeautyConfig walks it in order.
     */
    var selectedItems: MutableList<CustomPropDTO> = ArrayList<CustomPropDTO>()
    var localPropData: LinkedHashMap<String?, PropSaveLocalData?> =
        LinkedHashMap<String?, PropSaveLocalData?>()
    /**
     * Replaced on every updateCameraProps call, including calls that return early.
     */
    @JvmField var callback: PropHelper.DownloadCallback? = null
    /**
     * Set from a successful server response or from the cache; while null, updateCameraProps does
     * nothing and findCameraPropFor returns null.
     */
    @JvmField var propData: PropDTO? = null
    /**
     * Filled only by initBeautyData, from the user copy, and only while it is still null.
     */
    @JvmField var selectedProp: PropDTO? = null

    fun updateCameraProps(
        context: Context?,
        tabId: Int,
        propDownloadListener: PropHelper.DownloadCallback?
    ) {
        this.callback = propDownloadListener
        // Tab 4 never downloads here, but the callback above has already been stored.
        if (tabId == 4) {
            return
        }
        if (context == null) {
            return
        }
        if (propData == null) {
            return
        }
        val propHelper: PropHelper = PropHelper
        val baseDir: String = propHelper.getBaseDir(context, tabId, false)
        val Data = propData
        val effects: MutableList<CameraPropDTO>? = Data?.camera_effects
        when {
            // If the tab's base directory exists, only files whose md5 differs are fetched again;
            // otherwise both files of the tab are downloaded with no md5 check.
            propHelper.fileExists(baseDir) -> {
                if (effects != null && !effects.isEmpty()) {
                    var dto: CameraPropDTO? = null
                    for (d in effects) {
                        if (d!!.tabid == tabId) {
                            dto = d
                            break
                        }
                    }
                    dto?.let {
                        // The source file is checked with isConfig false and the config with true,
                        // so each can start its own download; for example, a matching source_md5
                        // and a differing cfg_md5 download only cfg_url.
                        var existingPath: String? = propHelper.findExistingPath(context, tabId, false)
                        if (it.source_md5 != existingPath) {
                            downloadFile(context, it.source_url, it.tabid, false)
                        }
                        existingPath = propHelper.findExistingPath(context, tabId, true)
                        if (it.cfg_md5 != existingPath) {
                            downloadFile(context, it.cfg_url, it.tabid, true)
                        }
                    }
                }
            }
            else -> {
                // Only the first entry whose tabid matches is downloaded, because the loop breaks
                // after it.
                if (effects != null && !effects.isEmpty()) {
                    for (dto in effects) {
                        if (dto!!.tabid == tabId) {
                            downloadFile(context, dto.source_url, dto.tabid, false)
                            downloadFile(context, dto.cfg_url, dto.tabid, true)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the common parameters plus xx_code=2 and acts only on a response whose result is 1.
     */
    fun fetchBeautyList(context: Context, propDownloadListener: PropHelper.DownloadCallback) {
        val params = CommonParams.getCommonParams()
        params.put("xx_code", "2")
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v3-4/beauty/get_beauty_list"),
            RequestParams(params),
            object : LegacyJsonResponseHandler(PropResponse::class.java) {
                // A failed request is only printed, and propData keeps its previous value.
                override fun onFailure(throwable: Throwable) {
                    throwable.printStackTrace()
                }

                override fun onSuccess(baseEntity: HttpBaseResponse) {
                    if (baseEntity.result != 1) {
                        return
                    }
                    // The cast relies on the handler having been built with
                    // PropResponse::class.java.
                    val dto: PropDTO? = (baseEntity as PropResponse).data
                    propData = dto
                    // The server copy is always cached; the user copy is written only while none
                    // exists, and after that PropLoadTask gets the new data and this manager on a
                    // background thread.
                    savePropDataToCache(dto)
                    if (readUserPropData() == null) {
                        saveUserPropData(dto)
                    } else {
                        ThreadUtils.executeBackground(
                            PropLoadTask(
                                dto, this@BeautyPropManager
                            )
                        )
                    }
                    // Tab 1 files are checked on whatever thread runs onSuccess, after the stores
                    // are updated.
                    updateCameraProps(context, 1, propDownloadListener)
                }
            })
    }

    fun savePropDataToCache(dto: PropDTO?) {
        if (dto != null) {
            // Stored as JSON under its own key, separate from the user copy written by
            // saveUserPropData.
            prefs?.put("beauty_prop_data_key", JsonUtil.toJson(dto))
        }
    }

    fun readPropDataFromCache(): PropDTO? {
        // The empty-string default marks "nothing cached", which returns null instead of parsing.
        val v = prefs?.get("beauty_prop_data_key", "") as String
        return if (v.isNotEmpty()) {
            JsonUtil.fromJson(v, PropDTO::class.java)
        } else {
            null
        }
    }

    fun readUserPropData(): PropDTO? {
        // Reads the copy written only by saveUserPropData; fetchBeautyList uses a null result here
        // to decide whether to write that copy.
        val s = prefs?.get("beauty_prop_user_data_key", "") as String
        return if (s.length > 0) {
            JsonUtil.fromJson(s, PropDTO::class.java)
        } else {
            null
        }
    }

    /**
     * Parses the stored JSON array one element at a time; if parsing throws, the items read before
     * the error are still returned, and an empty or missing value gives an empty list.
     */
    fun readSelectedItems(): List<CustomPropDTO?> {
        val s = prefs?.get("beauty_prop_selected_item_key", "") as String
        if (s.length > 0) {
            val items: MutableList<CustomPropDTO?> =
                ArrayList<CustomPropDTO?>()
            try {
                val jsonArray = JsonParser().parse(s).asJsonArray
                for (i in 0..<jsonArray.size()) {
                    val jsonElement = jsonArray.get(i)
                    items.add(JsonUtil.gson.fromJson<CustomPropDTO?>(jsonElement, CustomPropDTO::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return items
        } else {
            return ArrayList<CustomPropDTO?>()
        }
    }

    fun saveUserPropData(dto: PropDTO?) {
        if (dto != null) {
            prefs?.put("beauty_prop_user_data_key", JsonUtil.toJson(dto))
        }
    }

    /**
     * Searches only camera_effects and returns the first selected item whose group has tabid 2, or
     * null.
     */
    fun findCustomItemOnTab2(): CustomPropDTO? {
        for (dto in this.selectedItems) {
            val cameraProp: CameraPropDTO? = findCameraPropFor(dto, false)
            if (cameraProp != null && 2 == cameraProp.tabid) {
                return dto
            }
        }
        return null
    }

    /**
     * Returns the group that contains an element equal to item (by equals), searching camera_prop
     * when isCameraProp is true and camera_effects otherwise; the first match wins and null means
     * not found.
     */
    fun findCameraPropFor(item: CustomPropDTO, isCameraProp: Boolean): CameraPropDTO? {
        if (isCameraProp) {
            val data = this.propData
            if (data != null && data.camera_prop != null) {
                for (group in this.propData!!.camera_prop!!) {
                    if (group.list != null) {
                        for (candidate in group.list!!) {
                            if (candidate == item) {
                                return group
                            }
                        }
                    }
                }

            }
        } else {
            val data = this.propData
            if (data != null && data.camera_effects != null) {
                for (group in this.propData!!.camera_effects!!) {
                    if (group.list != null) {
                        for (candidate in group.list!!) {
                            if (candidate == item) {
                                return group
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    fun downloadFile(c: Context, url: String?, tabId: Int, isConfig: Boolean) {
        // Same as the five-argument form with no tmpName.
        downloadFile(c, url, tabId, isConfig, null)
    }

    fun downloadFile(c: Context, url: String?, tabId: Int, isConfig: Boolean, tmpName: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // The directory depends on isConfig, so a tab's source files and config files land in
        // different base directories.
        val dir = PropHelper.getBaseDir(c, tabId, isConfig)
        // The file keeps the last path segment of the URL as its name.
        val idx = url.lastIndexOf("/")
        // For example "a/b/face.bundle" gives "face.bundle"; a URL without a slash is used whole.
        val name =
            if (idx == -1) url else url.substring(idx + 1, url.length)
        val dirFile = File(dir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        val outputFile = File(dir, name)
        // An old file with the same name is deleted before the task is queued, so nothing of the
        // previous download is kept under that name.
        if (outputFile.exists()) {
            outputFile.delete()
        }
        // The task is posted to the main thread and gets this manager and the context along with
        // the target file.
        ThreadUtils.runOnMainThread(
            FileDownloadTask(
                url,
                outputFile,
                isConfig,
                dir,
                tabId,
                this,
                c,
                tmpName
            )
        )

    }

    /**
     * Runs when BeautyManager makes a new render kit: opens the beauty store, loads the cached
     * prop data, the user's data and saved selections, then applies them to the new beauty data.
     */
    fun initBeautyData() {
        if (prefs == null) {
            prefs = PrefsStore(MainApplication.context, "beauty_file")
        }
        // Only fills from the cache while nothing is in memory, so data already set by
        // fetchBeautyList is kept.
        if (propData == null) {
            propData = readPropDataFromCache()
        }
        if (selectedProp == null) {
            selectedProp = readUserPropData()
        }
        // Always reloaded from the store, replacing any in-memory selections.
        selectedItems = readSelectedItems().filterNotNull().toMutableList()
        applyBeautyConfig()
    }

    /**
     * Order matters: models load first, then tab 1 defaults, the legacy migration and the switch
     * reset, and the selected items last so their values override the defaults.
     */
    fun applyBeautyConfig() {
        val context: Context = MainApplication.context
        val t = System.currentTimeMillis()
        loadAlgorithmModels(context)
        (System.currentTimeMillis() - t).toString()

        // Maps each key of the first tab 1 group to its value; with duplicate keys the last wins,
        // e.g. blur_level at 0.3 then 0.6 gives 0.6.
        val tab1 = propData
            ?.camera_effects
            ?.firstOrNull { it.tabid == 1 }
            ?.list
            ?.associateBy({ it.key }, { it.onValueStringToDouble() })
        if (!tab1.isNullOrEmpty()) {
            val helper = PropHelper
            val bundlePath = helper.getBundlePath(context, 1, null)
            // A downloaded tab 1 bundle is preferred, and the packaged beautificationPath is the
            // fallback.
            if (helper.fileExists(bundlePath)) {
                BeautyManager.beautyData?.applyParams(tab1, bundlePath)
            } else {
                BeautyManager.beautyData?.applyParams(
                    tab1,
                    BeautyPaths.beautificationPath
                )
            }

        }
        // Releases the holder's handle through its controller after the defaults are applied.
        BeautyManager.beautyData?.holder?.let { v ->
            v.controller.release(v.handle)
        }
        val beautyStore = PrefsStore(context, "beauty_file")
        // Defaults to true, so a store that has never had this flag is treated as needing
        // migration.
        val isOldValue = beautyStore.get("beauty_old_data", true) as Boolean

        // One-time migration of values stored by the older beauty settings.
        if (isOldValue) {
            // A value of -0.5 means "not stored"; e.g. only beauty_grind at 0.7 yields
            // {blur_level=0.7}, and then all the old keys are removed, beauty_face_shape included,
            // although it is never read.
            val grind = beautyStore.get("beauty_grind", -0.5f) as Float
            val white = beautyStore.get("beauty_white", -0.5f) as Float
            val red = beautyStore.get("beauty_red", -0.5f) as Float
            val face = beautyStore.get("beauty_thin_face", -0.5f) as Float
            val eye = beautyStore.get("beauty_big_eye", -0.5f) as Float
            // This local shadows the outer flag and becomes true once any old value is found.
            var isOldValue = false
            val params = HashMap<String, Double>()
            if (grind > -0.5f) {
                params["blur_level"] = grind.toDouble()
                isOldValue = true
            }
            if (white > -0.5f) {
                params["color_level"] = white.toDouble()
                isOldValue = true
            }
            if (red > -0.5f) {
                params["red_level"] = red.toDouble()
                isOldValue = true
            }
            if (face > -0.5f) {
                params["cheek_thinning"] = face.toDouble()
                isOldValue = true
            }
            if (eye > -0.5f) {
                params["eye_enlarging"] = eye.toDouble()
                isOldValue = true
            }
            if (isOldValue) {
                beautyStore.remove("beauty_grind")
                beautyStore.remove("beauty_white")
                beautyStore.remove("beauty_red")
                beautyStore.remove("beauty_thin_face")
                beautyStore.remove("beauty_big_eye")
                beautyStore.remove("beauty_face_shape")
                BeautyManager.beautyData?.setParams(params)
            }
            // Cleared even when no old values were found, so the migration runs at most once per
            // store.
            beautyStore.put("beauty_old_data", false)
        }

        // When the switch is off the beauty data is reset, and tab 1 items below are skipped,
        // while tab 3 items are still applied.
        val isSwitchOpen = beautyStore.get("beauty_switch_open", true) as Boolean?
        if (isSwitchOpen == false) {
            BeautyManager.beautyData?.reset()
        }
        for (selected in selectedItems) {
            // Items with a styleid of 400000 or more are looked up in camera_prop.
            val effect = findCameraPropFor(selected, selected.styleid >= 400000)
            val tabid = effect?.tabid
            // Tab 1 values go in as a one-entry map; a null key sends an empty map.
            if (tabid != null && tabid == 1) {
                if (isSwitchOpen == true) {
                    val params = HashMap<String, Double>()
                    val key = selected.key
                    if (key != null) {
                        params[key] = selected.onValueStringToDouble()
                    }
                    BeautyManager.beautyData?.setParams(params)
                }
            } else if (tabid != null && tabid == 3) {
                val key = selected.key
                if (key != null) {
                    BeautyManager.beautyData?.setParam(
                        key,
                        selected.onValueStringToDouble()
                    )
                }
            } else if (tabid != null && tabid == 2) {
                val helper = PropHelper
                val bundlePath = helper.getBundlePath(context, 2, null)
                // For tab 2, the light makeup config is read, and when it parses and beauty data
                // exists, ResourceCache.map is created if it is still null.
                val configJson = loadLocalConfig(context, 2)
                val assetPath = helper.getBaseDir(context, 2, false)
                if (configJson != null) {
                    if (BeautyManager.beautyData != null && ResourceCache.map == null) {

                        ResourceCache.map = HashMap()
                    }
                    selected.name
                }
            } else if (tabid != null && tabid == 4) {
                // A tab 4 selection clears BasePropFragment.defaultHandled.
                BasePropFragment.defaultHandled = false
            }
        }
    }

    /**
     * Only tab 2 reads a file, the config base directory plus lightMakeupJsonName; a null context
     * gives an empty path, and a missing, empty, unreadable or malformed file returns null.
     */
    fun loadLocalConfig(c: Context?, tabId: Int): BeautyConfig? {
        var json: BeautyConfig? = null
        if (tabId == 2) {
            val helper: PropHelper = PropHelper
            val filePath: String
            if (c == null) {
                filePath = ""
            } else {
                filePath =
                    helper.getBaseDir(c, tabId, true) + PropHelper.lightMakeupJsonName
            }
            var s = ""
            if (helper.fileExists(filePath)) {
                var br: BufferedReader? = null
                try {
                    br = BufferedReader(
                        FileReader(File(filePath)))
                    val array = br.readLines()
                    // Lines are joined with no separator, which JSON parsing tolerates.
                    s = array.joinToString("")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The reader is closed even when reading throws.
                    br?.close()
                }
            }
            if (!TextUtils.isEmpty(s)) {
                try {
                    json = JsonUtil.gson.fromJson(s, BeautyConfig::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        }

        return json
    }

    /**
     * The face processor comes from the downloaded aiFaceBundle when that file exists, and from
     * BeautyPaths.aiProcessorPath only if there is no download and nothing is loaded yet; the
     * human processor is loaded only from a downloaded file.
     */
    fun loadAlgorithmModels(context: Context) {
        val faceProcessor = AiType.FUAITYPE_FACEPROCESSOR
        val engine = FURenderKit.getInstance().getFUAIController()
        var t = System.currentTimeMillis()
        val helper = PropHelper
        val path1 = helper.getPathForName(context, PropHelper.aiFaceBundle)
        if (helper.fileExists(path1)) {
            if (engine.isAIProcessorLoaded(faceProcessor)) {
                // If the built-in face processor was already loaded and the download appears
                // later, bundleLoaded still false makes the downloaded one load once per process.
                if (!bundleLoaded) {
                    engine.loadAIProcessor(path1, faceProcessor)
                    bundleLoaded = true
                }
            } else {
                engine.loadAIProcessor(path1, faceProcessor)
                bundleLoaded = true
            }
            (engine.isAIProcessorLoaded(faceProcessor)).toString()
            (System.currentTimeMillis() - t).toString()
        } else if (!engine.isAIProcessorLoaded(faceProcessor)) {
            engine
                .loadAIProcessor(BeautyPaths.aiProcessorPath, faceProcessor)
        }
        t = System.currentTimeMillis()
        val humanPath = helper.getPathForName(context, PropHelper.aiHumanBundle)
        if (helper.fileExists(humanPath)) {
            if (!engine.isAIProcessorLoaded(AiType.FUAITYPE_HUMAN_PROCESSOR)) {
                engine.loadAIProcessor(humanPath, AiType.FUAITYPE_HUMAN_PROCESSOR)
            }
            (engine.isAIProcessorLoaded(AiType.FUAITYPE_HUMAN_PROCESSOR)).toString()
            (System.currentTimeMillis() - t).toString()
        }
    }

    /**
     * Swaps the current panel for one built from the bundle of tabId and mId; nothing changes when
     * there is no beauty data or the file is missing.
     */
    fun applyFilterEffect(c: Context, tabId: Int, mId: String?) {
        val helper = PropHelper
        val bundlePath = helper.getBundlePath(c, tabId, mId)
        val beautyData = BeautyManager.beautyData
        if (beautyData != null) {
            if (!TextUtils.isEmpty(bundlePath) && helper.fileExists(bundlePath)) {
                val newBundle = ControlPanel(ControlBundle(bundlePath));
                val controller = beautyData.controllers.getController();
                // replace must run before currentPanel is reassigned, so the controller receives
                // the old panel to swap out.
                controller!!.replace(beautyData.currentPanel, newBundle);
                beautyData.currentPanel = newBundle
            }
        }
    }

    companion object {
        /**
         * Process-wide, shared by every instance, and never reset in this class.
         */
        var bundleLoaded = false
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
         * manager.
         */
        private val instance = lazy { BeautyPropManager() }
        @JvmStatic
        fun getInstance(): BeautyPropManager {
            return instance.value
        }

        /**
         * In the first tab whose tabid matches origTab, replaces the first element equal to
         * replacement with the replacement object itself and stops; a null origTab or no match
         * leaves every list as it was.
         */
        @JvmStatic
        fun replaceItemInTab(
            mgr: BeautyPropManager,
            tabs: MutableList<CameraPropDTO?>,
            origTab: CameraPropDTO?,
            replacement: CustomPropDTO
        ) {
            for (tab in tabs) {
                val list = tab?.list
                if (origTab != null && tab!!.tabid == origTab.tabid && list != null) {
                    for (j in list.indices) {
                        if (list[j] == replacement) {
                            list.set(j, replacement)
                            return
                        }
                    }
                }
            }
        }
    }
}
