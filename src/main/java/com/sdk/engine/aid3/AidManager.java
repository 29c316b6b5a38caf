/*
 * Process-wide entry point for the AID and risk features, held in a holder-class singleton. init
 * runs AidInitializer until it succeeds and sets up LogManager with the registered AidProvider.
 * requestAid starts an AID fetch through a ConfigRequester and uses the static state so only one
 * fetch is in flight; AidCompletion resets the state when the task finishes. queryRisk hands the
 * shared RiskController to RC.
 */
package com.sdk.engine.aid3;

import android.content.Context;

import com.sdk.engine.AIDParams;
import com.sdk.engine.RiskCallBack;
import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.appinfo.PackageConstants;
import com.sdk.engine.core.Module;
import com.sdk.engine.log.ConfigRequester;
import com.sdk.engine.log.DeviceInfoCollector;
import com.sdk.engine.log.LogConfig;
import com.sdk.engine.log.LogConfig2;
import com.sdk.engine.log.LogManager;
import com.sdk.engine.log.LogUploader;
import com.sdk.engine.report.device.IdProvider;
import com.sdk.engine.rc.RC;
import com.sdk.engine.risk.RiskController;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AidManager {

  private static final AtomicBoolean initialized = new AtomicBoolean(false);
  // 3 means idle, 1 means a request is in flight.
  private static final AtomicInteger state = new AtomicInteger(3);

  private final LogUploader sessionCache;
  private final RiskController riskController;
  private AIDParams aidParams;
  private ConfigRequester task;

  private AidManager() {
    sessionCache = new LogUploader();
    riskController = new RiskController();
  }

  public static LogUploader getSessionCache(AidManager manager) {
    return manager.sessionCache;
  }

  public static AidManager getInstance() {
    return InstanceHolder.getInstance();
  }

  public static void markInitialized() {
    initialized.set(true);
  }

  public static AidProvider getAidProvider() {
    return PackageConstants.getAidProvider();
  }

  public static AtomicInteger getState() {
    return state;
  }

  /**
   * Returns 0 at once after a successful earlier initialisation. Otherwise it stores the params
   * for AidParamsSource and returns the initializer's code, 0 or -1.
   */
  public final synchronized int init(Context context, AIDParams params, int mask) {
    if (initialized.get()) {
      return 0;
    }
    aidParams = params;
    AidInitializer initializer = new AidInitializer();
    int rc = initializer.initialize(context);
    Class<DeviceInfoCollector> extra;
    // Mask 1 leaves the log header class null; any other value adds DeviceInfoCollector.
    if (mask != 1) {
      extra = DeviceInfoCollector.class;
    } else {
      extra = null;
    }
    // Logging is configured only when a provider is registered, and that provider serves as both
    // the module and the ID formatter.
    if (PackageConstants.getAidProvider() != null) {
      AidProvider provider = PackageConstants.getAidProvider();
      LogConfig config = LogConfig2.LogConfigBuilder.forModule((Module) provider)
          .withFormatter((IdProvider) provider)
          .withHeaderClass(extra)
          .enableRetry()
          .build();
      LogManager.init(config);
      LogManager.flush();
    }
    return rc;
  }

  public final synchronized int queryRisk(RiskRequestParams params, RiskCallBack callBack) {
    return RC.b1(riskController, params, callBack);
  }

  /**
   * Returns -1 before initialisation or without a provider, and 1 while a request is in flight.
   * Otherwise it returns 0, even when no task could be created; in that case the state stays idle
   * and the callback is never called.
   */
  public final synchronized int requestAid(AidCallback callback, int policy) {
    boolean ready = initialized.get() && PackageConstants.getAidProvider() != null;
    if (!ready) {
      return -1;
    }
    AtomicInteger stateRef = state;
    if (stateRef.get() != 3) {
      return 1;
    }
    if (task == null) {
      task = ConfigRequester.create(PackageConstants.getAidProvider());
    }
    if (task == null) {
      stateRef.set(3);
    } else {
      stateRef.set(1);
      task.request(new AidCompletion(this, policy, callback));
    }
    return 0;
  }

  public final AIDParams getAidParams() {
    return aidParams;
  }

  public static final class InstanceHolder {

    private static final AidManager INSTANCE = new AidManager();

    public static AidManager getInstance() {
      return INSTANCE;
    }
  }
}
