// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): SignedObject.
package com.sensetime.senseid.sdk.liveness.interactive;

public class SignedObject {
}
