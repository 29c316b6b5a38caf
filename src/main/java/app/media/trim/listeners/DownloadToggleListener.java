/*
 * Toggles a video download in WatchVideoActivity on each click by reading and writing the
 * activity's download flag and pending download handle. It then refreshes the download icon to
 * match.
 */
package app.media.trim.listeners;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.media.WatchVideoActivity;

public class DownloadToggleListener implements View.OnClickListener {
    public final WatchVideoActivity activity;

    public DownloadToggleListener(WatchVideoActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        if (activity.downloading) {
            // When the flag is true but the handle is null, nothing changes: the flag stays true
            // and the icon keeps the pause image.
            if (activity.downloadFuture != null) {
                activity.downloadFuture.abort();
                activity.downloadFuture = null;
                activity.downloading = false;
            }
        } else {
            activity.startDownload();
        }
        // The icon is chosen after the branch so that it reflects the flag as the abort or
        // startDownload left it.
        activity.downloadIcon.setImageResource(activity.downloading ? R.drawable.nim_icon_download_pause : R.drawable.nim_icon_download_resume);
    }
}
