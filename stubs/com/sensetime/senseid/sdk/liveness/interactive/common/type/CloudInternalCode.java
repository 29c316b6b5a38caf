// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): CloudInternalCode.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CloudInternalCode {
}
