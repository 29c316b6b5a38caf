/*
 * Interface plus a Companion constant whose changeable instance field holds the one engine that
 * all callers share.
 */
package app.common.core.biz.trtc.engine;

/**
 * The TRTC engine of the video dating screens. One shared engine lives in Companion.instance,
 * null until a screen creates it.
 */
public interface TrtcDatingEngine {

    /**
     * Interface fields are static and final, so every caller sees this same Companion.
     */
    Companion Companion = new Companion();

    /** Leaves the room and frees the engine; reason tells who asked (e.g. "activity"). */
    void destroy(String reason);

    final class Companion {
        /** The shared engine, null when none is set. */
        public volatile TrtcDatingEngine instance;
    }
}
