/*
 * Exposes a module's version string and its on/off toggle.
 */
package com.sdk.engine.core;

public interface ModuleInfo {
  String getVersion();

  Toggle getSwitch();
}
