/*
 * Keeps one shared slot for the liveness library, reached through Holder.INSTANCE, which is
 * created when Holder is first used. release holds the instance lock, so of two concurrent calls
 * only the first frees the library; after that the slot is null and later calls do nothing.
 */
package app.resources.util;

import com.sensetime.senseid.sdk.liveness.interactive.AbstractInteractiveLivenessLibrary;

/**
 * Holds the liveness library in use, one for the process; release frees it and forgets it.
 */
public final class LivenessHelper {
    public AbstractInteractiveLivenessLibrary library;

    private LivenessHelper() {
    }

    public synchronized void release() {
        if (library != null) {
            library.release();
            library = null;
        }
    }

    public static final class Holder {
        public static final LivenessHelper INSTANCE = new LivenessHelper();
    }
}
