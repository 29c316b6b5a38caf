/*
 * Receives progress and results of a video trim for CCMVideoTrimActivity. On success it deletes
 * the previous transcode output and scales the trimmed video. A landscape video is set to 720
 * wide; any other shape, square included, is set to 1080 tall. It then starts a compression pass
 * whose results go to VideoCompressListener. Most handling is posted to the UI thread because it
 * touches the shared progress dialog.
 */
package app.media.trim.listeners;

import com.melvania.velrerex.biz.media.CCMVideoTrimActivity;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import app.config.StoragePaths;
import app.util.ToastUtil;

import java.io.File;

public class TrimResultCallback implements PLVideoSaveListener {
    public final CCMVideoTrimActivity activity;

    public TrimResultCallback(CCMVideoTrimActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reported fraction becomes a whole percent by truncation; for example, 0.457
                // gives 45.
                activity.mCircleProgressDialog.updateProgress((int) (100 * percentage));
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        // Unlike the other callbacks here, the dismissal is not posted to the UI thread.
        activity.mCircleProgressDialog.dismiss();
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mCircleProgressDialog.dismiss();
                ToastUtil.showToast("视频剪辑失败：" + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String srcPath) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mCircleProgressDialog.dismiss();
                //删除旧的输出文件
                try {
                    // The transcode output path is cleared first; any error while deleting is
                    // ignored, and the transcode still goes ahead.
                    File transcoded = new File(StoragePaths.transcodedDir);
                    if (transcoded.exists()) {
                        transcoded.delete();
                    }
                } catch (Exception e) {
                }
                // 压缩
                activity.transcoder = new PLShortVideoTranscoder(activity, srcPath, StoragePaths.transcodedDir);

                int dstWidth = activity.videoWidth;
                int dstHeight = activity.videoHeight;
                // The aspect ratio is kept with integer division: 1920x1080 gives 720x405
                // (1080*720/1920), 1080x1920 gives 607x1080 (1080*1080/1920 = 607.5, truncated),
                // and 1000x1000 gives 1080x1080.
                if (dstWidth > dstHeight) {
                    dstHeight = activity.videoHeight * 720 / dstWidth;
                    dstWidth = 720;
                } else {
                    dstWidth = activity.videoWidth * 1080 / dstHeight;
                    dstHeight = 1080;
                }
                //执行转码操作
                if (activity.transcoder != null) {
                    // Output is capped at 20 frames per second, and VideoCompressListener is given
                    // the final dimensions so that it can return them with the result.
                    activity.transcoder.setMaxFrameRate(20);
                    boolean ret = activity.transcoder.transcode(dstWidth, dstHeight, 1000 * 1000, new VideoCompressListener(activity, dstWidth, dstHeight));
                    // A false return means the transcode did not start, so the dialog is not
                    // reopened and an error toast is shown instead.
                    if (ret) {
                        activity.mCircleProgressDialog.progressText.setText("视频压缩中...");
                        activity.mCircleProgressDialog.show();
                    } else {
                        ToastUtil.showToast("视频压缩失败！");
                    }
                }
            }
        });
    }
}
