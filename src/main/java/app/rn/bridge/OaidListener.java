/*
 * Handles the identifier SDK's reply. It reads the OAID from the supplier and caches it through
 * the home activity. It then sends a device report and initialises the device-id helper, in that
 * order.
 */
package app.rn.bridge;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.melvania.velrerex.rn.CCMHomeActivity;

import app.security.DeviceIdHelper;
import app.security.OaidUtil;
import app.bridge.DeviceRestClient;

public class OaidListener implements IIdentifierListener {

    public final CCMHomeActivity activity;

    public final Context context;

    public OaidListener(CCMHomeActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        // These steps run the same way whatever isSupported says. idSupplier is dereferenced
        // directly, so it must not be null.
        String oaid = idSupplier.getOAID();
        OaidUtil.cacheOaid(activity,oaid);
        DeviceRestClient.reportDevice(true);
        DeviceIdHelper.init(context);
    }
}
