// Stand-in for the risk engine's log switch (com.sdk.engine.report.logswitch.LogSwitch): which log actions are on.
package com.sdk.engine.report.logswitch;

import com.sdk.engine.core.chain.HandlerChain;

public interface LogSwitch {
    /** Action 1 writes records, action 2 uploads them. */
    boolean isEnabledFor(int action);

    /** Reads the switch settings from the module config. */
    void applyConfig(HandlerChain chain);

    /** Sets the user the switch decides for. */
    void applyUid(String uid);
}
