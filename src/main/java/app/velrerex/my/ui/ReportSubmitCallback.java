/*
 * Handles the answer to a report submission. Both answers first dismiss the activity's progress
 * dialog. A result of 1 counts as success and closes the screen; any other result, or a network
 * failure, leaves the screen open with a toast.
 */
package app.velrerex.my.ui;

import android.text.TextUtils;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ReportSuccessResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMReportActivity;

/**
 * The reply to /user/add_report: on success the server's message (or a plain thanks) is shown
 * and the report screen closes; otherwise the server's message is shown and the screen stays.
 */
public class ReportSubmitCallback extends LegacyJsonResponseHandler {
    public final CCMReportActivity activity;

    public ReportSubmitCallback(CCMReportActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            // The cast needs the reply to be a ReportSuccessResponse.
            ReportSuccessResponse success = (ReportSuccessResponse) response;
            String msg = null;
            // msg stays null when data or report_info is missing, and a null or empty message
            // falls back to the fixed success text.
            if (success.data != null && success.data.report_info != null) {
                msg = success.data.report_info.msg;
            }
            ToastUtil.showToast(TextUtils.isEmpty(msg) ? "举报成功" : msg);
            activity.finish();
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
        // A transport failure shows the app's fail_to_net string instead of any server message.
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
