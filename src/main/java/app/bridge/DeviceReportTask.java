/*
 * Background step of a device report that had no OAID: run asks OaidUtil for the identifier and
 * hands it an OaidListener that carries this task's MAC and params on to the final post.
 */
package app.bridge;

import android.content.Context;

import java.util.HashMap;

import app.security.OaidUtil;

public class DeviceReportTask implements Runnable {

    public final String mac;
    public final HashMap params;

    public DeviceReportTask(String mac, HashMap params) {
        this.mac = mac;
        this.params = params;
    }

    @Override
    public void run() {
        Context appContext = DeviceRestClient.getAppContext();
        OaidListener listener = new OaidListener(this);
        OaidUtil.initOaid(appContext, true,listener);
    }
}
