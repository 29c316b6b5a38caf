/*
 * Singleton that gives the SIM, network, config, device and reporting managers the same context,
 * app id and GenAuthnHelper, then runs the phone-number pre-fetch on singleExecutor. init must run
 * first: getPhoneInfo reports error 1014 when context or singleExecutor is null. Results come back
 * through the notify methods and dispatchLoginResult. These post a runnable to the main thread,
 * cancel the shared timeout timer and clear the busy flags in SdkState. applyAuthPageConfig
 * chooses which of the three stored page configs to pass to AuthPageManager.
 */
package auth.core;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Button;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.sdk.base.api.ToolUtils;

import auth.SdkState;
import auth.callback.AuthCallback;
import auth.callback.ErrorCallback;
import app.auth.OnLoginResultListener;
import app.auth.OnOneKeyResultListener;
import auth.callback.PreInitCallback;
import auth.callback.PrivacyCallback;
import auth.manager.AuthConfigManager;
import app.auth.config.AuthPageConfig;
import auth.manager.AuthPageManager;
import auth.manager.AuthReporter;
import auth.manager.DeviceInfoManager;
import auth.manager.NetworkInfoManager;
import app.auth.onekey.helper.OperatorInfoHelper;
import auth.manager.ResultReporter;
import auth.manager.SimInfoManager;
import auth.util.MainThreadPoster;
import auth.util.NetworkChecker;
import auth.util.PrefsHelper;
import auth.util.TimeoutTask;
import auth.util.TimerHolder;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AuthManager {

    public Context context;
    public ExecutorService initExecutor;

    public boolean initialized = false;
    public GenAuthnHelper authHelper;
    public PreInitCallback preInitCallback;
    public app.auth.OnAuthCallback initListener;
    public ErrorCallback loginCallback;
    public OnLoginResultListener operatorCallback;
    public OnOneKeyResultListener resultCallback;
    public AuthCallback authCallback;
    /**
     * These three configs are read only by applyAuthPageConfig, where pageConfigIsp and
     * pageConfigCu take priority over pageConfig.
     */
    public AuthPageConfig pageConfig = null;
    public AuthPageConfig pageConfigIsp = null;
    public AuthPageConfig pageConfigCu = null;
    public String operatorType = "0";
    public PrivacyCallback privacyCallback;
    public Button button;
    public ViewGroup rootView;
    public ExecutorService singleExecutor;
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    public static volatile AuthManager instance;

    /**
     * Clears preInitBusy whether or not a listener is set, so a later pre-init is not blocked.
     * CallbackRunnable then delivers the result on the main thread, at most once.
     */
    public static void notifyPreInitResult(AuthManager manager, int code, String message) {
        SdkState.preInitBusy.set(false);
        if (manager.preInitCallback != null) {
            MainThreadPoster.post(new CallbackRunnable(manager, code, message));
        }
    }

    /**
     * Runs only when an operator listener is registered: it cancels the pending timeout and posts
     * the full result to the main thread through OaidReportTask. Without a listener, nothing is
     * cancelled or posted.
     */
    public static void notifyOperatorResult(AuthManager manager, int code, String operator, int type, String resultCode,
            String resultMessage, String result, String detail, long startTime, long endTime, String firstExtra,
            String secondExtra, boolean firstFlag, boolean secondFlag) {
        OnLoginResultListener callback = manager.operatorCallback;
        int phase = SdkState.sdkPhase;
        if (callback != null) {
            TimerHolder.cancelTimer();
            MainThreadPoster.post(new OaidReportTask(manager, code, result, operator, type, resultCode,
                    resultMessage, detail, startTime, endTime, firstExtra, secondExtra, firstFlag, secondFlag));
        }
    }

    /**
     * Posts through OaidResultTask only when loginCallback is set; otherwise the code and message
     * are dropped.
     */
    public static void notifyLoginCallback(AuthManager manager, int code, String message) {
        ErrorCallback callback = manager.loginCallback;
        int phase = SdkState.sdkPhase;
        if (callback != null) {
            MainThreadPoster.post(new OaidResultTask(manager, code, message));
        }
    }

    /**
     * Same pattern as notifyLoginCallback, but for authCallback, delivered through
     * AuthCallbackRunnable.
     */
    public static void notifyAuthCallback(AuthManager manager, int code, String message) {
        AuthCallback callback = manager.authCallback;
        int phase = SdkState.sdkPhase;
        if (callback != null) {
            MainThreadPoster.post(new AuthCallbackRunnable(manager, code, message));
        }
    }

    /**
     * Ends a number fetch. It cancels the timeout and clears loginBusy and phoneInfoBusy before
     * the listener check, so a new getPhoneInfo can start even when nobody is listening.
     */
    public void dispatchLoginResult(int code, String operator, int type, String resultCode, String resultMessage,
            String result, String detail, long startTime, long endTime, String firstExtra, String secondExtra,
            boolean firstFlag, boolean secondFlag) {
        TimerHolder.cancelTimer();
        SdkState.loginBusy.set(false);
        SdkState.phoneInfoBusy.set(false);
        OnOneKeyResultListener callback = resultCallback;
        int phase = SdkState.sdkPhase;
        if (callback != null) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the field again on the main thread, because it may have changed since
                    // posting. Setting it to null after the call means each listener gets at most
                    // one result.
                    OnOneKeyResultListener current = AuthManager.this.resultCallback;
                    if (current != null) {
                        current.onResult(code, result);
                        AuthManager.this.resultCallback = null;
                    }
                }
            });
            // The report is sent only when a listener existed at dispatch time. It runs right away
            // on the calling thread, not inside the posted runnable.
            AuthReporter.getInstance().report(code, operator, type, resultCode, resultMessage, result, detail,
                    startTime, endTime, firstExtra, secondExtra, firstFlag, secondFlag);
        }
    }

    // 获取核心预取号
    public void getPhoneInfo(final int timeoutMillis, final String appId, final long tripTime, final long tripTimeNano) {

        // The work queued on singleExecutor: it arms a timeout, then either starts a fresh SIM
        // fetch or reports the cached result. Every outcome leaves through ResultReporter.
        final Runnable getPhoneInfoMethod = new Runnable() {
            @Override
            public void run() {
                try {
                    // Timeout in seconds, defaulting to 4. It is multiplied by 1000 for
                    // Timer.schedule, so the default fires TimeoutTask after 4000 ms.
                    int overTime = PrefsHelper.getInt(context, "getPhoneInfoTimeOut", 4);

                    final String operatorType = OperatorInfoHelper.getInstance().getOperatorName(context);
                    // The shared timer is created lazily here when it is absent; other paths stop
                    // it through TimerHolder.cancelTimer.
                    if (TimerHolder.timer == null) {
                        TimerHolder.timer = new Timer();
                    }
                    TimerHolder.timer.schedule(new TimeoutTask(operatorType,
                        timeoutMillis, SystemClock.uptimeMillis(), tripTime, tripTimeNano), overTime * 1000);

                    // A state of 0 starts fetchSimInfo and 2 reports the cached result. Any other
                    // value does nothing more here, so only the scheduled TimeoutTask remains.
                    int phoneInfoState = SdkState.phoneInfoState.get();
                    if (phoneInfoState == 0) {
                        // When accOff is 1, the fetch is blocked: a 1032 "user disabled" report is
                        // sent and the method returns before fetchSimInfo.
                        int acc = PrefsHelper.getInt(context, "accOff", 0);
                        if (1 == acc) {
                            ResultReporter.getInstance().report(1032, OperatorInfoHelper.getInstance().getOperatorName(context), app.util.ToastUtil.errorResultJson(1032, "用户被禁用", "用户被禁用"), timeoutMillis, "1032", "check_error", 0, tripTime, tripTimeNano, true);
                            return;
                        }

                        SimInfoManager.getInstance().fetchSimInfo(timeoutMillis, tripTime, tripTimeNano);
                    } else if (phoneInfoState == 2) {
                        ResultReporter.getInstance().reportCached(timeoutMillis, appId, tripTime, tripTimeNano);
                    }
                } catch (Exception ex) {
                    // The timeout is cancelled first, so the caller gets only the 1014 report,
                    // which carries the exception's simple class name.
                    TimerHolder.cancelTimer();
                    ex.printStackTrace();
                    int phase = SdkState.sdkPhase;
                    ResultReporter.getInstance().report(1014,
                            OperatorInfoHelper.getInstance().getOperatorName(context),
                            app.util.text.StringBuildHelper.appendExceptionAndFormat(ex, app.util.text.StringBuildHelper.newBuilderWithString("getPhoneInfoMethod--Exception_e="), 1014, ex.getClass().getSimpleName()), timeoutMillis, "1014", ex.getClass().getSimpleName(), 0, tripTime, tripTimeNano, false);
                }
            }
        };

        // Without a context from init or a singleExecutor, nothing is queued, and 1014 is reported
        // with the operator set to Unknown_Operator.
        if (this.context == null || this.singleExecutor == null) {
            int phase = SdkState.sdkPhase;

            ResultReporter.getInstance().report(1014, "Unknown_Operator", app.util.ToastUtil.errorResultJson(1014, "getPhoneInfoMethod()未初始化", "未初始化"), timeoutMillis, "1014", "getPhoneInfoMethod()未初始化", 0, tripTime, tripTimeNano, true);
        } else if (NetworkChecker.isNetworkConnected(this.context) > 0) {
            int phase = SdkState.sdkPhase;

            // getAndSet works as a gate: only the caller that flips phoneInfoBusy from false
            // queues the work, and dispatchLoginResult clears it. A concurrent call with
            // timeoutMillis equal to 3 sets loginBusy instead.
            if (!SdkState.phoneInfoBusy.getAndSet(true)) {
                this.singleExecutor.execute(getPhoneInfoMethod);
            } else if (timeoutMillis == 3) {
                SdkState.loginBusy.set(true);
            }
        } else {
            int phase = SdkState.sdkPhase;

            ResultReporter.getInstance().report(1023, OperatorInfoHelper.getInstance().getOperatorName(context), app.util.ToastUtil.errorResultJson(200010, "无法识别sim卡或没有sim卡", "无SIM卡"), timeoutMillis, "200010", "无法识别sim卡或没有sim卡", 0, tripTime, tripTimeNano, true);
        }

    }

    // 初始化
    public final void init(Context context, String appId) {
        // Each manager gets a callback built with this instance, so its results route back into
        // AuthManager.
        SimInfoManager.getInstance().callback = new SimInfoCallback(this);
        ResultReporter.getInstance().resultCallback = new ResultReportCallback(this);
        NetworkInfoManager.getInstance().callback = new NetworkInfoCallback(this);
        AuthConfigManager.getInstance().callback = new AuthConfigCallback(this);

        // 获取认证工具类实例
        this.authHelper = GenAuthnHelper.getInstance(context);
        // The mode and reportMode fields are reset to 0 on every init.
        SimInfoManager simInfoManager = SimInfoManager.getInstance();
        simInfoManager.appId = appId;
        simInfoManager.appContext = context;
        simInfoManager.mode = 0;

        ResultReporter resultReporter = ResultReporter.getInstance();
        GenAuthnHelper authHelper = this.authHelper;
        resultReporter.context = context;
        resultReporter.authHelper = authHelper;
        resultReporter.reportMode = 0;

        NetworkInfoManager networkInfoManager = NetworkInfoManager.getInstance();
        networkInfoManager.context = context;
        networkInfoManager.authHelper = this.authHelper;
        networkInfoManager.appId = appId;

        AuthConfigManager authConfigManager = AuthConfigManager.getInstance();
        authConfigManager.context = context;
        authConfigManager.authHelper = this.authHelper;
        authConfigManager.appId = appId;

        DeviceInfoManager.getInstance().context = context;
        DeviceInfoManager.getInstance().appId = appId;

        // Stored only after the managers are configured; getPhoneInfo treats a null context as not
        // initialised.
        this.context = context;
        // This reads this.context, which is set from the argument just above.
        String sdkVersion = PrefsHelper.getString(this.context, "sdkVersion", "");
        // If b0 accepts the stored version, or it differs from the built-in one, the new version
        // is saved and the init flags and cached state are reset. This cleanup therefore runs once
        // per version change.
        if (app.util.ToastUtil.b0(sdkVersion) || !"2.3.5.3".equals(sdkVersion)) {
            PrefsHelper.putString(this.context, "sdkVersion", "2.3.5.3");
            PrefsHelper.putLong(this.context, "initFlag", 0L);
            PrefsHelper.putBoolean(this.context, "isInitCache", false);
            Context appContext = this.context;
            // 清除取号凭证与缓存，并重置预初始化状态
            try {
                int phase = SdkState.sdkPhase;
                GenAuthnHelper.getInstance(appContext).delScrip();
                ToolUtils.clearCache(appContext);
                PrefsHelper.putBoolean(appContext, "preInitStatus", false);
                PrefsHelper.putLong(appContext, "timeend", 0L);
            } catch (Exception e) {
                e.printStackTrace();
                int phase = SdkState.sdkPhase;
            }
        }

        AuthReporter authReporter = AuthReporter.getInstance();
        authReporter.context = context;
        authReporter.appId = appId;

        // The pool is rebuilt when it is missing or shut down. Because a LinkedBlockingDeque
        // created without a capacity is unbounded, the pool never grows past its 8 core threads.
        if (this.initExecutor == null || this.initExecutor.isShutdown()) {
            this.initExecutor = new ThreadPoolExecutor(8, Integer.MAX_VALUE, 120L,
                    TimeUnit.SECONDS, new LinkedBlockingDeque());
        }

        // The OAID lookup runs on the pool, so init returns before it finishes.
        this.initExecutor.execute(new OaidRunnable(this, context));
    }

    /**
     * Does the same preference reset as the version-change branch of init, without deleting the
     * scrip or clearing the cache. Exceptions are printed and swallowed.
     */
    public void resetPreInitStatus(Context context) {
        try {
            int phase = SdkState.sdkPhase;
            PrefsHelper.putBoolean(context, "preInitStatus", false);
            PrefsHelper.putLong(context, "timeend", 0L);
        } catch (Exception e) {
            e.printStackTrace();
            int phase = SdkState.sdkPhase;
        }

    }

    // 授权页配置
    public void applyAuthPageConfig() {
        AuthPageConfig configVendor;
        AuthPageConfig configCu;
        AuthPageConfig configIsp;

        configVendor = this.pageConfig;
        configIsp = this.pageConfigIsp;
        configCu = this.pageConfigCu;
        int phase = SdkState.sdkPhase;
        AuthPageConfig config;
        // With both pageConfigIsp and pageConfigCu set, both are passed; otherwise whichever one
        // is set is passed; otherwise pageConfig goes in the third slot. For example, Cu alone
        // gives applyConfig(null, cu, null). With no config at all, a default-built config is
        // stored directly on AuthPageManager.
        if (configCu == null || configIsp == null) {
            if (configCu != null) {
                config = null;
                AuthPageManager.getInstance().applyConfig(config, configCu, config);
            } else {
                if (configIsp != null) {
                    config = null;
                    AuthPageManager.getInstance().applyConfig(configIsp, config, config);
                } else if (configVendor != null) {
                    config = null;
                    AuthPageManager.getInstance().applyConfig(config, config, configVendor);
                } else {
                    AuthPageConfig.Builder builder = new AuthPageConfig.Builder();
                    config = builder.build();
                    AuthPageManager.getInstance().config = config;
                }
            }
        } else {
            config = null;
            AuthPageManager.getInstance().applyConfig(configIsp, configCu, config);
        }

        // Whichever branch ran, the theme comes from a freshly built default config. authHelper is
        // set only by init, so init must run before this.
        AuthPageConfig authPageConfig = new AuthPageConfig.Builder().build();
        authHelper.setAuthThemeConfig(authPageConfig.themeBuilder.build());
    }

    public static AuthManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }
}
