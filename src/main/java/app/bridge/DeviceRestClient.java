/*
 * Central HTTP client: requests made through get and post get a device id (buvid), common device
 * and channel fields and an MD5 signature before going out on one shared AsyncHttpClient. Requests
 * issued before a buvid exists are queued in pendingRequests; fetchBuvid asks the server for one,
 * and its callback replays the queue through flushPendingRequests. Each prepared request also
 * triggers reportDevice, which posts device identifiers until the server accepts them once. Its
 * in-progress and done flags are static fields shared with DeviceReportTask, OaidListener and
 * DeviceActiveRunnable, and the done flag is persisted in the buvid_file preferences.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.commonLib.ContextApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.common.net.bean.GetBuvidResponse;
import com.melvania.velrerex.common.net.bean.NetRequestCache;

import app.chat.model.ChatHelper;
import app.config.ServerUrls;
import app.core.async.DeviceIdentifiers;
import app.core.async.OaidListener;
import app.coroutine.context.CommonParams;
import app.login.LoginManager;
import app.state.SessionState;
import app.support.PrefsStore;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;
import app.channel.toutiao.ChannelHelper;
import app.media.ImagePicker;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Http请求统一操作
 *
 * @des 所有的Http请求都统一在此操作，包括Post、Get、请求头配置
 */
public class DeviceRestClient {
    /**
     * Filled lazily by getAppContext from MainApplication.application; the null checks after
     * getAppContext fall back to that same application object.
     */
    public static Context appContext = null;
    /**
     * Requests held back until a buvid is known: null when nothing is waiting, created on the
     * first queueing in prepareRequest, and detached by flushPendingRequests.
     */
    public static List<NetRequestCache> pendingRequests = null;
    /**
     * 默认60秒
     */
    public static AsyncHttpClient httpClient;
    /**
     * In-memory buvid, empty until hasBuvid loads it from preferences or fetchBuvid's success
     * callback stores the server's value.
     */
    public static String buvid = "";
    /**
     * Cache of the persisted device_reported flag; once it is true, isDeviceReported stops reading
     * preferences.
     */
    public static boolean deviceReported = false;
    /**
     * Set while a getbuvid call is in flight so fetchBuvid does not start a second one; both
     * callbacks clear it.
     */
    public static boolean buvidRequesting = false;
    /**
     * Guards reportDevice against overlapping reports; the HTTP callbacks clear it, and so does
     * reportDevice itself when an identifier is missing and a retry is allowed.
     */
    public static volatile boolean deviceReporting = false;
    /**
     * Holds the OAID lookup thread started by reportDevice, which starts a new one only while this
     * field is null.
     */
    public static volatile Thread reportThread = null;
    /**
     * Millisecond timestamp used by reportDevice's retry window; zero or a negative value makes a
     * retry allowed.
     */
    public static volatile long lastReportTime = 0;

    /**
     * 执行延时的请求
     *
     * @param success
     */
    public static void flushPendingRequests(boolean success) {
        // The field is detached before the replay, so a request queued during the loop starts a
        // fresh list rather than being added to the list being iterated.
        List<NetRequestCache> requests = pendingRequests;
        pendingRequests = null;
        if (null != requests) {
            for (NetRequestCache cache : requests) {
                if (cache.getMethodType() == NetRequestCache.MethodType.GET) {
                    // GET entries repeat the steps of get without its network check; a null result
                    // means prepareRequest queued the request again.
                    RequestParams newParams = prepareRequest(cache.getUrl(), cache.getParams(), cache.getResponseHandler(), success, NetRequestCache.MethodType.GET);
                    if (newParams != null) {
                        httpClient.get(cache.getUrl(), signParams(newParams), cache.getResponseHandler());
                    }
                } else {
                    // POST entries go through post, which checks the network and prepares and
                    // signs the params itself.
                    post(null, cache.getUrl(), cache.getParams(), cache.getResponseHandler(), success);
                }
            }
            // Clears the detached list, so its entries are dropped once they have been replayed.
            requests.clear();
        }
    }

