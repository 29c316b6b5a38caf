/*
 * Answers every cancellation poll of a Qiniu upload with false; it holds no state, so the one
 * shared instance serves every upload.
 */
package app.rn.bridge;

import com.qiniu.android.storage.UpCancellationSignal;

/**
 * Upload cancellation signal that never cancels, shared through a single instance.
 */
public final class NeverCancelledSignal implements UpCancellationSignal {
    public static final app.rn.bridge.NeverCancelledSignal instance = (new app.rn.bridge.NeverCancelledSignal());

    @Override
    final public boolean isCancelled() {
        return false;
    }
}
