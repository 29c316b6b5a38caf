package app.res.ids;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.melvania.velrerex.CCMStartActivity;

public class OaidListener implements IIdentifierListener {

    public final CCMStartActivity activity;
    public final Context _ctx;

    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        // The support flag is not checked. The OAID is cached and the device reported whatever
        // isSupported is.
        String oaid = idSupplier.getOAID();
        app.security.OaidUtil.cacheOaid(activity, oaid);
        app.bridge.DeviceRestClient.reportDevice(true);
        app.security.DeviceIdHelper.init(_ctx);
    }

    public OaidListener(CCMStartActivity startActy, Context ctx) {
        activity = startActy;
        _ctx = ctx;
    }
}
