/*
 * Runnable that posts a prepared parameter map to /user/add_report and routes the reply to
 * ReportSubmitCallback as a ReportSuccessResponse.
 */
package app.velrerex.my.ui;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.ReportSuccessResponse;
import com.melvania.velrerex.my.activity.CCMReportActivity;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;

import java.util.HashMap;

public final class ReportSubmitTask implements Runnable {
    public final CCMReportActivity reportActivity;
    /**
     * The map is kept by reference, so the request is built from its contents as they stand when
     * run() executes, not when the task is created.
     */
    public final HashMap params;

    @Override
    public final void run() {
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/add_report"), new RequestParams(this.params), new ReportSubmitCallback(this.reportActivity, ReportSuccessResponse.class));
    }

    public ReportSubmitTask(CCMReportActivity activity, HashMap params) {
        this.reportActivity = activity;
        this.params = params;
    }
}
