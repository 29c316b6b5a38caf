/*
 * Runs when an AID request task finishes. Unless the policy type is 1, it first fetches the AID
 * for the caller. It then returns the shared state to idle and sends the pending session logs.
 */
package com.sdk.engine.aid3;

import com.sdk.engine.log.FinishCallback;
import com.sdk.engine.log.LogUploader;

public final class AidCompletion implements FinishCallback {

  public final AidManager manager;
  public final int type;
  public final AidCallback callback;

  public AidCompletion(AidManager manager, int type, AidCallback callback) {
    this.manager = manager;
    this.type = type;
    this.callback = callback;
  }

  @Override
  public final void onFinished() {
    if (type != 1 && callback != null) {
      AidProvider aidProvider = AidManager.getAidProvider();
      aidProvider.fetchAid(callback);
    }
    // Resetting to 3 only after the fetch lets AidManager.requestAid accept the next request;
    // until then it answers 1.
    AidManager.getState().set(3);
    LogUploader cache = AidManager.getSessionCache(manager);
    cache.sendPending();
  }
}