    /**
     * Returns the device-reported flag, reading device_reported from the buvid_file preferences
     * only while the cached value is false.
     */
    public static boolean isDeviceReported() {
        if (!deviceReported) {
            Context applicationContext;
            Context appContext = getAppContext();
            if (appContext == null) {
                applicationContext = MainApplication.application;
            } else {
                applicationContext = appContext;
            }
            Boolean bool = false;
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("buvid_file", Context.MODE_PRIVATE);
            // The default is a Boolean, so only the Boolean branch of this type dispatch applies:
            // it reads getBoolean with a default of false.
            deviceReported = (Boolean)((Object) bool instanceof String ? 
            sharedPreferences.getString("device_reported", (String)(Object)bool) : (
            (Object) bool instanceof Integer ? 
            StringBuildHelper.getIntPref((Integer)(Object)bool, sharedPreferences, "device_reported") : (
            bool instanceof Boolean ? 
            Boolean.valueOf(sharedPreferences.getBoolean("device_reported", false)) : (
            (Object) bool instanceof Float ? 
            StringBuildHelper.getFloatPref((Float)(Object)bool, sharedPreferences, "device_reported") : (
            (Object) bool instanceof Long ? 
            StringBuildHelper.getLongPref((Long)(Object)bool, sharedPreferences, "device_reported") : null)))));
        }
        return deviceReported;
    }

