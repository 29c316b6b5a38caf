/*
 * Supplies the SDK core with the AID module's name, configuration and enable switch. The
 * constructor builds one CompositeConfStore over the module's conf directory, and that store backs
 * the handler chain, the channel lookup and the version check. reloadConfig asks the store under a
 * read lock whether it supports a version. getInfo returns a nested ModuleInfo that reports
 * SdkVersion's version, and its toggle is on only once InitStatus reports ready.
 */
package com.sdk.engine.aid3;

import android.content.Context;

import com.sdk.engine.core.InitStatus;
import com.sdk.engine.core.ModuleInfo;
import com.sdk.engine.core.SdkModule;
import com.sdk.engine.core.SdkVersion;
import com.sdk.engine.core.SecContext;
import com.sdk.engine.core.Toggle;
import com.sdk.engine.core.chain.HandlerChain;
import com.sdk.engine.conf.store.CompositeConfStore;
import com.sdk.engine.init.StateFlags;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AidConfigProvider extends SdkModule {

  private final HandlerChain config;
  private final ReentrantReadWriteLock lock2;
  private final AidNameProvider store;

  public AidConfigProvider(SecContext context) {
    super(context);
    lock2 = new ReentrantReadWriteLock();
    store = new AidNameProvider();
    StateFlags.markInitialized();
    String dir = getConfDir();
    Context ctx = getContext();
    config = new CompositeConfStore(dir, ctx);
  }

  @Override
  public final String getName() {
    return "sdk_aid";
  }

  /**
   * Returns true only when the store exists and supports the version. AidInitializer.initSdk
   * passes the unzip result here and fails initialisation on false.
   */
  public final boolean reloadConfig(int version) {
    boolean supported;
    Lock lock = lock2.readLock();
    try {
      lock.lock();
      if (config != null && config.supports(version)) {
        supported = true;
      } else {
        supported = false;
      }
      return supported;
    } finally {
      lock.unlock();
    }
  }

  @Override
  public final ModuleInfo getInfo() {
    return store;
  }

  @Override
  public final String getDataDir() {
    // Returns the "sdk.channel" config value, or an empty string when that value is absent or is
    // not a String.
    String channel = "";
    Object value = config.get("sdk.channel");
    if (value instanceof String) {
      channel = (String) value;
    }
    return channel;
  }

  @Override
  public final HandlerChain getHandler() {
    return config;
  }

  public static final class AidNameProvider implements ModuleInfo {

    private final AidEnabledCheck enabledCheck;

    public AidNameProvider() {
      enabledCheck = new AidEnabledCheck();
    }

    @Override
    public final String getVersion() {
      String version = SdkVersion.getVersion();
      return version;
    }

    @Override
    public final Toggle getSwitch() {
      return enabledCheck;
    }
  }

  public static final class AidEnabledCheck implements Toggle {

    private AidEnabledCheck() {
    }

    @Override
    public final boolean isEnabled() {
      boolean ready = InitStatus.isReady();
      return ready;
    }
  }
}
