/*
 * Chain node that forwards lookups, support checks and execution to its owning chain, but only
 * while the subclass reports ready.
 */
package com.sdk.engine.core.chain;

import java.util.Map;

public abstract class GuardedHandler extends HandlerNode {

  @Override
  public abstract boolean isReady();

  @Override
  public final Object get(String dataId) {
    if (this.isReady()) {
      return this.next != null ? this.next.get(dataId) : null;
    } else {
      return null;
    }
  }

  @Override
  public final boolean supports(int event) {
    if (this.isReady()) {
      return this.next != null ? this.next.supports(event) : false;
    } else {
      return false;
    }
  }

  @Override
  public final boolean execute(int event, Map eventData) {
    if (this.isReady()) {
      if (this.next != null) {
        this.next.execute(event, eventData);
      }
    }

    // Always reports false, even when the forwarded call ran and returned true.
    return false;
  }
}
