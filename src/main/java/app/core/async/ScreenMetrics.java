package app.core.async;

public class ScreenMetrics {

    /**
     * Both start at -1 until a caller assigns them.
     */
    public static float downX = -1;
    public static float downY = -1;
}
