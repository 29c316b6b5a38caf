/*
 * Base for one tag-change query. The DresserLike passed in names the photo row to compare, and a
 * subclass receives the outcome in onCompleted. The task holds no other state.
 */
package app.chat.p2p;

import app.core.async.ThreadUtils;

/**
 * Asks, off the main thread, whether the video-button bubble tag stored for a photo differs from
 * the current user's tag (ThreadUtils.BubbleTagCheckTask does the check). The answer comes back
 * on the main thread: true when changed or unknown, false when the same, null when cancelled.
 */
public abstract class BubbleTagRequest extends ThreadUtils.Task<Boolean> {

    /** What the stored tag is looked up by. */
    public final DresserLike dresserLike;

    public BubbleTagRequest(DresserLike dresserLike) {
        this.dresserLike = dresserLike;
    }

    /**
     * Must handle all three outcomes the check can deliver, including null after cancellation.
     */
    public abstract void onCompleted(Boolean hasChanged);

    /** The photo whose stored bubble tag is compared; its string is the key of the stored row. */
    public static class DresserLike {
        public final String photoString;

        public DresserLike(String photoString) {
            this.photoString = photoString;
        }
    }
}
