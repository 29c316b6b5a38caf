/*
 * Receives progress and results of the compression pass that TrimResultCallback starts after a
 * trim, updating the shared progress dialog on the UI thread. On success it returns the compressed
 * file to the caller of CCMVideoTrimActivity as an OK result and closes that activity.
 */
package app.media.trim.listeners;

import android.app.Activity;
import android.content.Intent;

import com.melvania.velrerex.biz.media.CCMVideoTrimActivity;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import app.support.Logger;
import app.util.ToastUtil;

import java.util.Objects;

public class VideoCompressListener implements PLVideoSaveListener {
    public final CCMVideoTrimActivity activity;
    /**
     * Target dimensions chosen by TrimResultCallback, echoed back in the result extras.
     */
    public final int width;
    public final int height;

    public VideoCompressListener(CCMVideoTrimActivity ctx, int w, int h) {
        this.activity = ctx;
        this.width = w;
        this.height = h;
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mCircleProgressDialog.updateProgress((int) (100 * percentage));
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mCircleProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        // requireNonNull throws NullPointerException on the callback thread when Logger.instance
        // is null, before any UI work is posted.
        Objects.requireNonNull(Logger.instance);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mCircleProgressDialog.dismiss();
                ToastUtil.showToast("视频压缩失败:" + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String trimmedPath) {
        Objects.requireNonNull(Logger.instance);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mCircleProgressDialog.dismiss();
                Intent ret = new Intent();
                ret.putExtra("path", trimmedPath);
                // The duration is the selected trim range, endMs minus startMs; for example, 3000
                // to 18000 gives 15000.
                ret.putExtra("duration", activity.endMs - activity.startMs);
                ret.putExtra("width", width);
                ret.putExtra("height", height);
                // The result is set before the activity finishes so that the caller receives it.
                activity.setResult(Activity.RESULT_OK, ret);
                CCMVideoTrimActivity.stopPlayerAndFinish(activity);
                activity.finish();
            }
        });
    }
}
