/*
 * Fills the report screen's list from the server. On result 1 with a non-empty list, the items are
 * appended to the activity's reports and the adapter is refreshed. Other results show the server
 * message, and a network failure shows fail_to_net.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ReportResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMReportActivity;

public class ReportListHandler extends LegacyJsonResponseHandler {
    public final CCMReportActivity reportActivity;

    public ReportListHandler(CCMReportActivity activity, Class cls) {
        super(cls);
        this.reportActivity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this.reportActivity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            ReportResponse reportResponse = (ReportResponse) httpBaseResponse;
            if (reportResponse.getData() != null && reportResponse.getData().getList() != null && reportResponse.getData().getList().size() > 0) {
                // Items are appended, not replaced, so a second successful load adds its entries
                // after the first; a null or empty list skips the refresh.
                this.reportActivity.reports.addAll(reportResponse.getData().getList());
                this.reportActivity.reportAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast(httpBaseResponse.getMsg());
        }
    }
}
