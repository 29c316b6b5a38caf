/*
 * Lazily creates and keeps one DownloadManagerHolder, holding the system DownloadManager taken
 * from the first context passed in; contexts passed on later calls are ignored.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;

public class DownloadManagerHolder {
    public static DownloadManagerHolder instance;
    public DownloadManager downloadManager;

    public DownloadManagerHolder(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        context.getApplicationContext();
    }

    /**
     * A null context on the first call throws NullPointerException in the constructor.
     */
    public static DownloadManagerHolder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManagerHolder(context);
        }
        return instance;
    }
}
