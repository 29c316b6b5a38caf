/*
 * Receives the OAID lookup result for a pending device report. It caches the identifier, adds the
 * MAC and OAID to the report's params when they are non-empty, and then hands the post to the main
 * thread through DeviceActiveRunnable.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import app.config.ServerUrls;
import app.security.DeviceIdHelper;
import app.security.OaidUtil;

public class OaidListener implements IIdentifierListener {
    public final DeviceReportTask reportTask;

    public OaidListener(DeviceReportTask reportTask) {
        this.reportTask = reportTask;
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        String oaid = idSupplier.getOAID();
        Context context = DeviceRestClient.getAppContext();

        OaidUtil.cacheOaid(context, oaid);
        DeviceIdHelper.init(context);

        if (reportTask.mac != null && !TextUtils.isEmpty(reportTask.mac)) {
            reportTask.params.put("mac", reportTask.mac);
        }

        if (oaid != null && !TextUtils.isEmpty(oaid)) {
            reportTask.params.put("oaid", oaid);
        }

        String url = ServerUrls.buildHttpsUrl("/trace/get_device");
        String logText = "sendDeviceActiveReported s2 >>> " + url + ", params: " + reportTask.params;

        // The report runs on the main thread rather than inside this callback; the runnable
        // reaches the params through this listener's reportTask.
        new Handler(Looper.getMainLooper()).post(new DeviceActiveRunnable(this,url));
    }
}
