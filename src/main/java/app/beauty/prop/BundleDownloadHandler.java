/*
 * FileAsyncHttpResponseHandler whose callbacks read manager.callback afresh each time, so events
 * go to whichever callback the manager holds at that moment. Progress arrives as a percentage;
 * success reports 100 and then applies the effect. Failure removes the partial file and reports
 * through CustomPropCallbackTask.
 */
package app.beauty.prop;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

/**
 * Saves a downloaded prop bundle (or config) into its file under fileSavePath and reports to the
 * manager's current callback: progress while it arrives, and a failure for the tab and key. A
 * finished prop bundle (one with a key) is applied at once; a failed download leaves no file.
 */
public class BundleDownloadHandler extends FileAsyncHttpResponseHandler {
    public final boolean overwrite;
    public final String fileSavePath;
    public final int tabId;
    public final BeautyPropManager manager;
    public final Context context;
    public final String key;

    public BundleDownloadHandler(File file, boolean overwrite, String fileSavePath, int tabId, BeautyPropManager manager, Context context, String key) {
        // The false asks the library not to append, so each download writes the file from its
        // start.
        super(file, false);
        this.overwrite = overwrite;
        this.fileSavePath = fileSavePath;
        this.tabId = tabId;
        this.manager = manager;
        this.context = context;
        this.key = key;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        PropHelper.DownloadCallback callback = manager.callback;
        // An unknown or zero total skips the report, which keeps the division below from dividing
        // by zero.
        if (callback != null && totalSize > 0) {
            // Computed in long before the cast: 512 of 2048 bytes gives 25.
            callback.onProgress(tabId, key, (int) (bytesWritten * 100 / totalSize));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        PropHelper.DownloadCallback callback = manager.callback;
        if (callback != null) {
            callback.onProgress(tabId, key, 100);
        }
        // A config download has no key, so it only reports 100 and applies nothing.
        if (key != null && context != null) {
            manager.applyFilterEffect(context, tabId, key);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
        // Runs on the calling thread before onFailure returns.
        new CustomPropCallbackTask(manager, tabId, key).run();
    }
}
