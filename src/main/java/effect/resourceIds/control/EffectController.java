/*
 * Every mutator is synchronized on the controller and sets enabled to true, so a stop lasts only
 * until the next setParam, setParams or applyOption. The nested classes are plain holders: the
 * filter lives in beautyModule.filterEffect, and renderKit always hands back the same Renderer
 * instance.
 */
package effect.resourceIds.control;

import beauty.config.BeautyConfig;
import effect.render.model.filter.FilterEffect;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds what the beauty engine is asked to draw: the keyed beauty parameters, the skin smoothing
 * level, the filter and its level. The renderer reads them on each frame; stop turns the effects
 * off until a parameter is set again, and resetting the renderer drops the prop in use.
 */
public class EffectController {
    public final RenderKit renderKit = new RenderKit();
    public final BeautyModule beautyModule = new BeautyModule();
    public final SkinSmooth skinSmooth = new SkinSmooth();
    /**
     * Parameters accumulate: setParams merges, and nothing in this class removes a key.
     */
    public final Map<String, Double> params = new HashMap<>();
    /** The prop being swapped in, if any; cleared when the renderer is reset. */
    public Boolean propInUse;
    public double filterLevel;
    public boolean enabled = true;

    public synchronized void setParam(String key, double value) {
        params.put(key, value);
        enabled = true;
    }

    public synchronized void setParams(Map<String, Double> values) {
        params.putAll(values);
        enabled = true;
    }

    /** Applies one option of a config: a filter by name and bundle, at its level. */
    public synchronized void applyOption(BeautyConfig.Option option) {
        // A null option changes nothing, not even enabled.
        if (option == null) {
            return;
        }
        // The filter fields are set directly rather than through updateParam, so filter.params
        // gets no "filter_level" entry; intensity and filterLevel both take option.level, for
        // example 0.8.
        FilterEffect filter = beautyModule.filterEffect;
        filter.name = option.type;
        filter.path = option.path;
        filter.intensity = option.level;
        filterLevel = option.level;
        enabled = true;
    }

    public synchronized void stop() {
        enabled = false;
    }

    public static class BeautyModule {
        public final FilterEffect filterEffect = new FilterEffect();
    }

    public static class SkinSmooth {
        public double level;

        public void setLevel(double level) {
            this.level = level;
        }
    }

    public static class RenderKit {
        public final Renderer renderer = new Renderer();

        public Renderer getRenderer() {
            return renderer;
        }
    }

    /** The drawing side: reset drops the current prop bundle. */
    public static class Renderer {
        public String propPath;

        /**
         * Only the prop path is cleared; nothing else in the controller is touched.
         */
        public void reset() {
            propPath = null;
        }
    }
}
