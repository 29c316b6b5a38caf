/*
 * Plain mutable filter state that callers read and write directly.
 */
package effect.render.model.filter;

import java.util.HashMap;
import java.util.Map;

/**
 * The colour filter of the beauty engine: which filter (name, bundle path), how strong it is
 * (intensity, 0 to 1) and the named parameters handed to the renderer.
 */
public class FilterEffect {
    public String name;
    public String path;
    public double intensity;
    public final Map<String, Double> params = new HashMap<>();

    /**
     * Keeps intensity in step with the "filter_level" entry: updateParam("filter_level", 0.6)
     * stores 0.6 and sets intensity to 0.6; any other key only goes into params.
     */
    public void updateParam(String key, double value) {
        params.put(key, value);
        if ("filter_level".equals(key)) {
            intensity = value;
        }
    }
}
