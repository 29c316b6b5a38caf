// Stand-in for Shumei's anti-fraud SDK (com.ishumei.smantifraud.SmAntiFraud): the device id is made once on this device
// (a random id kept in the app's preferences) and handed out locally; the Shumei server is not reachable, so a registered
// server-id callback gets an error.
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class SmAntiFraud {
    /** Error code passed to IServerSmidCallback when the server cannot be reached. */
    public static final int ERROR_NETWORK = -1;

    public static volatile SmOption option = new SmOption();
    private static IServerSmidCallback serverCallback;
    private static volatile String deviceId = "";

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int errorCode);
    }

    public interface IDeviceIdCallback {
        void onResult(String smid);
    }

    public static class SmOption {
        private String appId;
        private String publicKey;
        private String deviceId;
        private boolean enabled;

        public void setAppId(String appId) { this.appId = appId; }

        public void setPublicKey(String publicKey) { this.publicKey = publicKey; }

        public String getDeviceId() { return deviceId; }

        public boolean isEnabled() { return enabled; }
    }

    public static synchronized void registerServerIdCallback(IServerSmidCallback callback) {
        serverCallback = callback;
    }

    public static synchronized boolean create(Context context, SmOption opt) {
        if (context == null || opt == null) return false;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String id = prefs.getString("smid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("smid", id).commit();
        }
        opt.deviceId = id;
        opt.enabled = true;
        option = opt;
        deviceId = id;
        // Never contacts the Shumei server and, if a callback is registered, always reports
        // ERROR_NETWORK to it on the main thread, whereas the real SDK calls onSuccess with the
        // server-issued id after registering.
        final IServerSmidCallback cb = serverCallback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(ERROR_NETWORK);
                }
            });
        }
        return true;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void getDeviceId(IDeviceIdCallback callback) {
        if (callback != null) callback.onResult(deviceId);
    }
}
