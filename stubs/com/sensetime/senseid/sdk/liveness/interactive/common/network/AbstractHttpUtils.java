// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): AbstractHttpUtils.
package com.sensetime.senseid.sdk.liveness.interactive.common.network;

public abstract class AbstractHttpUtils {
}
