/*
 * On a playback error, hands the video file to another app that can view it and closes this
 * screen. If starting that app throws, a short toast reports the failure instead and the screen
 * stays open.
 */
package app.media.trim.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.media.WatchVideoActivity;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final WatchVideoActivity activity;

    public VideoErrorListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The stored path is turned into a file URI, and the intent is typed as 3gp video
            // whatever the file's real format.
            Uri uri = Uri.parse("file://" + activity.videoPath);
            intent.setDataAndType(uri, "video/3gp");
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            Toast.makeText(activity, R.string.look_video_fail, Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
