/*
 * Gets and caches the device's OAID. getOaid first uses a cached preference value longer than two
 * characters, then the value already in DeviceIdentifier, then the ID library's holder. If all of
 * these are empty, it starts a fetch through OaidGetter. initOaid reports a cached value directly
 * to a listener and otherwise calls MdidSdkHelper.InitSdk. initMdid registers the ID library at
 * most once.
 */
package app.security;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.melvania.velrerex.MainApplication;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

public class OaidUtil {
    public static boolean inited;

    /**
     * An IdSupplier that returns only a stored OAID; the AAID and VAID are always null.
     */
    public static class OaidSupplier implements IdSupplier {
        public String oaid;

        public OaidSupplier(String oaid) {
            this.oaid = oaid;
        }

        @Override // com.bun.supplier.IdSupplier
        public String getAAID() {
            return null;
        }

        @Override // com.bun.supplier.IdSupplier
        public String getOAID() {
            return this.oaid;
        }

        @Override // com.bun.supplier.IdSupplier
        public String getVAID() {
            return null;
        }

        @Override // com.bun.supplier.IdSupplier
        public boolean isSupported() {
            return false;
        }
    }

    /**
     * Returns null when the context is null or no value has been cached.
     */
    public static String readCachedOaid(Context context) {
        if (context != null) {
            return context.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE).getString("phone_oaid", null);
        }
        return null;
    }

    public static void cacheOaid(Context context, String oaid) {
        // Empty values are never written, so an existing cached OAID is never blanked. commit
        // writes the value synchronously.
        if (!TextUtils.isEmpty(oaid) && context != null) {
            context.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE).edit().putString("phone_oaid", oaid).commit();
        }
    }

    public static void initMdid(Application application) {
        // Double-checked lock on DeviceIdentifier.class, so callers racing here register the
        // library only once.
        if (!DeviceIdentifier.registered && application != null) {
            synchronized (DeviceIdentifier.class) {
                if (!DeviceIdentifier.registered) {
                    com.github.gzuliyujiang.oaid.DeviceID.register(application, false, null);
                    DeviceIdentifier.registered = true;
                }
            }
        }
        // inited becomes true after any call, even one with a null application, so getOaid never
        // calls initMdid again.
        inited = true;
    }

    public static void initOaid(Context context, boolean logOn, IIdentifierListener listener) {
        String oaid = getOaid(context);
        // A cached OAID is reported as supported without starting the SDK. Otherwise the listener
        // is answered by MdidSdkHelper.InitSdk.
        if (!TextUtils.isEmpty(oaid)) {
            listener.OnSupport(true, new OaidSupplier(oaid));
        } else {
            MdidSdkHelper.InitSdk(context, logOn, listener);
        }
    }

    public static String getOaid(Context context) {
        String readCachedOaid = readCachedOaid(context);
        // Cached values of two characters or fewer are ignored. For example, "ab" falls through to
        // the library lookup.
        if (!TextUtils.isEmpty(readCachedOaid) && readCachedOaid.length() > 2) {
            return readCachedOaid;
        }
        if (!inited) {
            initMdid(MainApplication.instance);
        }
        if (TextUtils.isEmpty(DeviceIdentifier.oaid)) {
            synchronized (DeviceIdentifier.class) {
                // Checked again inside the lock, so only one thread reads the holder and starts a
                // fetch.
                if (TextUtils.isEmpty(DeviceIdentifier.oaid)) {
                    String oaid = com.github.gzuliyujiang.oaid.DeviceID.Holder.INSTANCE.oaid;
                    // A null value from the holder is stored as an empty string.
                    DeviceIdentifier.oaid = oaid == null ? "" : oaid;
                    if (DeviceIdentifier.oaid == null || DeviceIdentifier.oaid.length() == 0) {
                        // The result arrives through OaidGetter. Unless that callback has set
                        // DeviceIdentifier.oaid before this method returns, the caller receives an
                        // empty string.
                        com.github.gzuliyujiang.oaid.DeviceID.getOAID(context, new OaidGetter());
                    }
                }
            }
        }
        // Ensures the method never returns null.
        if (DeviceIdentifier.oaid == null) {
            DeviceIdentifier.oaid = "";
        }
        return DeviceIdentifier.oaid;
    }
}
