/*
 * Receives the upload result and picks the next step. HTTP 200 sets authRequired and moves on to
 * submitVideoShow. Any other status, or an exception on that path, dismisses the progress dialog,
 * clears authRequired and shows a resubmit toast.
 */
package app.videoshow.listeners;

import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.Objects;

import org.json.JSONObject;

import app.util.ToastUtil;

public final class UploadCompletionHandler implements UpCompletionHandler {
    public final CCMVideoShowActivity activity;

    public UploadCompletionHandler(CCMVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void complete(String key, ResponseInfo responseInfo, JSONObject response) {
        CCMVideoShowActivity videoShowActivity = this.activity;
        Objects.requireNonNull(videoShowActivity);
        String s = "key:" + key + ",\r\n info:" + responseInfo + ",\r\n res:" + response;
        // A null ResponseInfo takes neither branch, so the progress dialog stays up and no toast
        // appears.
        if (responseInfo != null) {
            try {
                if (responseInfo.statusCode == 200) {
                    videoShowActivity.authRequired = true;
                    videoShowActivity.submitVideoShow();
                } else {
                    videoShowActivity.dismissProgerssDialog();
                    videoShowActivity.authRequired = false;
                    ToastUtil.showToast("提交失败，请重新提交");
                }
            } catch (Exception e) {
                videoShowActivity.dismissProgerssDialog();
                videoShowActivity.authRequired = false;
                ToastUtil.showToast("提交失败，请重新提交");
                e.printStackTrace();
            }
        }
    }
}
