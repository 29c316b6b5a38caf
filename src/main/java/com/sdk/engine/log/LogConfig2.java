/*
 * Holds what a log instance needs: file names, storage path, size cap, file cache policy, upload
 * host and URL, header type, identifier provider and a LogSwitchImpl. LogConfigBuilder derives the
 * path and upload URL from the Module, forModule fills defaults, and build copies everything into
 * a new config through the static setters. build also registers the log path with LogFileStore and
 * has the LogSwitchImpl read its settings from the module's handler chain. The finished config
 * builds each upload header on demand and exposes a startup flag persisted in the module config.
 */
package com.sdk.engine.log;

import android.text.TextUtils;

import com.sdk.engine.report.device.IdProvider;
import com.sdk.engine.report.logswitch.LogSwitchImpl;
import com.sdk.engine.log.status.LogHeader;
import com.sdk.engine.log.state.PersistentFlag;
import com.sdk.engine.core.Module;
import com.sdk.engine.core.chain.HandlerChain;

import app.util.text.StringBuildHelper;

import java.io.File;
import java.util.Objects;

/*
 * config for a Log instance
 *
 */
public final class LogConfig2 implements LogConfig {

    private String profileLogName;
    private String exceptionLogName;
    private String logPath;
    private int maxSize;
    private LogFileCache strategy;
    private String host;
    private String url;
    private String appKey;
    private Class headerClass;
    private IdProvider formatter;
    private Module module;
    private LogSwitchImpl retryPolicy;

    /**
     * Only forModule creates builders; the private constructor fixes module, logPath, channel and
     * url, which no later builder call can change.
     */
    public static final class LogConfigBuilder {
        private final Module module;

        private String profileLogName;
        private String exceptionLogName;
        private final String logPath;
        private int maxSize;
        private LogFileCache strategy;
        private String host;
        private String url;
        private final String channel;
        private Class headerClass;
        private IdProvider formatter;
        /**
         * Default 3, set to 3 again in forModule; no builder method changes it, so it reaches
         * LogSwitchImpl as 3.
         */
        private int retryCount = 3;
        /**
         * Stays 0 unless enableRetry sets it to 1; passed with retryCount into LogSwitchImpl at
         * build.
         */
        private int retryType;

        private LogConfigBuilder(Module sdkModule) {
            this.module = Objects.requireNonNull(sdkModule, "sdkModule == null");
            // Each module logs into a subdirectory named after it, e.g. log dir /data/logs and
            // name core give /data/logs/core.
            this.logPath = new File(sdkModule.getLogDir(), sdkModule.getName()).getAbsolutePath();

            // The module's data dir is the channel: it becomes appKey in the built config and the
            // channel query parameter.
            this.channel = sdkModule.getDataDir();
            HandlerChain handlerChain = sdkModule.getHandler();
            String logUrl = new LogSettings(handlerChain).getLogUrl();

            String url = null;
            // url stays null when LogSettings has no log URL, so getUrl returns null. Otherwise a
            // null channel or package becomes an empty string, e.g. base B, channel c and package
            // a.b give B?channel=c&pkg=a.b.
            if (!TextUtils.isEmpty(logUrl)) {
                String chan = sdkModule.getDataDir();
                String pkg = sdkModule.getContext().getPackageName();
                if (null == chan) {
                    chan = "";
                }
                if (null == pkg) {
                    pkg = "";
                }
                url = StringBuildHelper.newBuilderConcatStrings(logUrl, "?channel=").append(chan).append("&pkg=").append(pkg).toString();
            }
            this.url = url;
        }

        /**
         * A null module returns null instead of reaching the constructor's requireNonNull;
         * defaults are fixed log names and host, a max size of 100 and a TrafficLimitPolicy bound
         * to the module.
         */
        public static LogConfigBuilder forModule(Module sdkModule) {
            if (sdkModule == null) {
                return null;
            }
            LogConfigBuilder logConfigBuilder = new LogConfigBuilder(sdkModule);
            logConfigBuilder.profileLogName = "PROFILE_SEC_LOG";
            logConfigBuilder.exceptionLogName = "EXCEPTION_SEC_LOG";
            logConfigBuilder.host = "com.sec.engine";
            logConfigBuilder.maxSize = 100;
            logConfigBuilder.strategy = new TrafficLimitPolicy(sdkModule);
            logConfigBuilder.retryCount = 3;
            return logConfigBuilder;
        }

        public final LogConfigBuilder enableRetry() {
            retryType = 1;
            return this;
        }

        public final LogConfigBuilder withFormatter(IdProvider formatter) {
            this.formatter = formatter;
            return this;
        }

        public final LogConfigBuilder withHeaderClass(Class headerClass) {
            this.headerClass = headerClass;
            return this;
        }

