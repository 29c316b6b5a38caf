// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper): the OAID, VAID and AAID are made once on this
// device (random UUIDs), kept in the app's preferences, and handed to the listener on the calling thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /** Result code of a call that delivered the ids. */
    public static final int INIT_OK = 0;
    /** Result code when no context was given. */
    public static final int INIT_ERROR_NO_CONTEXT = 1008615;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        if (context == null) return INIT_ERROR_NO_CONTEXT;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("msa_mdid", Context.MODE_PRIVATE);
        final String oaid = kept(prefs, "oaid");
        final String vaid = kept(prefs, "vaid");
        final String aaid = kept(prefs, "aaid");
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                public boolean isSupported() { return true; }
                public String getOAID() { return oaid; }
                public String getVAID() { return vaid; }
                public String getAAID() { return aaid; }
            });
        }
        return INIT_OK;
    }

    private static synchronized String kept(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }
}
