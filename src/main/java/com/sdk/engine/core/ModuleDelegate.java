/*
 * Wraps an SdkModule and forwards every Module accessor except getName to it, so subclasses only
 * have to supply a name. getModule returns the wrapped module rather than the delegate, which lets
 * callers reach the underlying SdkModule.
 */
package com.sdk.engine.core;

import com.sdk.engine.core.chain.HandlerChain;

import java.util.Objects;

public abstract class ModuleDelegate implements Module {
  private final SdkModule module;

  public ModuleDelegate(SdkModule secSdkModule) {
    // Fails fast on null so that no forwarding call can reach a null module.
    Objects.requireNonNull(secSdkModule, "secSdkModule is null");
    this.module = secSdkModule;
  }

  @Override
  public final ModuleInfo getInfo() {
    return this.module.getInfo();
  }

  @Override
  public final String getLogDir() {
    return this.module.getLogDir();
  }

  @Override
  public final String getDataDir() {
    return this.module.getDataDir();
  }

  @Override
  public final SecContext getContext() {
    return this.module.getContext();
  }

  @Override
  public final ConfigStore getConfig() {
    return this.module.getConfig();
  }

  @Override
  public final Module getModule() {
    return this.module;
  }

  @Override
  public final HandlerChain getHandler() {
    return this.module.getHandler();
  }
}
