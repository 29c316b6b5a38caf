/*
 * Picks one identifier provider from the device manufacturer and drives it through a fixed
 * sequence of calls. The constructor maps the upper-cased Build.MANUFACTURER name to a numeric
 * code kept in the static ToastUtil.manufacturerCode, and a switch turns that code into a
 * provider. fetchOaid then calls loadProvider, calls isSupported only when loading succeeded, and
 * calls getOaid only when isSupported did. Each outcome is recorded in the manager's fields.
 */
package app.oaid.provider;

import android.content.Context;
import android.os.Build;
import app.util.ToastUtil;

public class OaidManager {

    public static OaidManager mInstance;
    /**
     * provider
     */
    public OaidProvider mProvider;
    /**
     * supported
     */
    public boolean mSupported;
    /**
     * has oaid
     */
    public boolean mHasOaid;
    public Context mAppContext;

    public OaidManager() {
        // Each check is independent, but the names are distinct, so at most one assigns the code;
        // the code is a static field in another class.
        String manufacturerName = Build.MANUFACTURER.toUpperCase();
        if (manufacturerName.equals("SAMSUNG")) {
            ToastUtil.manufacturerCode = 10;
        }
        if (manufacturerName.equals("XIAOMI")) {
            ToastUtil.manufacturerCode = 5;
        }
        if (manufacturerName.equals("BLACKSHARK")) {
            ToastUtil.manufacturerCode = 4;
        }
        if (manufacturerName.equals("IQOO")) {
            ToastUtil.manufacturerCode = 1;
        }
        if (manufacturerName.equals("OPPO")) {
            ToastUtil.manufacturerCode = 0;
        }
        if (manufacturerName.equals("VIVO")) {
            ToastUtil.manufacturerCode = 2;
        }
        if (manufacturerName.equals("HONOR")) {
            ToastUtil.manufacturerCode = 6;
        }
        if (manufacturerName.equals("MEIZU")) {
            ToastUtil.manufacturerCode = 9;
        }
        if (manufacturerName.equals("REDMI")) {
            ToastUtil.manufacturerCode = 3;
        }
        if (manufacturerName.equals("HUA_WEI")) {
            ToastUtil.manufacturerCode = 7;
        }
        if (manufacturerName.equals("HUAWEI")) {
            ToastUtil.manufacturerCode = 8;
        }
        // If no name matched, the switch uses whatever ToastUtil.manufacturerCode already held. A value
        // outside 0 to 10 leaves mProvider null, and fetchOaid then returns null.
        OaidProvider provider = null;
        // Several codes share one provider: 1 and 2, 3 to 5, and 6 to 8 each map to a single
        // class. For example, code 4 yields ReflectionOaidProvider.
        switch (ToastUtil.manufacturerCode) {
            // samsung
            case 10:
                provider = new SamsungOaidProvider();
                break;
            // oppo
            case 0:
                provider = new OppoOaidProvider();
                break;
            case 1:
            case 2:
                provider = new VivoOaidProvider();
                break;
            case 3:
            case 4:
            case 5:
                provider = new ReflectionOaidProvider();
                break;
            case 6:
            case 7:
            case 8:
                provider = new HuaweiOaidProvider();
                break;
            case 9:
                provider = new MeizuOaidProvider();
                break;
        }
        mProvider = provider;
    }

    /**
     * manager must be non-null, because it is dereferenced before any guard. The application
     * context is stored only when a provider exists, and a null context keeps the one stored by an
     * earlier call.
     */
    public static String fetchOaid(OaidManager manager, Context context) {
        OaidManager oaidManager = manager;
        if ((null != manager.mProvider) && (null != context)) {
            manager.mAppContext = context.getApplicationContext();
        }
        boolean sup = false;
        try {
            if ((null != oaidManager.mAppContext) && (null != oaidManager.mProvider)) {
                sup = oaidManager.mProvider.loadProvider(oaidManager.mAppContext);
            }
        } catch (Throwable e) {

        }
        // mHasOaid is rewritten only when loading succeeds; otherwise it keeps its earlier value,
        // and that value gates the getOaid call below.
        oaidManager.mSupported = sup;
        if (sup) {
            oaidManager.mHasOaid = oaidManager.mProvider.isSupported(oaidManager.mAppContext);
        }
        String oaid = null;
        try {
            if ((null != oaidManager.mAppContext) && (null != oaidManager.mProvider)) {
                if (oaidManager.mHasOaid) {
                    oaid = oaidManager.mProvider.getOaid(oaidManager.mAppContext);
                }
            }
        } catch (Throwable e) {

        }
        // Null when no provider was chosen, when loading or the support check failed, or when the
        // provider threw.
        return oaid;
    }
}
