/*
 * Single on/off flag, returned by ModuleInfo.getSwitch for a module.
 */
package com.sdk.engine.core;

public interface Toggle {
  boolean isEnabled();
}
