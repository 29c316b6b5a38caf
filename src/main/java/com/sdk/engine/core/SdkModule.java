/*
 * Base module tied to a SecContext: it places its files under a private app directory named after
 * the module and opens a ConfigStore whose name is derived from the module name. Subclasses supply
 * info, data directory and handler chain, and may override getName, which drives both the paths
 * and the store name.
 */
package com.sdk.engine.core;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class SdkModule implements Module {
  private final SecContext context;
  private final Map cache;
  private final ReentrantReadWriteLock lock;

  public SdkModule(SecContext context) {
    Objects.requireNonNull(context, "secContext is null");
    this.context = context;
    this.cache = new HashMap();
    this.lock = new ReentrantReadWriteLock();
  }

  /**
   * Creates the named subdirectory under getBaseDir on first use and returns its absolute path.
   */
  private String ensureDir(String name) {
    File dir = new File(this.getBaseDir(), name);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir.getAbsolutePath();
  }

  @Override
  public String getName() {
    return "secsdk";
  }

  public final String getConfDir() {
    return this.ensureDir("sdk_conf");
  }

  public final String getBaseDir() {
    return this.context.getDir(this.getName(), 0).getAbsolutePath();
  }

  @Override
  public final String getLogDir() {
    return this.ensureDir("sdk_log");
  }

  @Override
  public final SecContext getContext() {
    return this.context;
  }

  @Override
  public final ConfigStore getConfig() {
    String moduleName = this.getName();
    // Example: "secsdk_foo" keeps "foo", which ConfigStore turns into "sec_foo"; plain "secsdk"
    // uses the default store.
    if (!moduleName.equals("secsdk")) {
      String configName = moduleName;
      if (moduleName.contains("secsdk_")) {
        int startIndex = moduleName.indexOf("secsdk_");
        configName = moduleName.substring(startIndex + "secsdk_".length());
      }
      return new ConfigStore(this.context, configName);
    }
    return new ConfigStore(this.context);
  }

  @Override
  public final Module getModule() {
    return this;
  }
}
