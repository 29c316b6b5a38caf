/*
 * Turns the image upload result into the next step of the report flow. A parsed success leads to
 * activity.submitReport with the stored report id, and a failure shows a toast. Progress and
 * finish events are ignored, so onResult alone drives the flow.
 */
package app.velrerex.my.ui;

import com.google.gson.Gson;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.UploadFileResponse;
import com.melvania.velrerex.my.activity.CCMReportActivity;

import app.core.async.FileUploader;
import app.util.ToastUtil;

/**
 * Handles the upload result of a report image; submits the report once the upload succeeds, reports errors.
 */
public class ReportUploadCallback implements FileUploader.CallbackHolder {
    public final CCMReportActivity activity;
    public final String reportId;

    public ReportUploadCallback(final CCMReportActivity activity, final String reportId) {
        this.activity = activity;
        this.reportId = reportId;
    }

    @Override
    public void onProgress(final int totalBytes) {

    }

    @Override
    public void onFinish(final int totalBytes) {

    }

    @Override
    public void onResult(int status, String content) {
        // Status 5 is the only status whose content is parsed as JSON; any other status shows the
        // raw content as a toast.
        if (status == 5) {
            Gson gson = new Gson();
            // The parsed response is stored on the activity, so it stays readable there after this
            // call.
            activity.uploadResponse = gson.fromJson(content, UploadFileResponse.class);

            // Gson returns null for empty content, and that case is reported as a network failure.
            if (null == activity.uploadResponse) {
                ToastUtil.showToast(activity.getResources().getString(R.string.fail_to_net));
            } else {
                if (activity.uploadResponse.getResult() == 1) {
                    activity.submitReport(reportId);
                } else {
                    // Any result other than 1 closes the progress dialog and shows the server's
                    // message.
                    activity.dismissProgerssDialog();
                    ToastUtil.showToast(activity.uploadResponse.getMsg());
                }
            }
        } else {
            ToastUtil.showToast(content);
        }
    }
}
