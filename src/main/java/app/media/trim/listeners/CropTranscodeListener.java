/*
 * Handles the first, trimming save and, when it succeeds, starts a second transcode that crops,
 * downsizes and re-encodes the trimmed file. The on-screen crop rectangle is mapped into the
 * video's displayed pixel space with rotation taken into account. That area is clamped to the
 * frame and scaled to a target size. Results of the second pass go to CropResultListener along
 * with the target size, and progress and failure are shown through the activity's progress dialog.
 */
package app.media.trim.listeners;

import android.graphics.Rect;

import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import app.util.ToastUtil;

import java.io.File;

/**
 * 视频剪辑结果回调，成功后进行裁剪压缩。
 */
public class CropTranscodeListener implements PLVideoSaveListener {

    public final CCMVideoCropTrimActivity activity;

    public CropTranscodeListener(CCMVideoCropTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(final float progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.updateProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                ToastUtil.showToast("视频剪辑失败：" + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                // Removes any earlier output at the fixed transcode path before writing there, and
                // ignores errors raised while deleting.
                try {
                    File tmp = new File(CCMVideoCropTrimActivity.TRANSCODED_PATH);
                    if (tmp.exists()) {
                        tmp.delete();
                    }
                } catch (Exception e) {
                }

                // 裁剪完成后，转码成1000Kbps
                activity.transcoder = new PLShortVideoTranscoder(activity, path, CCMVideoCropTrimActivity.TRANSCODED_PATH);
                if (activity.transcoder != null) {
                    // The crop rectangle and the source rectangle are both in view pixels, and the
                    // ratio between them is what maps a crop onto video pixels.
                    Rect crop = activity.cropView.getCropRect();
                    Rect view = activity.cropView.getSrcRect();

                    int displayWidth;
                    int displayHeight;
                    int rotation = activity.mediaFile.getVideoRotation();
                    // A rotation other than 0 or 180, such as 90, swaps the axes: a 1920x1080
                    // video rotated by 90 is treated as 1080 wide and 1920 tall.
                    if (rotation != 0 && rotation != 180) {
                        displayWidth = activity.videoHeight;
                        displayHeight = activity.videoWidth;
                    } else {
                        displayWidth = activity.videoWidth;
                        displayHeight = activity.videoHeight;
                    }

                    // Multiplying before dividing keeps integer precision. For example, crop.left
                    // 100 in a 540-wide view over a 1080-wide display gives x = 200.
                    int x = crop.left * displayWidth / view.width();
                    int y = crop.top * displayHeight / view.height();
                    int width = crop.width() * displayWidth / view.width();
                    int height = crop.height() * displayHeight / view.height();

                    // A side that overflows the frame is cut to the frame and the other side is
                    // set equal to it, so the clip area becomes square.
                    if (width > displayWidth) {
                        width = displayWidth;
                        height = displayWidth;
                    }
                    if (height > displayHeight) {
                        height = displayHeight;
                        width = displayHeight;
                    }

                    int targetWidth;
                    int targetHeight;
                    // Landscape clips are capped at 720 wide and all others at 1080 tall, keeping
                    // the aspect ratio. So 1920x1080 becomes 720x405, while 1080x1080 stays
                    // 1080x1080.
                    if (width > height) {
                        targetWidth = Math.min(width, 720);
                        targetHeight = (targetWidth * height) / width;
                    } else {
                        targetHeight = Math.min(height, 1080);
                        targetWidth = (targetHeight * width) / height;
                    }

                    // Caps the output at 20 frames per second.
                    activity.transcoder.setMaxFrameRate(20);
                    activity.transcoder.setClipArea(x, y, width, height);
                    // The dialog is shown again only if the transcoder accepts the job; otherwise
                    // a failure toast appears.
                    if (activity.transcoder.transcode(targetWidth, targetHeight, 1000000,
                            new CropResultListener(activity, targetWidth, targetHeight))) {
                        activity.progressDialog.progressText.setText("视频压缩中...");
                        activity.progressDialog.show();
                    } else {
                        ToastUtil.showToast("视频压缩失败！");
                    }
                }
            }
        });
    }
}
