/*
 * Callers fill the public fields, call start, and receive progress through listener as FlashEvent
 * objects. reset lets the same object be reused for the next animation. Nothing here checks the
 * values or plays anything.
 */
package gift.flash;

/**
 * The settings of one flash animation on a FlashView (the text that flies across the room when a
 * user with a ride enters): what to show, which animation set and frames, its size and look, and
 * whether it has been started. reset() returns every field to its baseline.
 */
public class FlashAnimParams {
    public String text;
    public String animSet;
    public EventCallback listener;
    public Kind kind = Kind.NONE;
    public int repeatCount = 3;
    public Object tag;
    public Object tagValue;
    public Object dataRef;
    public Object dataRef2;
    public int startFrame = 0;
    public int endFrame = -1;
    public boolean useStart;
    public boolean mirror;
    public String pathA;
    public String pathB;
    public double scale = 0.0d;
    public float alpha = -1.0f;
    public float rotation = -1.0f;
    public float pivotX = -1.0f;
    public int width = 326;
    public int height = 1;
    public int speed = 0;
    public boolean started;

    /**
     * Every value here repeats a field initializer, so a new field or a changed default must be
     * changed in both places, or a reset object would differ from a new one.
     */
    public void reset() {
        text = null;
        animSet = null;
        listener = null;
        kind = Kind.NONE;
        repeatCount = 3;
        tag = null;
        tagValue = null;
        dataRef = null;
        dataRef2 = null;
        startFrame = 0;
        endFrame = -1;
        useStart = false;
        mirror = false;
        pathA = null;
        pathB = null;
        scale = 0.0d;
        alpha = -1.0f;
        rotation = -1.0f;
        pivotX = -1.0f;
        width = 326;
        height = 1;
        speed = 0;
        started = false;
    }

    /** Marks the settings as complete, so the view may play them. */
    public void start() {
        // The only place that sets started to true; reset clears it.
        started = true;
    }

    public enum Kind {
        NONE
    }

    /** One event of a playing animation; type 3 (END) is its end. */
    public static class FlashEvent {
        /**
         * START, FRAME and END are the only type codes defined here, 1 to 3.
         */
        public static final int START = 1;
        public static final int FRAME = 2;
        public static final int END = 3;

        public final int type;
        public final String text;

        public FlashEvent(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /**
     * Receives a type code together with the event; listener is null after reset, so a call
     * through it must check for null first.
     */
    public interface EventCallback {
        void onFlashEvent(int type, FlashEvent flashEvent);
    }
}
