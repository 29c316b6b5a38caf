/*
 * Shared progress handler passed to UploadOptions by UploadTokenCallback; it ignores every
 * progress report.
 */
package app.videoshow.listeners;

import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.qiniu.android.storage.UpProgressHandler;

public final class UploadProgressLogger implements UpProgressHandler {
    public static final UploadProgressLogger INSTANCE = new UploadProgressLogger();

    @Override
    public final void progress(String key, double percent) {
        int i = CCMVideoShowActivity.defaultIndex;
    }
}
