// Stand-in for NetEase Yidun WatchMan (com.netease.mobsec.WatchMan): init succeeds locally and keeps its settings; the
// Yidun token server is not reachable, so getToken answers on the main thread with an error code and no token.
package com.netease.mobsec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WatchMan {
    public static final int CODE_OK = 200;
    public static final int CODE_NOT_INIT = -1;
    public static final int CODE_NETWORK = -2;

    private static volatile Context context;
    private static volatile String productId;
    private static volatile WatchManConf conf;
    private static volatile boolean seniorCollect;

    public static void init(Context ctx, String product, WatchManConf config, final InitCallback callback) {
        context = ctx == null ? null : ctx.getApplicationContext();
        productId = product;
        conf = config == null ? new WatchManConf() : config;
        if (callback != null) {
            final boolean ok = context != null && product != null;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(ok ? CODE_OK : CODE_NOT_INIT, ok ? "init ok" : "missing context or product id");
                }
            });
        }
    }

    public static void setSeniorCollectStatus(boolean on) {
        seniorCollect = on;
    }

    public static void getToken(final GetTokenCallback callback) {
        if (callback == null) return;
        final boolean inited = context != null;
        post(new Runnable() {
            @Override
            public void run() {
                if (inited) callback.onResult(CODE_NETWORK, "WatchMan server not reachable", "");
                else callback.onResult(CODE_NOT_INIT, "WatchMan not initialised", "");
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
