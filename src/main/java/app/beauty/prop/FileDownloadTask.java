/*
 * Starts one bundle download when run. It sends a GET with empty parameters to the stored URL
 * through DeviceRestClient and hands the response to a BundleDownloadHandler. That handler is
 * built from the same target file, overwrite flag, save path, tab id, manager, context and key.
 * Every value is fixed at construction, so a task describes exactly one download.
 */
package app.beauty.prop;

import android.content.Context;

import app.bridge.DeviceRestClient;

import com.loopj.android.http.RequestParams;

import java.io.File;

public final class FileDownloadTask implements Runnable {
    public final String url;
    public final File file;
    public final boolean overwrite;
    public final String fileSavePath;
    public final int tabId;
    public final BeautyPropManager manager;
    public final Context context;
    public final String key;

    public FileDownloadTask(String url, File file, boolean overwrite, String fileSavePath, int tabId, BeautyPropManager manager, Context context, String key) {
        this.url = url;
        this.file = file;
        this.overwrite = overwrite;
        this.fileSavePath = fileSavePath;
        this.tabId = tabId;
        this.manager = manager;
        this.context = context;
        this.key = key;
    }

    @Override
    public final void run() {
        DeviceRestClient.get(url, new RequestParams(), new BundleDownloadHandler(file, overwrite, fileSavePath, tabId, manager, context, key));
    }
}
