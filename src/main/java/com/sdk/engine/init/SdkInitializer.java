/*
 * Runs one-time SDK start-up under a shared lock: it wraps the app context in SecContext and lets
 * a subclass create the SdkModule and optionally clean its data. It then initializes the SDK and
 * its modules, in that order. Success marks the class initialized, stores the module version and a
 * true last-init flag in its ConfigStore, and sets InitStatus code 0; a repeat call after success
 * sets code 1. Each failing step logs and returns -1, leaving initialized false and InitStatus
 * unchanged, so a later call retries.
 */
package com.sdk.engine.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.engine.core.ConfigStore;
import com.sdk.engine.core.InitStatus;
import com.sdk.engine.core.SdkModule;
import com.sdk.engine.core.SdkVersion;
import com.sdk.engine.core.SecContext;
import com.sdk.engine.log2.Logger;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class SdkInitializer {

  private static boolean initialized;
  private static Lock lock;
  private static WeakReference lockRef;

  // The init lock is cached weakly; a strong fallback lock is kept only when the weak one keeps vanishing.
  private static synchronized Lock getLock() {
    // Once a strong lock has been created, it is used for the rest of the process.
    Lock fallback = lock;
    if (fallback != null) {
      return fallback;
    }

    Lock resultLock = null;
    // Makes up to three attempts to obtain a live weakly held lock; while a caller holds the lock
    // through its local variable the lock stays reachable, so concurrent callers get the same one.
    for (int i = 0; i < 3; i++) {
      WeakReference ref = lockRef;
      if (ref == null || ref.get() == null) {
        lockRef = new WeakReference(new ReentrantLock());
      }
      resultLock = (Lock) lockRef.get();
      if (resultLock != null) {
        break;
      }
    }

    if (resultLock == null) {
      lock = new ReentrantLock();
      return lock;
    }
    return resultLock;
  }

  public int initialize(Context context) {
    Lock acquired = getLock();
    acquired.lock();

    if (initialized) {
      InitStatus.setErrorCode(1);
      acquired.unlock();
      return 0;
    } else {
      String version = SdkVersion.getVersion();

      if (!TextUtils.isEmpty(version)) {
        this.logVersion(version);
      }

      // Priority 3 is Log.DEBUG; the version is logged even when it is empty.
      Log.println(3, "SECSDK", String.format("sdk version:%s", version));

      SdkModule sdkModule = null;

      try {
        try {
          Context appContext = context.getApplicationContext();
          if (appContext == null) {
            appContext = context;
          }

          SecContext.getOrCreate(appContext);
          SecContext secContext = SecContext.get();

          if (secContext == null) {
            throw new SecInitException("secContext = null");
          }

          sdkModule = this.createModule(secContext);

          if (this.needsCleanData(sdkModule)) {
            Logger.debug("SdkInitializer", "needCleanData");
            this.cleanData(sdkModule);
          }

          ConfigStore configStore = sdkModule.getConfig();
          // Marks the start as unfinished before any init work; only a full success later rewrites
          // it to true.
          configStore.putBoolean("SEC_LAST_INIT_STATE", false, true);

        } catch (SecInitException e) {
          Logger.warn(e.getMessage());
        }

        // A null module means an exception was caught before createModule returned a module.
        if (sdkModule == null) {
          Logger.warn("preInit failed!");
          return -1;
        }

        boolean initCompleted = false;

        try {
          boolean sdkReady = this.initSdk(sdkModule);
          if (!sdkReady) {
            throw new SecInitException();
          }
          initCompleted = true;
        } catch (SecInitException e) {
          Logger.warn(e.getMessage());
        }

        if (!initCompleted) {
          Logger.warn("doInitSdk failed!");
          return -1;
        }

        boolean moduleReady = false;

        try {
          if (false) {
            throw new SecInitException();
          }
          moduleReady = this.initModules(sdkModule);
        } catch (SecInitException e) {
          Logger.warn(e.getMessage());
        }

        if (!moduleReady) {
          Logger.warn("doInitModule failed!");
          return -1;
        }

        initialized = true;

        ConfigStore configStore = sdkModule.getConfig();
        String moduleName = sdkModule.getName();
        String dataVersionKey;

        if ("secsdk".equalsIgnoreCase(moduleName)) {
          dataVersionKey = "SEC_DATA_VERSION";
        } else {
          // 95 is the char code of '_': "secsdk_foo" gives the suffix "_foo" and the key
          // "SEC_DATA_VERSION_FOO".
          String suffix = moduleName.substring(moduleName.indexOf(95));
          dataVersionKey = "SEC_DATA_VERSION" + suffix.toUpperCase(Locale.getDefault());
        }

        configStore.putString(dataVersionKey, sdkModule.getInfo().getVersion(), true);
        configStore.putBoolean("SEC_LAST_INIT_STATE", true, true);

        InitStatus.setErrorCode(0);

      } finally {
        // This finally releases the lock on every path, including the early -1 returns.
        acquired.unlock();
      }

      return 0;
    }
  }

  public void logVersion(String version) {
    Logger.setTag("SECSDK-" + version);
  }

  public abstract SdkModule createModule(SecContext context);

  public abstract boolean needsCleanData(SdkModule module);

  public abstract void cleanData(SdkModule module);

  public abstract boolean initSdk(SdkModule module);

  public abstract boolean initModules(SdkModule module);
}
