/*
 * Plain holder of one bundle path, set once when it is built; each ControlBase keeps one of these.
 */
package app.main.core.model;

/**
 * A beauty-effect bundle file on disk (a filter or makeup bundle), identified by its path; the
 * controls built from it load the effect from that file.
 */
public class ControlBundle {
    /** Absolute path of the bundle file. */
    public final String path;

    public ControlBundle(String path) {
        this.path = path;
    }
}
