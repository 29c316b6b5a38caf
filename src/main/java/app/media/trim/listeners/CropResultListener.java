/*
 * Receives progress and outcome callbacks from the final compression transcode and applies them on
 * the activity's main thread. Progress drives the dialog. Cancellation and failure dismiss it, and
 * failure also shows the error code. Success returns the output path, clip duration and output
 * size to the caller, then releases the player and finishes.
 */
package app.media.trim.listeners;

import android.app.Activity;
import android.content.Intent;

import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import app.util.ToastUtil;

/**
 * 视频裁剪转码后的结果回调。
 */
public class CropResultListener implements PLVideoSaveListener {
    public final CCMVideoCropTrimActivity activity;
    /**
     * These are the output dimensions the transcode was started with, and they are only echoed
     * back in the result intent.
     */
    public final int width;
    public final int height;

    public CropResultListener(CCMVideoCropTrimActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onProgressUpdate(final float progress) {
        // 进度
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scales by 100 and truncates, so 0.457 shows as 45.
                activity.progressDialog.updateProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                ToastUtil.showToast("视频压缩失败:" + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("path", path);
                // The duration is the selected span, so a range from 3000 to 18000 ms gives 15000.
                intent.putExtra("duration", activity.endMs - activity.startMs);
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                // The result is set before finish so that the calling screen receives it.
                activity.setResult(Activity.RESULT_OK, intent);
                CCMVideoCropTrimActivity.releasePlayer(activity);
                activity.finish();
            }
        });
    }
}
