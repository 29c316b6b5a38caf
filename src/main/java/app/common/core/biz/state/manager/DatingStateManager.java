/*
 * One process-wide flag, volatile so that a write on one thread is seen at once on others. The
 * dating timeout also clears it.
 */
package app.common.core.biz.state.manager;

/**
 * Whether a video dating screen is open; the dating screen sets it on create and clears it on
 * destroy.
 */
public class DatingStateManager {

    private static final DatingStateManager INSTANCE = new DatingStateManager();

    public volatile boolean inDating = false;

    public static DatingStateManager getInstance() {
        return INSTANCE;
    }

    public void setInDating(boolean inDating) {
        this.inDating = inDating;
    }
}
