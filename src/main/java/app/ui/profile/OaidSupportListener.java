/*
 * Reacts to the device identifier SDK's callback by caching the supplied OAID for the stored
 * context and then initializing DeviceIdHelper with that context.
 */
package app.ui.profile;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.melvania.velrerex.login.activity.CCMLoginActivity;

import app.security.DeviceIdHelper;
import app.security.OaidUtil;

public class OaidSupportListener implements IIdentifierListener {

    public final Context context;

    public OaidSupportListener(
	    CCMLoginActivity cmlActivity ,
	    Context context) {

	this.context = context;
    }

    @Override
    public void OnSupport(boolean support, IdSupplier idSupplier) {

	// The OAID is read and cached whatever value the support flag has, and caching happens before
	// DeviceIdHelper.init.
	String oaid = idSupplier.getOAID();
	OaidUtil.cacheOaid(context, oaid);
	DeviceIdHelper.init(context);
    }
}
