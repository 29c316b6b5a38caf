/*
 * Holds five static point lists keyed by fixed asset JSON paths, and returns the list that matches
 * a path once that list has been set.
 */
package gift.bigpanel;

import android.graphics.Point;

import java.util.List;

public class PointListCache {
    public static List<Point> points188;
    public static List<Point> points1314;
    public static List<Point> points520;
    public static List<Point> points66;
    public static List<Point> points9999;

    /**
     * Returns null for a null path, a path not in the list, or a listed path whose list is still
     * null; for example "assets/json/v520.json" returns points520 once it is assigned.
     */
    public static List<Point> getCachedPoints(String path) {
        if (path == null) {
            return null;
        }
        if (points66 != null && path.equals("assets/json/v66.json")) {
            return points66;
        }
        if (points188 != null && path.equals("assets/json/v188.json")) {
            return points188;
        }
        if (points520 != null && path.equals("assets/json/v520.json")) {
            return points520;
        }
        if (points1314 != null && path.equals("assets/json/v1314.json")) {
            return points1314;
        }
        if (points9999 != null && path.equals("assets/json/v9999.json")) {
            return points9999;
        }
        return null;
    }
}
