/*
 * Receives the identifier-supplier callback and publishes the result in static fields: oaid is
 * replaced only when support is reported and the value is non-empty, and finished is set
 * afterwards in every case.
 */
package app.core.async;

import android.text.TextUtils;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.concurrent.atomic.AtomicBoolean;

public class OaidListener implements IIdentifierListener {

    public static String oaid = "";
    public static boolean oaidValid = false;
    public static AtomicBoolean finished = new AtomicBoolean(false);

    public interface OaidCallback{
    }

    public OaidCallback listener;

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        String oaidTmp = _supplier.getOAID();
        String vaidTmp = _supplier.getVAID();
        String aaidTmp = _supplier.getAAID();

        oaidValid = isSupport && !TextUtils.isEmpty(oaidTmp);

        if (oaidValid) {
            oaid = oaidTmp;
        }

        // Set last, so a thread that sees finished as true also sees the oaid and oaidValid
        // writes.
        finished.set(true);
    }
}
