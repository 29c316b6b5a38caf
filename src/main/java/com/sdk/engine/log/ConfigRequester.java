/*
 * Fetches a remote SDK configuration over HTTPS and applies it to a Module on a background
 * executor. request decides, from the module's state and a global flag, whether a fetch is
 * allowed, then queues a RequestTask on LogSender's send executor. The task calls requestIfDue,
 * which posts only when SdkConf says the update period has elapsed and records the attempt time
 * afterwards. A non-null result goes to SdkConf.reportResult, and the FinishCallback runs after
 * every task.
 */
package com.sdk.engine.log;

import android.text.TextUtils;

import com.sdk.engine.net.util.FlagChecker;
import com.sdk.engine.core.Module;
import com.sdk.engine.crypto.Decryptor;
import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.NetworkUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigRequester {
    /**
     * Process-wide gate shared by all instances; request skips the fetch while it is false.
     */
    private static volatile AtomicBoolean enabled = new AtomicBoolean(true);

    private final Executor executor;
    private final Module module;

    /**
     * Stores the module returned by getModule(), not the argument itself, and binds to LogSender's
     * shared send executor.
     */
    private ConfigRequester(Module module) {
        this.module = module.getModule();
        this.executor = LogSender.getSendExecutor();
    }

    /**
     * Returns null while LogSender has no send executor, so callers must null-check before calling
     * request.
     */
    public static ConfigRequester create(Module module) {
        return LogSender.getSendExecutor() != null ? new ConfigRequester(module) : null;
    }

    public static SdkConf fetchConf(ConfigRequester configRequester) {
        return configRequester.requestIfDue();
    }

    /**
     * The timestamp is marked even when the post throws or returns null, so a failed fetch waits
     * for the next period. An IOException is logged; a JSONException also yields null.
     */
    private SdkConf requestIfDue() {
        SdkConf sdkConf = null;
        if (SdkConf.isUpdateDue(module)) {
            try {
                sdkConf = doPost();
            } catch (IOException e) {
                Logger.warnThrowable("doPost meets IO exception", e);
            } catch (JSONException e2) {
            }
            SdkConf.markUpdated(module);
        }
        return sdkConf;
    }

    /**
     * Posts with a JSON content type and 5-second connect and read timeouts, leaving body and
     * response to sendPost; the input stream is closed and the connection dropped on both the
     * success and failure paths.
     */
    private SdkConf doPost() throws IOException, JSONException {
        URL url = new URL(SdkConf.getUpdateUrl(module));
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
        httpsURLConnection.setRequestMethod("POST");
        HttpsURLConnection urlConnection = httpsURLConnection;
        String str = "Connection";
        Module sdkModule = this.module;
        // Connection header is Close when FlagChecker reports flag 1 in the handler's
        // sdk.http.connection value, and Keep-Alive otherwise or without a module.
        boolean needConnectionClose = (sdkModule == null ? false : FlagChecker.isFlagSet(sdkModule.getHandler().get("sdk.http.connection"), 1)) ?true: false;
        String type = needConnectionClose ? "Close" : "Keep-Alive";
        urlConnection.setRequestProperty(str, type);
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setConnectTimeout(5000);
        /*5秒*/
        urlConnection.setReadTimeout(5000);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);

        SdkConf sendPost;
        try {
            sendPost = sendPost(httpsURLConnection);
        } catch (Throwable th) {
            // 请求失败时同样关闭连接
            httpsURLConnection.getInputStream().close();
            httpsURLConnection.disconnect();
            throw th;
        }
        httpsURLConnection.getInputStream().close();
        httpsURLConnection.disconnect();
        return sendPost;
    }

    /**
     * Reads the response only on HTTP 200, and any other status returns null. Lines are joined
     * without separators. When the body advertised content_type 1, the response is decrypted with
     * a key derived from this same postBody's secret and api_version; if no decryptor can be made,
     * the raw text is parsed.
     */
    private SdkConf sendPost(HttpsURLConnection urlConn) throws IOException, JSONException {
        JSONObject postBody = SdkConf.buildPostParams(module);
        DataOutputStream dataOutputStream = null;
        try {
            dataOutputStream = new DataOutputStream(urlConn.getOutputStream());
            dataOutputStream.writeBytes(postBody.toString());
            dataOutputStream.flush();
        } finally {
            IoUtils.closeQuietly(dataOutputStream);

        }

        int postCode = urlConn.getResponseCode();
        SdkConf sdkConf = null;
        if (postCode == 200) {
            String responseContent = null;

            StringBuilder responseSb = null;
            BufferedReader respReader = null;
            try {
                respReader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                responseSb = new StringBuilder();
                String respLine = respReader.readLine();
                while (respLine != null) {
                    responseSb.append(respLine);
                    respLine = respReader.readLine();
                }
                responseContent = responseSb.toString();
            } finally {
                IoUtils.closeQuietly(respReader);
            }
            if (SdkConf.isPlainContent(postBody)) {
                // 用请求参数中的 secret 生成解密器,解密返回内容
                Decryptor decryptor = SdkConf.createDecryptor(postBody);
                if (decryptor != null) {
                    responseContent = decryptor.decryptString(responseContent);
                    TextUtils.isEmpty(responseContent);
                }
            }
            sdkConf = SdkConf.parse(module, responseContent);
        }
        return sdkConf;
    }

    public static void runCallback(FinishCallback finishCallback) {
        if (finishCallback != null) {
            finishCallback.onFinished();
        }
    }

    /**
     * enable is fixed when request queues the task, so the checks reflect queuing time, not run
     * time.
     */
    public final class RequestTask implements Runnable {
        private final FinishCallback callback;
        private final boolean enable;

        public RequestTask(FinishCallback finishCallback, boolean z) {
            this.callback = finishCallback;
            this.enable = z;
        }

        @Override
        public final void run() {
            if (enable) {
                SdkConf sdkConf = ConfigRequester.fetchConf(ConfigRequester.this);
                if (sdkConf != null) {
                    SdkConf.reportResult(ConfigRequester.getModule(ConfigRequester.this), sdkConf);
                }
            }
            // Runs whether or not a fetch happened, so each request yields exactly one onFinished.
            ConfigRequester.runCallback(this.callback);
        }
    }

    public static Module getModule(ConfigRequester configRequester) {
        return configRequester.module;
    }

    /**
     * A fetch is allowed only when handler priority is 1, a context exists, the switch is enabled,
     * NetworkUtils reports a connection and the global flag is true; otherwise the queued task
     * only runs the callback.
     */
    public final void request(FinishCallback finishCallback) {
        boolean postOnlyWhenWifi = false;
        if (module.getHandler().getPriority() == 1) {
            postOnlyWhenWifi = true;
        }
        boolean isNetworkPass = false;
        if (postOnlyWhenWifi && module.getContext() != null && module.getInfo().getSwitch().isEnabled() && NetworkUtils.isConnected(module.getContext()) && enabled.get()) {
            isNetworkPass = true;
        }
        executor.execute(new RequestTask(finishCallback, isNetworkPass));
    }
}
