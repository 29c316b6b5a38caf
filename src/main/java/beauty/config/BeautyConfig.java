/*
 * Plain holder with public fields and no checks; filter and options are its only top-level values.
 */
package beauty.config;

import java.util.List;

/**
 * The light-makeup config read from the prop bundle's JSON file: its filter and the options it
 * applies. An option names an effect (type), the bundle it comes from (path) and its strength
 * (level, 0 to 1).
 */
public class BeautyConfig {
    public Option filter;
    public List<Option> options;

    public static class Option {
        public String path;
        public String type;
        public double level;
    }
}
