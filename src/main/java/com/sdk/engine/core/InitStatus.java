package com.sdk.engine.core;

public final class InitStatus {
  /**
   * The code stays -404 until initialize records a result. Readiness follows the recorded code:
   * 0 (initialized) and 1 (initialize repeated after success) are ready; nothing else is.
   */
  private static int errorCode = -404;
  private static boolean ready = false;

  public static synchronized boolean isReady() {
    return ready;
  }

  public static synchronized void setErrorCode(int errorCode) {
    InitStatus.errorCode = errorCode;
    ready = errorCode == 0 || errorCode == 1;
  }
}