    /**
     * Stores the flag in memory and in the buvid_file preferences; the boxed local is a Boolean
     * and is never null, so the putBoolean branch is the one taken.
     */
    public static void saveDeviceReported(boolean reported) {
        deviceReported = reported;
        Context appContext = getAppContext();
        if (appContext == null) {
            appContext = MainApplication.application;
        }
        Boolean deviceReported = reported;
        if (deviceReported != null) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("buvid_file", Context.MODE_PRIVATE).edit();
            if ((Object) deviceReported instanceof String) {
                editor.putString("device_reported", (String)(Object)deviceReported);
            } else if ((Object) deviceReported instanceof Integer) {
                editor.putInt("device_reported", (Integer)(Object)deviceReported);
            } else {
                editor.putBoolean("device_reported", deviceReported);
            }
            PrefsStore.EditorCompat.apply(editor);
        }
    }
    /**
     * Adds _timestamp and an MD5 sign to params and returns the same object, so a caller that
     * ignores the return value still sends the signed params.
     */
    public static RequestParams signParams(RequestParams params) {
        params.put("_timestamp", System.currentTimeMillis());
        // The signature is computed over params.toString(), which the loop below parses back into
        // key/value pairs by splitting on & and then on the first =.
        String paramsString = params.toString();
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(paramsString)) {
            // text中含有&，参数用&split分割，参数值用=split分割；如果参数值中出现&、=，服务端按照什么规则接受？
            String[] split = paramsString.split("&");
            if (split.length > 0){
                String paramKey = null;
                // A piece without = is taken as the tail of a previous value that contained &. For
                // example, b=x&y first yields b=x, then the piece y is joined back on to give
                // b=x&y.
                for (String match : split) {
                    String[] split1 = match.split("=",2);
                    if (split1.length > 1) {
                        paramKey = split1[0];
                        map.put(split1[0], split1[1]);
                    } else if (split1.length >= 0) {
                        String s = map.get(paramKey);
                        if (paramKey == null || s == null) {
                        } else {
                            map.put(paramKey, s+"&"+split1[0]);
                        }
                    }
                }
            }
        }
        String concat = "";
        // Keys are sorted with String.compareTo, and underscore sorts before lowercase letters, so
        // the joined text looks like _timestamp=5&a=1&b=2.
        TreeMap treeMap = new TreeMap <>(String::compareTo);
        treeMap.putAll(map);
        ArrayList conArray = new ArrayList <>(treeMap.keySet());
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder();
        // Every key but the last is followed by &; the last pair is appended on its own, so the
        // joined string has no trailing separator.
        for (int index = i; index < conArray.size() - 1; index++) {
            Object key = conArray.get(index);
            stringBuilder.append(key + "=" + ((String) treeMap.get(key)) );
            stringBuilder.append("&");
        }
        stringBuilder.append(conArray.get(conArray.size()-1)  +  "=" + ((String) treeMap.get(conArray.get(conArray.size()-1))));
        // The constant suffix is appended after the last pair, before the text is encoded and
        // hashed.
        concat = concat + stringBuilder.toString() + "YOUR_SIGN_SECRET";
        String strEncodeBefore = Uri.encode(concat);
        // Uri.encode leaves characters such as ! * ' ( ) unescaped; this chain rewrites them, so
        // the hashed text carries %21, %2A, %27, %28 and %29 for them.
        String strEncodeAfter = strEncodeBefore.replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~")
                .replace("!", "%21")
                .replace("(", "%28")
                .replace(")", "%29")
                .replace("'", "%27")
                .replace("[", "%5B")
                .replace("]", "%5D");
        byte[] digestMd5 = new byte[0];
        try {
            digestMd5 = MessageDigest.getInstance("MD5").digest(strEncodeAfter.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }
        // 将每个字节转换为十六进制字符串，并拼接起来
        StringBuilder hexString = new StringBuilder(digestMd5.length * 2);
        // Each byte is masked to 0..255 and left-padded to two hex digits (0x0A becomes 0a),
        // giving a 32-character lowercase hex MD5 string.
        for (byte b : digestMd5) {
            int v = b & 0xFF;
            if (v < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(v));
        }
        params.put("sign", hexString.toString());
        return params;
    }
    /**
     * True when a buvid is cached or can be loaded. The loaded value is assigned to the buvid
     * field, and an empty stored value also starts fetchBuvid through loadBuvid.
     */
    public static boolean hasBuvid() {
        return !TextUtils.isEmpty(buvid) || !TextUtils.isEmpty(buvid = loadBuvid());
    }
    /**
     * Reads buvid_content from buvid_file. When it is empty, a server fetch is started and the
     * empty string is returned at once; the new value arrives later through fetchBuvid's callback.
     */
    public static String loadBuvid() {
        Context appContext = getAppContext();
        if (appContext == null) {
            appContext = MainApplication.application;
        }
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("buvid_file", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("buvid_content", "");
        if (TextUtils.isEmpty(string)) {
            fetchBuvid();
        }
        return string;
    }
    /**
     * Reads the stored buvid without starting a fetch or touching the buvid field; it takes its
     * context from ContextApplication.appContext rather than from getAppContext.
     */
    public static String getSavedBuvid() {
        Context context = ContextApplication.appContext;
        if (context == null) {
            context = MainApplication.application;
        }
        return context.getSharedPreferences("buvid_file", Context.MODE_PRIVATE).getString("buvid_content", "");
    }
    static {
        // Builds the shared client once, when the class loads: the scheme registry maps http to
        // port 80 and https to port 443, and if building it throws, AsyncHttpClient is given a
        // null registry.
        SchemeRegistry schemeRegistry = null;
        try {
            SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
            BasicHttpParams params = new BasicHttpParams();
            int timeoutConnection = 60 * 1000;
            HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
            int timeoutSocket = 60 * 1000;
            HttpConnectionParams.setSoTimeout(params, timeoutSocket);
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
            registry.register(new Scheme("https", sslSocketFactory, 443));
            schemeRegistry = registry;
        } catch (Exception e) {
            schemeRegistry = null;
        }
        httpClient = new AsyncHttpClient(schemeRegistry);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        // Names the worker threads HttpRestClient-thread0, HttpRestClient-thread1 and so on.
        ThreadFactory threadFactory = new ThreadFactory() {
            public int threadIndex = 0;

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, StringBuildHelper.newBuilderWithString("HttpRestClient-thread").append(threadIndex++).toString());
            }
        };
        // Core size 4, maximum 100, 60-second idle time. Because the LinkedBlockingQueue is
        // unbounded, ThreadPoolExecutor queues extra tasks rather than growing past the four core
        // threads.
        httpClient.setThreadPool(new ThreadPoolExecutor(4, 100, 60,
                timeUnit, workQueue, threadFactory));
    }
    /**
     * Returns true unless ChatHelper reports network type -1. In that case it shows a toast, fails
     * the handler and dismisses the dialog, then returns false. The two JSON handler types get
     * their single-argument onFailure; any other handler gets the status-code form with status -1.
     */
    public static boolean checkNetworkAndNotify(android.app.Dialog loadingDialog, AsyncHttpResponseHandler handler) {
        int ret = ChatHelper.getNetworkType(getAppContext());
        if (ret == -1) {
            ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            if (handler != null) {
                Throwable throwable = new Throwable(
                        "没有网络连接,请检查你的网络环境");
                if (handler instanceof LegacyJsonResponseHandler) {
                    ((LegacyJsonResponseHandler) handler).onFailure(throwable);
                } else if (handler instanceof JsonResponseHandler2) {
                    ((JsonResponseHandler2) handler).onFailure(throwable);
                } else {
                    handler.onFailure(-1, null, null, throwable);
                }
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return false;
        }
        return true;
    }
    public static void get(String url, RequestParams params,
                            AsyncHttpResponseHandler responseHandler) {
        if (!checkNetworkAndNotify(null, responseHandler)) {
            return;
        }
        // Only the domain_check URL is sent without waiting for a buvid; any other URL passed to
        // get requires one.
        boolean loadBuvid = !url.contains("/passport/domain_check");
        RequestParams newParams = prepareRequest(url, params, responseHandler, loadBuvid, NetRequestCache.MethodType.GET);

        // A null result means prepareRequest queued the request until the buvid fetch ends.
        if (newParams != null) {
            DeviceRestClient.httpClient.get(url, signParams(newParams), responseHandler);
        }
    }

    /**
     * Returns the cached context, filling it from MainApplication.application on first use.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            appContext = MainApplication.application;
        }
        return appContext;
    }
    /**
     * Checks the network, shows the dialog, prepares and signs the params, then posts them. When
     * requestBuvid is true and no buvid exists yet, the request is queued and flushPendingRequests
     * sends it later.
     */
    public static void post(final android.app.Dialog loadingDialog,
                            String url, RequestParams params,
                            final AsyncHttpResponseHandler responseHandler,boolean requestBuvid) {
        if (!checkNetworkAndNotify(loadingDialog, responseHandler)) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        RequestParams newParams = prepareRequest(url, params, responseHandler, requestBuvid, NetRequestCache.MethodType.POST);

        if (newParams != null) {
            AsyncHttpClient asyncHttpClient = DeviceRestClient.httpClient;
            RequestParams requestParams = signParams(newParams);
            // signParams adds the timestamp and sign to newParams in place and returns that same
            // object, so the posted newParams is signed.
            asyncHttpClient.post(url, newParams, responseHandler);
        }

    }
    public static void postWithBuvid(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        post(null, url, params, responseHandler, true);
    }

    /** Posts the request with the device's buvid and no loading dialog, as postWithBuvid does. */
    public static void request(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        post(null, url, params, responseHandler, true);
    }

    /**
     * 上报设备激活状态
     */
    public static synchronized void reportDevice(boolean imeiandjizhun) {
        // The method is synchronized, so this check and the assignment below cannot interleave
        // with another caller.
        if (deviceReporting) {
            return;
        }
        deviceReporting = true;
        if (isDeviceReported()) {
            deviceReporting = false;
            return;
        }
        // A retry is allowed when the caller passes true, when lastReportTime <= 0, or within
        // 120000 ms (two minutes) of lastReportTime. For example, with false passed and
        // lastReportTime 150000 ms ago, retryAllowed is false.
        boolean retryAllowed = imeiandjizhun || lastReportTime <= 0 || System.currentTimeMillis() - lastReportTime <= 120000L;
        // The window is started only from a negative value; a value of zero is left unchanged.
        if (lastReportTime < 0){
            lastReportTime = System.currentTimeMillis();
        }

        //记录设备信息的map
        HashMap baseParams = CommonParams.getCommonParams();

        baseParams.put("channel", String.valueOf(LoginManager.getInstance().channel));
        baseParams.put("deviceSystemName", "android");
        SessionState instance = SessionState.getInstance();
        if (instance != null && instance.signedIn) {
            baseParams.put("uid", instance.uid + "");
            baseParams.put("token", instance.token);
        }
        baseParams.put("version_code", LoginManager.getInstance().getVersionCode() + "");

        baseParams.put("mm", "" + LoginManager.getInstance().getManufacturer() + " " + LoginManager.getInstance().getModel() + " " + LoginManager.getInstance().getOsVersion());
        baseParams.put("ver", ChatHelper.getAppVersionName(ContextApplication.appContext));
        // IMEI and MAC come from the DeviceIdentifiers getters called with the context; androidid
        // is read from its static field and replaced by an empty string when null.
        String phoneImei = DeviceIdentifiers.getImei(getAppContext());
        String phoneAndrid = DeviceIdentifiers.androidId;
        if (phoneAndrid == null) {
            phoneAndrid = "";
        }
        String phoneMac = DeviceIdentifiers.getMacAddress(getAppContext());

        Context appContext = getAppContext();
        if (appContext == null) {
            appContext = MainApplication.application;
        }
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE);
        // The OAID prefers the phone_oaid value in AGREEMENT_FILE and falls back to
        // OaidListener.oaid when that value is empty.
        String phoneOaid = sharedPreferences.getString("phone_oaid", "");
        if (TextUtils.isEmpty(phoneOaid)) {
            phoneOaid = OaidListener.oaid;
        }
        if (phoneImei != null && !TextUtils.isEmpty(phoneImei)) {
            baseParams.put("imei", phoneImei);
        }

        if (!TextUtils.isEmpty(phoneAndrid)) {
            baseParams.put("androidid", phoneAndrid);
        } else {
            // Without an androidid the report still goes out below; clearing the flag only lets
            // another call start a report meanwhile.
            if (retryAllowed) {
                deviceReporting = false;
            }
        }

        Context kuaishouContext = getAppContext();
        if (kuaishouContext == null) {
            kuaishouContext = MainApplication.application;
        }
        SharedPreferences kuaishouPrefs = kuaishouContext.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE);
        // The kuaishou_channel value is taken from preferences first, else from
        // ImagePicker.getKuaishouChannel; toutiao_channel below follows the same pattern with
        // ChannelHelper.
        String kuaishouChannel = kuaishouPrefs.getString("kuaishou_channel", "");
        if (TextUtils.isEmpty(kuaishouChannel)) {
            kuaishouChannel = ImagePicker.getKuaishouChannel(getAppContext());
        }
        if (!TextUtils.isEmpty(kuaishouChannel)) {
            baseParams.put("kuaishouChannel", kuaishouChannel);
        }
        baseParams.put("mm", "" + LoginManager.getInstance().getManufacturer() + " " + LoginManager.getInstance().getModel() + " " + LoginManager.getInstance().getOsVersion());

        Context toutiaoContext = getAppContext();
        if (toutiaoContext == null) {
            toutiaoContext = MainApplication.application;
        }
        SharedPreferences toutiaoPrefs = toutiaoContext.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE);
        String toutiaoChannel = toutiaoPrefs.getString("toutiao_channel", "");
        if (TextUtils.isEmpty(toutiaoChannel)) {
            toutiaoChannel = ChannelHelper.getToutiaoChannel(getAppContext());
        }
        if (!TextUtils.isEmpty(toutiaoChannel)) {
            baseParams.put("toutiaoChannel", toutiaoChannel);
        }
        if (phoneOaid != null && !TextUtils.isEmpty(phoneOaid)) {
            baseParams.put("oaid", phoneOaid);
        } else {
            if (retryAllowed) {
                deviceReporting = false;
                // The task is handed this same baseParams map, so its later additions of mac and
                // oaid in OaidListener write into the map this method posts below.
                if (reportThread == null) {
                    reportThread = new Thread(new DeviceReportTask(phoneMac, baseParams));
                    reportThread.start();
                }
            }
        }

        if (phoneMac != null && !TextUtils.isEmpty(phoneMac)) {
            baseParams.put("mac", phoneMac);
        } else {
            if (retryAllowed) {
                Context refreshContext = getAppContext();
                DeviceIdentifiers.getImei(refreshContext);
                DeviceIdentifiers.getAndroidId(refreshContext);
                DeviceIdentifiers.getMacAddress(refreshContext);
                if (phoneMac != null && !TextUtils.isEmpty(phoneMac)) {
                    baseParams.put("mac", phoneMac);
                }
            }
        }
        // The activation post goes straight to httpClient, without prepareRequest or signParams,
        // so it carries no buvid, timestamp or sign. Both callbacks clear deviceReporting, and
        // success persists the reported flag.
        String url = ServerUrls.buildHttpsUrl("/trace/get_device");
        String logText = "sendDeviceActiveReported >>> " + url + ", params: " + baseParams;
        httpClient.post(url, new RequestParams(baseParams), new LegacyJsonResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(final Throwable e) {
                deviceReporting = false;
            }

            @Override
            public void onSuccess(final HttpBaseResponse responseBean) {
                deviceReporting = false;
                saveDeviceReported(true);
            }
        });
    }
    /**
     * Requests a buvid from /trace/getbuvid, with no second request while one is in flight; the
     * callback stores the value and replays pendingRequests with the outcome.
     */
    public static synchronized void fetchBuvid() {
        if (buvidRequesting) {
            return;
        }
        boolean toutiaoChannelApp = true;
        buvidRequesting = true;
        HashMap params = new HashMap();
        params.put("channel", String.valueOf(LoginManager.getInstance().channel));

        // This assumes OaidListener.oaid is non-null.
        if (OaidListener.oaid.length() > 0) {
            params.put("oaid", OaidListener.oaid);
        }

        // 运营商类型拼接
        String cmaso = "";
        if (TextUtils.isEmpty(cmaso)) {
        } else {
            for (String line : cmaso.split("\\r?\\n")) {
                if (line.trim().startsWith("cmasoinfo=")) {
                    params.put("cmasoinfo", line.trim());
                    break;
                }
            }
        }
        // DomainManager.hasLocalEffect decides between ServerUrls.getApiUrl and buildHttpsUrl for
        // the getbuvid path.
        final String url = DomainManager.hasLocalEffect() ? ServerUrls.getApiUrl("/trace/getbuvid") : ServerUrls.buildHttpsUrl("/trace/getbuvid");

        // Channel 126300 adds the kuaishou_channel value, falling back to ImagePicker when no
        // value is stored.
        if (LoginManager.getInstance().channel == 126300) {
            Context appContext = getAppContext();
            if (appContext == null) {
                appContext = MainApplication.application;
            }
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE);
            String kuaishouChannel = sharedPreferences.getString("kuaishou_channel", "");
            if (TextUtils.isEmpty(kuaishouChannel)) {
                kuaishouChannel = ImagePicker.getKuaishouChannel(getAppContext());
            }
            if (!TextUtils.isEmpty(kuaishouChannel)) {
                params.put("kuaishouChannel", kuaishouChannel);
            }
        }

        params.put("mm", "" + LoginManager.getInstance().getManufacturer() + " " + LoginManager.getInstance().getModel() + " " + LoginManager.getInstance().getOsVersion());
        // Only channel 126700 adds toutiao_channel, taken only from preferences with no fallback
        // lookup.
        if (LoginManager.getInstance().channel == 126700) {
        } else {
            toutiaoChannelApp = false;
        }
        if (toutiaoChannelApp) {
            Context toutiaoContext = getAppContext();
            if (toutiaoContext == null) {
                toutiaoContext = MainApplication.application;
            }
            SharedPreferences toutiaoPrefs = toutiaoContext.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE);
            String toutiaoChannel = toutiaoPrefs.getString("toutiao_channel", "");
            if (toutiaoChannel != null && !TextUtils.isEmpty(toutiaoChannel)) {
                params.put("toutiaoChannel", toutiaoChannel);
            }
        }

        RequestParams requestParams = new RequestParams(params);
        // Unlike the device report, this request is signed.
        requestParams = signParams(requestParams);

        httpClient.post(url, requestParams, new LegacyJsonResponseHandler(GetBuvidResponse.class) {
            @Override
            public void onFailure(final Throwable e) {
                // On failure the queue is replayed without a buvid requirement, so waiting
                // requests still go out, carrying whatever buvid is current.
                buvidRequesting = false;
                flushPendingRequests(false);

            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                // The flag is cleared before the replay, so a replayed request that still lacks a
                // buvid can start a new fetch.
                buvidRequesting = false;
                GetBuvidResponse bean = (GetBuvidResponse)httpBaseResponse;
                // Only result 1 with data counts as success. The new buvid is persisted when
                // non-null, then set in memory before the queue is replayed with true.
                if (httpBaseResponse.getResult() == 1 && bean.getData() != null) {
                    String dataText = "data: " + bean.getData();
                    bean.getData().getBuvid();
                    Context appContext = getAppContext();
                    if (appContext == null) {
                        appContext = MainApplication.application;
                    }

                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("buvid_file", Context.MODE_PRIVATE);

                    String newBuvid = bean.getData().getBuvid();
                    if (newBuvid != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("buvid_content", newBuvid);
                        PrefsStore.EditorCompat.apply(editor);
                    }
                    buvid = bean.getData().getBuvid();
                    System.out.println("####Set   buvid==" + buvid);
                    flushPendingRequests(true);

                } else {
                    flushPendingRequests(false);
                }
            }
        });
    }
        /**
         * Adds the buvid and common device fields to params and returns it. When isOaid is true
         * and no buvid is known, it instead starts a buvid fetch, queues the request and returns
         * null. The getbuvid URL skips the buvid step, so a getbuvid request is not queued behind
         * itself.
         */
        public static RequestParams prepareRequest(String url, RequestParams params, AsyncHttpResponseHandler responseHandler,boolean isOaid, NetRequestCache.MethodType methodType) {
            if (!url.equals(ServerUrls.buildHttpsUrl("/trace/getbuvid"))){
                if (isOaid && !hasBuvid()) {
                    fetchBuvid();
                    NetRequestCache netRequestCache = new NetRequestCache();
                    netRequestCache.setUrl(url);
                    netRequestCache.setParams(params);
                    netRequestCache.setResponseHandler(responseHandler);
                    netRequestCache.setMethodType(methodType);
                    if (pendingRequests == null) {
                        pendingRequests = new ArrayList <>();
                    }
                    pendingRequests.add(netRequestCache);
                    return null;
                }
                params.put("_buvid", buvid);
            }
            // Any other URL first triggers reportDevice(true), which returns at once when a report
            // is running or has already succeeded.
            if (!url.equals(ServerUrls.buildHttpsUrl("/trace/get_device"))) {
                reportDevice(true);
            }
            params.put("deviceSystemName", "android");
            params.put("channel",String.valueOf(LoginManager.getInstance().channel));

            Context appContext = getAppContext();
            if (appContext == null) {
                appContext = MainApplication.application;
            }
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE);
            String toutiaoChannel = sharedPreferences.getString("toutiao_channel", "");
            if (toutiaoChannel != null && !TextUtils.isEmpty(toutiaoChannel)) {
                params.put("toutiaoChannel", toutiaoChannel);
            }

            Context kuaishouContext = getAppContext();
            if (kuaishouContext == null) {
                kuaishouContext = MainApplication.application;
            }
            SharedPreferences kuaishouPrefs = kuaishouContext.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE);
            String kuaishouChannel = kuaishouPrefs.getString("kuaishou_channel", "");
            if (TextUtils.isEmpty(kuaishouChannel)) {
                kuaishouChannel = ImagePicker.getKuaishouChannel(getAppContext());
            }
            if (kuaishouChannel != null && !TextUtils.isEmpty(kuaishouChannel)) {
                params.put("kuaishouChannel", kuaishouChannel);
            }

            // The identifiers here come from DeviceIdentifiers' static fields rather than its
            // getters, so nothing is refreshed; a null IMEI or androidid becomes empty and is then
            // left out.
            String phoneImei = DeviceIdentifiers.imei;
            if (phoneImei == null) {
                phoneImei = "";
            }
            String phoneAndrid = DeviceIdentifiers.androidId;
            if (phoneAndrid == null) {
                phoneAndrid = "";
            }
            String phoneMac = DeviceIdentifiers.macAddress;
            Context oaidContext = getAppContext();
            if (oaidContext == null) {
                oaidContext = MainApplication.application;
            }
            SharedPreferences oaidPrefs = oaidContext.getSharedPreferences("AGREEMENT_FILE", Context.MODE_PRIVATE);
            String phoneOaid = oaidPrefs.getString("phone_oaid", "");
            if (!TextUtils.isEmpty(phoneImei)) {
                params.put("imei", phoneImei);
            }
            if (!TextUtils.isEmpty(phoneAndrid)) {
                params.put("androidid", phoneAndrid);
            }
            if (phoneOaid != null && !TextUtils.isEmpty(phoneOaid)) {
                params.put("oaid", phoneOaid);
            }
            if (phoneMac != null && !TextUtils.isEmpty(phoneMac)) {
                params.put("mac", phoneMac);
            }
            if (LoginManager.getInstance().isMelvaniaApp()) {
                params.put("_app", "meetu");
            } else {
                params.put("_app", "meetu");
            }
            params.put("version_code", "" + LoginManager.getInstance().getVersionCode());
            params.put("mm", "" + LoginManager.getInstance().getManufacturer() + " " + LoginManager.getInstance().getModel() + " " + LoginManager.getInstance().getOsVersion());
            params.put("ver", ChatHelper.getAppVersionName(ContextApplication.appContext));
            // Resets the shared client's timeout to 60 seconds on each prepared request.
            httpClient.setTimeout(60 * 1000);
            String requestLog = "\nrequest url:" + url + "\nrequest params:" + params;
            return params;


    }



}
