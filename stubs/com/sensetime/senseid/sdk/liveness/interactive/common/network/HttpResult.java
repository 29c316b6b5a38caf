// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): HttpResult.
package com.sensetime.senseid.sdk.liveness.interactive.common.network;

public class HttpResult {
}
