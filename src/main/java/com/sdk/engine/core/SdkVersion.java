/*
 * Synchronized static holder for the SDK version string read by SdkInitializer; it stays empty
 * until setVersion is called.
 */
package com.sdk.engine.core;

public final class SdkVersion {

  private static String defaultValue = "";
  private static String version = "";

  public static synchronized String getVersion() {
    return version;
  }

  public static synchronized void setVersion(String version) {
    SdkVersion.version = version;
  }
}
