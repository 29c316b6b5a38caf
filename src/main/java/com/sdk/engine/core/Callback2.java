/*
 * Single no-argument callback, invoked once per listener by CallbackHandler.notifyListeners.
 */
package com.sdk.engine.core;

public interface Callback2 {
  void onEvent();
}
