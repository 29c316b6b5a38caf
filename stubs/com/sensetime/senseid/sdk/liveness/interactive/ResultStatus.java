// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): ResultStatus.
package com.sensetime.senseid.sdk.liveness.interactive;

public class ResultStatus {
}
