/*
 * Sends the device-activation report that had to wait for an OAID. run posts the params map
 * collected by the report task to the given URL; either outcome clears DeviceRestClient's
 * in-progress flag, and success also persists the reported state.
 */
package app.bridge;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class DeviceActiveRunnable implements Runnable {

    public final OaidListener oaidListener;
    public final String url;

    public DeviceActiveRunnable(OaidListener oaidListener, String url) {
        this.oaidListener = oaidListener;
        this.url = url;
    }

    @Override
    public void run() {
        // The params map is wrapped as it is, without signParams, just as reportDevice's own
        // direct post does.
        DeviceRestClient.httpClient.post(url, new RequestParams(oaidListener.reportTask.params), new LegacyJsonResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(final Throwable e) {
                DeviceRestClient.deviceReporting = false;
            }

            @Override
            public void onSuccess(final HttpBaseResponse responseBean) {
                DeviceRestClient.deviceReporting = false;
                DeviceRestClient.saveDeviceReported(true);
            }
        });

    }
}
