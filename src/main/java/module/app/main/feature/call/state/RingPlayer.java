/*
 * Eager singleton whose play() starts CallStateManager's RING sound.
 */
package module.app.main.feature.call.state;

import app.avchat.ui.CallStateManager;

/**
 * Plays the ring of an incoming call through the call state manager's sound player.
 */
public class RingPlayer {

    public enum RingType {
        /** Ring of an incoming video pairing call. */
        VIDEO_PA_RING
    }

    private static final RingPlayer INSTANCE = new RingPlayer();

    public static RingPlayer getInstance() {
        return INSTANCE;
    }

    public void play(RingType type) {
        // The type argument is not read: every RingType plays the manager's RING.
        CallStateManager.getInstance().play(CallStateManager.RingType.RING);
    }
}
