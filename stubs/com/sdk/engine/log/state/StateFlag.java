// Stand-in for the risk engine's one-time flag (com.sdk.engine.log.state.StateFlag).
package com.sdk.engine.log.state;

public interface StateFlag {
    boolean isSet();
}
