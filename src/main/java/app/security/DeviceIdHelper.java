/*
 * Guards actions behind a third-party risk-control engine. init starts the engine once, with an ID
 * provider that prefers the cached OAID over the Android ID. checkAndExecute runs the action at
 * once when the engine is not initialized or checking is disabled. Otherwise it asks the engine
 * for a token, using the scene code, the user's nickname and an IPv4 address. RiskCallbackImpl
 * posts the token to the main thread, where TokenCheckRunnable sends it to the server, and
 * AntianCheckCallback decides from the reply whether the action runs.
 */
package app.security;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;

import app.config.ServerUrls;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.common.net.bean.AntianCheckResponse;
import com.netease.nim.highavailable.LogUtils;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskCallBack;
import com.sdk.engine.RiskControlEngine;
import com.sdk.engine.RiskInfo;
import com.sdk.engine.RiskRequestParams;

import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.core.async.DeviceIdentifiers;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceIdHelper {
    /**
     * When false, checkAndExecute skips the risk check and runs the action directly.
     */
    public static boolean enabled = true;
    /**
     * Set by init before the engine starts. It blocks a second init, and when false
     * checkAndExecute runs actions without checking.
     */
    public static boolean initialized;

    static {
        new ConcurrentHashMap<>();
    }

    /**
     * Each scene has a name, which is sent to the server as "scene", and a numeric code, which is
     * given to the engine through setScene.
     */
    public enum RiskScene {
        LOGIN("login", 4),
        REGISTER("register", 3),
        PAY("pay", 5),
        WITHDRAW("withdraw", 2);
        
        public int code;
        public String name;

        private RiskScene(String str, int i) {
            this.name = str;
            this.code = i;
        }
    }

    /**
     * Gives the engine an OAID. It reads the value that OaidUtil.cacheOaid stores under the same
     * preferences file and key, and falls back to the Android ID when that value is empty or
     * missing.
     */
    public static class ContextIdParams implements IDParams {
        public Context context;

        public ContextIdParams(Context context2) {
            this.context = context2;
        }

        @Override // com.sdk.engine.IDParams
        public String getOaid() {
            Context context2 = this.context;
            // A null context is replaced by the application instance for this read only. The
            // Android ID fallback still receives the original context.
            String string = (context2 != null ? context2 : MainApplication.instance).getSharedPreferences("AGREEMENT_FILE", 0).getString("phone_oaid", "");
            return TextUtils.isEmpty(string) ? DeviceIdentifiers.getAndroidId(this.context) : string;
        }
    }

    public static class RiskCallbackImpl implements RiskCallBack {
        public final Runnable runnable;
        public final RiskScene scene;

        public RiskCallbackImpl(Runnable runnable2, RiskScene riskScene) {
            this.runnable = runnable2;
            this.scene = riskScene;
        }

        @Override // com.sdk.engine.RiskCallBack
        public void onFinish(RiskInfo riskInfo) {
            // With no engine result, the server check is skipped and the action runs directly.
            if (riskInfo == null) {
                this.runnable.run();
                return;
            }
            riskInfo.getResultCode();
            String str = riskInfo.getToken();
            // The server check always starts from a runnable posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new TokenCheckRunnable(str));
        }

        public class TokenCheckRunnable implements Runnable {
            public final String token;

            public TokenCheckRunnable(String str) {
                this.token = str;
            }

            @Override // java.lang.Runnable
            public void run() {
                String str = this.token;
                String str2 = RiskCallbackImpl.this.scene.name;
                Runnable runnable = RiskCallbackImpl.this.runnable;
                // When there is no action to guard, no server request is made.
                if (runnable != null) {
                    HashMap<String, String> newParamMap = CommonParams.getCommonParams();
                    String url = ServerUrls.buildHttpsUrl("/v3-2/cfg/avl_sdk_check");
                    newParamMap.put("token", str);
                    newParamMap.put("scene", str2);
                    DeviceRestClient.reportDevice(false);
                    // str2 is the scene name. AntianCheckCallback uses it to decide whether a
                    // blocked reply also logs the user out.
                    AntianCheckCallback callback = new AntianCheckCallback(AntianCheckResponse.class, runnable, str2);
                    DeviceRestClient.get(url, new RequestParams(newParamMap), callback);
                }
            }
        }
    }

    public static void init(Context context) {
        if (!initialized) {
            initialized = true;
            RiskControlEngine.setLogEnable(true);
            AIDParams aIDParams = new AIDParams();
            aIDParams.setIDParams(new ContextIdParams(context));
            RiskControlEngine.init(context, aIDParams);
        }
    }

    public static void checkAndExecute(RiskScene riskScene, Runnable runnable) {
        StringBuildHelper.newBuilderWithString("checkAndExecute: inited:").append(initialized).append(", scene: ").append(riskScene).toString();
        if (!initialized) {
            runnable.run();
        } else if (!enabled) {
            runnable.run();
        } else {
            // An empty or missing nickname is sent to the engine as the literal text "null".
            String str = SessionState.getInstance().nickname;
            if (TextUtils.isEmpty(str)) {
                str = "null";
            }
            RiskRequestParams.Builder builder = new RiskRequestParams.Builder();
            // The IP lookup runs only while DeviceIdentifiers.deviceId is null, and a value it
            // finds is reused on later calls.
            if (DeviceIdentifiers.deviceId == null) {
                Context context = ContextApplication.appContext;
                try {
                    LogUtils.d("AAAA", "getIpAddress");
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Other
                        // network types, or no connection, leave deviceId null, so the next call
                        // tries again.
                        if (activeNetworkInfo.getType() == 0 || activeNetworkInfo.getType() == 1) {
                            try {
                                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                                while (networkInterfaces.hasMoreElements()) {
                                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                                    while (inetAddresses.hasMoreElements()) {
                                        InetAddress nextElement = inetAddresses.nextElement();
                                        if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                                            DeviceIdentifiers.deviceId = nextElement.getHostAddress();
                                        }
                                    }
                                }
                            } catch (SocketException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception unused) {
                    // Other failures store an empty string, which is not null, so later calls skip
                    // the lookup.
                    DeviceIdentifiers.deviceId = "";
                }
            }
            // The engine waits up to 15000 ms and reports its result through
            // RiskCallbackImpl.onFinish.
            RiskRequestParams build = builder.setIp(DeviceIdentifiers.deviceId).setUserAccount(str).setScene(riskScene.code).setTimeout(15000L).build();
            RiskControlEngine.getToken(build, new RiskCallbackImpl(runnable, riskScene));
        }
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(key, default) by reflection. Any reflection
     * failure returns str2, so callers cannot tell a failure from an unset property.
     */
    public static String getSystemProperty(String str, String str2) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, str, str2);
        } catch (Exception e) {
            return str2;
        }
    }
}
