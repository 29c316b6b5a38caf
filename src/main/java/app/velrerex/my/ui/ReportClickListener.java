/*
 * Runs when the report confirmation is clicked. It closes the dialog, shows loading, and then
 * either uploads the chosen image or submits the report straight away. With an image,
 * ReportUploadCallback submits the report later, and only after a successful upload.
 */
package app.velrerex.my.ui;

import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.bean.http.ReportResponse;
import com.melvania.velrerex.my.activity.CCMReportActivity;

import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.core.async.FileUploader;
import app.config.ServerUrls;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;

import java.io.File;
import java.util.HashMap;

/**
 * Dismisses the dialog and submits the report, uploading the attached image first when there is one.
 */
public final class ReportClickListener implements View.OnClickListener{
    public final CCMReportActivity activity;
    public final MessageDialog dialog;
    public final ReportResponse.ReportContent content;

    public ReportClickListener(final CCMReportActivity activity, final MessageDialog dialog, final ReportResponse.ReportContent content) {
      this.activity = activity;
      this.dialog = dialog;
      this.content = content;
    }

    @Override
    public final void onClick(final View v) {
      dialog.dismiss();
      // The report id is the content's rid as a string. It is carried into the upload callback so
      // the deferred submit uses the same id.
      String reportId = "" + content.getRid();
      activity.loading();
      // A null or empty image path means no attachment, so the upload step is skipped.
      if (!TextUtils.isEmpty(activity.imgFilePath)) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", "" + LoginManager.getInstance().getVersionCode());
        params.put("type", "pic");
        FileUploader uploader = FileUploader.getInstance();
        // The uploader is a shared instance, so its callback is set right before each upload to
        // route this upload's result to this report.
        uploader.callback = new ReportUploadCallback(activity, reportId);
        // The second argument joins the current time in milliseconds with the session uid; for
        // example, 1000 and 42 give "100042".
        uploader.upload(new File(activity.imgFilePath),
                System.currentTimeMillis() + String.valueOf(SessionState.getInstance().uid), "file",
                ServerUrls.getUploadUrl(), params, "image/jpeg", 3000);
      } else {
        activity.submitReport(reportId);
      }
    }
}
