/*
 * Shared, stateless cancellation signal for the upload. It always answers false, so an upload
 * started with it is never cancelled through this signal.
 */
package app.videoshow.listeners;

import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.qiniu.android.storage.UpCancellationSignal;

public final class UploadCancelSignal implements UpCancellationSignal {
    public static final UploadCancelSignal INSTANCE = new UploadCancelSignal();

    @Override
    public final boolean isCancelled() {
        int i = CCMVideoShowActivity.defaultIndex;
        return false;
    }
}
