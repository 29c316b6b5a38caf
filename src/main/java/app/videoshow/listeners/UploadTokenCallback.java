/*
 * Handles the reply that carries an upload token and starts the video upload. With result 1 it
 * builds an UploadManager, derives an object key from the session uid and the current time, and
 * stores that key on the activity. It then uploads localVideoPath as video/mp4, and
 * UploadCompletionHandler takes over from there. Any other outcome dismisses the progress dialog
 * and shows a toast.
 */
package app.videoshow.listeners;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.GetQiniuUploadTokenResponse;
import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;

import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Objects;

public class UploadTokenCallback extends LegacyJsonResponseHandler {
    public final CCMVideoShowActivity activity;

    public UploadTokenCallback(CCMVideoShowActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Base failure handling runs first, then the dialog is dismissed so the screen is usable
        // again.
        super.onFailure(throwable);
        this.activity.dismissProgerssDialog();
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // When the response is null, the network failure message is shown after the dialog is dismissed.
        if (httpBaseResponse == null || 1 != httpBaseResponse.getResult()) {
            this.activity.dismissProgerssDialog();
            ToastUtil.showToast(httpBaseResponse == null ? this.activity.getString(R.string.fail_to_net) : httpBaseResponse.getMsg());
            return;
        }
        String uptoken = ((GetQiniuUploadTokenResponse) httpBaseResponse).getData().getUptoken();
        CCMVideoShowActivity videoShowActivity = this.activity;
        int i = CCMVideoShowActivity.defaultIndex;
        Objects.requireNonNull(videoShowActivity);
        // A fresh UploadManager with default configuration is created for each token reply.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().build());
        String localPath = videoShowActivity.localVideoPath;
        // The object key is the session uid followed by the current time in milliseconds, e.g.
        // uid 7 at 1700000000000 gives "71700000000000"; the activity keeps it for the submit
        // step.
        videoShowActivity.uploadedVideoUrl = "" + SessionState.getInstance().uid + System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        // The upload gets no extra parameters, the video/mp4 mime type, and the shared no-op
        // progress and never-cancel handlers.
        UploadOptions uploadOptions = new UploadOptions(params, "video/mp4", true, UploadProgressLogger.INSTANCE, UploadCancelSignal.INSTANCE);
        // The progress dialog stays open here. UploadCompletionHandler dismisses it on failure; on
        // success the flow goes on to submitVideoShow.
        uploadManager.put(localPath, videoShowActivity.uploadedVideoUrl, uptoken, new UploadCompletionHandler(videoShowActivity), uploadOptions);
    }
}
