/*
 * Keeps the beauty parameters in a local map and mirrors every change into BeautyManager.beautyKit
 * when a kit is set; with no kit, only the local map changes. applyParams first records and loads
 * a bundle through Controllers, which hands out integer handles, then drops null keys and passes
 * the rest through setParams. The public mutators lock the BeautyData instance, while Controllers
 * locks itself for its handle table.
 */
package e.p.b.k

import app.avchat.BeautyManager
import app.main.core.view.controls.ControlBase

/**
 * The beauty data of the current render kit (BeautyManager.beautyData): the keyed beauty
 * parameters, the beauty bundle they were applied from and the filter/makeup panel in use.
 * Parameter changes are passed on to BeautyManager.beautyKit, which the renderer reads.
 */
class BeautyData {
    /** A loaded beauty bundle; controller.release(handle) unloads it. */
    class Holder(@JvmField val controller: Controllers, @JvmField val handle: Int)

    /** Tracks the loaded bundles by handle and owns the controller that swaps panels. */
    class Controllers {
        /**
         * Loaded bundle paths by handle, read and written only inside the synchronized load and
         * release.
         */
        private val bundles = HashMap<Int, String>()
        private var nextHandle = 1
        private val controller = PanelController()

        @Synchronized
        fun load(path: String): Int {
            // Handles start at 1 and only grow, so none is reused: the first load gives 1 and the
            // next gives 2, even for the same path.
            val handle = nextHandle++
            bundles[handle] = path
            return handle
        }

        @Synchronized
        fun release(handle: Int) {
            // Releasing an unknown or already released handle does nothing.
            bundles.remove(handle)
        }

        fun getController(): PanelController? = controller
    }

    /** Holds the panel being drawn; replace swaps the old one for the new one. */
    class PanelController {
        @Volatile
        var current: ControlBase? = null
            private set

        @Synchronized
        fun replace(old: ControlBase?, newPanel: ControlBase) {
            // old is dropped whether or not it was still current
            current = newPanel
        }
    }

    /** The beauty parameters as last set, by key. */
    val params = HashMap<String, Double>()

    /** Path of the bundle applyParams last loaded, or null before the first call. */
    var bundlePath: String? = null

    /** The bundle loaded by applyParams until it is released. */
    var holder: Holder? = null

    val controllers = Controllers()

    /** The filter/makeup panel currently in place; null until the first swap. */
    var currentPanel: ControlBase? = null

    /** Loads the bundle at path and applies the given values; null keys are skipped. */
    @Synchronized
    fun applyParams(values: Map<String?, Double>, path: String) {
        bundlePath = path
        // Every call loads again and stores a fresh Holder, even when path is unchanged.
        holder = Holder(controllers, controllers.load(path))
        val map = HashMap<String, Double>()
        // Example: {"smooth" to 0.5, null to 1.0} applies only smooth = 0.5.
        for ((key, value) in values) {
            if (key != null) {
                map[key] = value
            }
        }
        setParams(map)
    }

    @Synchronized
    fun setParams(values: Map<String, Double>) {
        // Merges rather than replaces: keys absent from values keep their earlier values here.
        params.putAll(values)
        BeautyManager.beautyKit?.setParams(values)
    }

    @Synchronized
    fun setParam(key: String, value: Double) {
        params[key] = value
        BeautyManager.beautyKit?.setParam(key, value)
    }

    /** Drops all parameters and turns the beauty effect off until a parameter is set again. */
    @Synchronized
    fun reset() {
        params.clear()
        // The kit's own parameter map is cleared too before it is stopped; with no kit, only the
        // local map is cleared.
        BeautyManager.beautyKit?.let {
            it.params.clear()
            it.stop()
        }
    }
}
