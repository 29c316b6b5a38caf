// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid.DeviceID). No vendor OAID service is reachable here, so
// the id is one made once per installation (a random UUID) and kept in the app's SharedPreferences.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceID {
    private static final String FILE = "oaid_stand_in";

    private DeviceID() {}

    /** Loads (or makes) the kept id into Holder.INSTANCE.oaid, then tells the callback. */
    public static void register(Application application, boolean privacyAgreed, IRegisterCallback callback) {
        String id = keptId(application);
        Holder.INSTANCE.oaid = id;
        if (callback != null) callback.onComplete(id, null);
    }

    /** Hands the kept id to the getter (made on first use). */
    public static void getOAID(Context context, IGetter getter) {
        if (getter == null) return;
        try {
            String id = keptId(context);
            Holder.INSTANCE.oaid = id;
            getter.onOAIDGetComplete(id);
        } catch (RuntimeException e) {
            getter.onOAIDGetError(e);
        }
    }

    private static synchronized String keptId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        return id;
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public volatile String oaid;

        private Holder() {}
    }
}
