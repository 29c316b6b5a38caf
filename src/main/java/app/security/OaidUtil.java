package app.security;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.melvania.velrerex.MainApplication;

import e.r.a.a.d_2;

public class OaidUtil {
    public static boolean inited;

    public static class OaidSupplier implements IdSupplier {
        public String oaid;

        public OaidSupplier(String str) {
            this.oaid = str;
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

    public static String readCachedOaid(Context context) {
        if (context != null) {
            return context.getSharedPreferences("AGREEMENT_FILE", 0).getString("phone_oaid", null);
        }
        return null;
    }

    public static void cacheOaid(Context context, String str) {
        if (!TextUtils.isEmpty(str) && context != null) {
            context.getSharedPreferences("AGREEMENT_FILE", 0).edit().putString("phone_oaid", str).commit();
        }
    }

    public static void initMdid(Application application) {
        if (!d_2.a && application != null) {
            synchronized (d_2.class) {
                if (!d_2.a) {
                    e.r.a.a.b_2.c(application, false, null);
                    d_2.a = true;
                }
            }
        }
        inited = true;
    }

    public static void initOaid(Context context, boolean z, IIdentifierListener iIdentifierListener) {
        String oaid = getOaid(context);
        if (!TextUtils.isEmpty(oaid)) {
            iIdentifierListener.OnSupport(true, new OaidSupplier(oaid));
        } else {
            MdidSdkHelper.InitSdk(context, z, iIdentifierListener);
        }
    }

    public static String getOaid(Context context) {
        String readCachedOaid = readCachedOaid(context);
        if (!TextUtils.isEmpty(readCachedOaid) && readCachedOaid.length() > 2) {
            return readCachedOaid;
        }
        if (!inited) {
            initMdid(MainApplication.instance);
        }
        if (TextUtils.isEmpty(d_2.b)) {
            synchronized (d_2.class) {
                if (TextUtils.isEmpty(d_2.b)) {
                    String oaid = e.r.a.a.b_2.a_2.a.b;
                    d_2.b = oaid == null ? "" : oaid;
                    if (d_2.b == null || d_2.b.length() == 0) {
                        e.r.a.a.b_2.b(context, new e.r.a.a.c_2());
                    }
                }
            }
        }
        if (d_2.b == null) {
            d_2.b = "";
        }
        return d_2.b;
    }
}
