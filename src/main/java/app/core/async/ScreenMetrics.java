package app.core.async;

public class ScreenMetrics {

    /**
     * Both start at -1 until a caller assigns them.
     */
    public static float downX = -1;
    public static float downY = -1;

    /** Screen size in pixels, read once from the system display metrics. */
    public static int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    /** The same as screenWidth; some screens read it under this name. */
    public static int width = screenWidth;
    /** Width of the centred dialogs: less than the full screen, so the dim shows at the sides. */
    public static float dialogWidth = screenWidth * 0.8f;
}
