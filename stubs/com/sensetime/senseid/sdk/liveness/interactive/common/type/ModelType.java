// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): ModelType.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public class ModelType {
}
