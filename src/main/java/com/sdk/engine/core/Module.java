/*
 * Contract shared by SDK modules: name, info, directories, context, config store, owning module
 * and handler chain.
 */
package com.sdk.engine.core;

import com.sdk.engine.core.chain.HandlerChain;

public interface Module {
  String getName();

  ModuleInfo getInfo();

  String getLogDir();
  String getDataDir();

  SecContext getContext();

  ConfigStore getConfig();

  Module getModule();

  HandlerChain getHandler();
}
