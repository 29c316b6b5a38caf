package com.sdk.engine.core;

public final class InitStatus {
  /**
   * The code stays -404 until initialize records a result.
   */
  private static int errorCode = -404;
  private static boolean ready = true;

  public static synchronized boolean isReady() {
    return ready;
  }

  public static synchronized void setErrorCode(int errorCode) {
    InitStatus.errorCode = errorCode;
  }
}