        /**
         * Each call makes a fresh config but shares this builder's strategy instance. The
         * LogSwitchImpl must be stored before applyConfig runs on it. LogFileStore.registerKey
         * receives the log path on every build.
         */
        public final LogConfig2 build() {
            LogConfig2 logConfig = new LogConfig2();
            LogConfig2.setExceptionLogName(logConfig, exceptionLogName);
            LogConfig2.setProfileLogName(logConfig, profileLogName);
            LogConfig2.setLogPath(logConfig, logPath);
            LogConfig2.setMaxSize(logConfig, maxSize);
            LogConfig2.setStrategy(logConfig, strategy);
            LogConfig2.setHost(logConfig, host);
            LogConfig2.setUrl(logConfig, url);
            LogConfig2.setAppKey(logConfig, channel);
            LogConfig2.setHeaderClass(logConfig, headerClass);
            LogConfig2.setModule(logConfig, module);
            LogConfig2.setRetryPolicy(logConfig, new LogSwitchImpl(retryCount, retryType));
            LogFileStore.registerKey(logPath);
            LogConfig2.getRetryPolicy(logConfig).applyConfig(module.getHandler());
            LogConfig2.setFormatter(logConfig, formatter);
            return logConfig;
        }
    }

    /**
     * Static setters used by the builder; each returns the value it stored.
     */
    public static int setMaxSize(LogConfig2 logConfig2, int i) {
        logConfig2.maxSize = i;
        return i;
    }

    public static Module setModule(LogConfig2 logConfig2, Module module) {
        logConfig2.module = module;
        return module;
    }

    public static IdProvider setFormatter(LogConfig2 logConfig2, IdProvider idProvider) {
        logConfig2.formatter = idProvider;
        return idProvider;
    }

    public static LogSwitchImpl getRetryPolicy(LogConfig2 logConfig2) {
        return logConfig2.retryPolicy;
    }

    public static LogSwitchImpl setRetryPolicy(LogConfig2 logConfig2, LogSwitchImpl LogSwitchImpl2) {
        logConfig2.retryPolicy = LogSwitchImpl2;
        return LogSwitchImpl2;
    }


    public static LogFileCache setStrategy(LogConfig2 logConfig2, LogFileCache LogFileCache) {
        logConfig2.strategy = LogFileCache;
        return LogFileCache;
    }

    public static Class setHeaderClass(LogConfig2 logConfig2, Class cls) {
        logConfig2.headerClass = cls;
        return cls;
    }

    public static String setExceptionLogName(LogConfig2 logConfig2, String str) {
        logConfig2.exceptionLogName = str;
        return str;
    }

    public static String setProfileLogName(LogConfig2 logConfig2, String str) {
        logConfig2.profileLogName = str;
        return str;
    }

    public static String setLogPath(LogConfig2 logConfig2, String str) {
        logConfig2.logPath = str;
        return str;
    }

    public static String setHost(LogConfig2 logConfig2, String str) {
        logConfig2.host = str;
        return str;
    }

    public static String setUrl(LogConfig2 logConfig2, String str) {
        logConfig2.url = str;
        return str;
    }

    public static String setAppKey(LogConfig2 logConfig2, String str) {
        logConfig2.appKey = str;
        return str;
    }

    @Override
    public final String getProfileLogName() {
        return profileLogName;
    }

    @Override
    public final String getExceptionLogName() {
        return exceptionLogName;
    }

    @Override
    public final String getLogPath() {
        return logPath;
    }

    @Override
    public final int getMaxSize() {
        return maxSize;
    }

    @Override
    public final LogFileCache getStrategy() {
        return strategy;
    }

    @Override
    public final String getHost() {
        return host;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final String buildHeader() {
        // A custom class is used only if it extends LogHeader and has an accessible no-arg
        // constructor. Any other class raises a RuntimeException that the catches below do not
        // handle, so it reaches the caller. Instantiation or access failures are printed and fall
        // back to a plain LogHeader.
        if (headerClass != null) {
            try {
                if (LogHeader.class.isAssignableFrom(headerClass)) {
                    return ((LogHeader)this.headerClass.newInstance()).build(
                        module,
                        appKey,
                        retryPolicy.getRetryCount(),
                        retryPolicy.getRetryType(),
                        formatter);
                }
                throw new RuntimeException("use wrong log header");
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Used when no header class is set or instantiation failed; every header gets the module,
        // the data-dir appKey, the LogSwitchImpl's count and type, and the formatter.
        return new LogHeader().build(
            module,
            appKey,
            retryPolicy.getRetryCount(),
            retryPolicy.getRetryType(),
            formatter
        );
    }

    @Override
    public final Module getModule() {
        return module;
    }

    /**
     * The same LogSwitchImpl that build configured from the handler chain.
     */
    @Override
    public final LogSwitchImpl getLogSwitch() {
        return retryPolicy;
    }

    /**
     * The identifier of the formatter the config was built with, or null without one.
     */
    @Override
    public final String getDeviceId() {
        return formatter != null ? formatter.getIdentifier() : null;
    }

    /**
     * Set once the startup record is written; kept in the module config under a key suffixed with
     * the module name, so it survives restarts.
     */
    @Override
    public final PersistentFlag getStateFlag() {
        // A new wrapper is made per call, so the state lives only in the module config; e.g. a
        // module named core uses the key log_startup_sentcore.
        return new PersistentFlag(module.getConfig(), "log_startup_sent" + module.getName());
    }
}
