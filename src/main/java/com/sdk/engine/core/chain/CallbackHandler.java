/*
 * Chain node that also fans events out to registered Callback2 listeners.
 */
package com.sdk.engine.core.chain;

import com.sdk.engine.core.Callback2;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CallbackHandler extends HandlerNode {

  private final List listeners = new CopyOnWriteArrayList();

  public final void notifyListeners() {
    // Copy-on-write iteration walks a snapshot, so listeners changed during notification are not
    // seen in this round.
    Iterator iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      Callback2 listener = (Callback2) iterator.next();
      listener.onEvent();
    }
  }
}
