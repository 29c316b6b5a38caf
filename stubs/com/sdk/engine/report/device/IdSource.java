// Stand-in for the risk engine's device-id source (com.sdk.engine.report.device.IdSource): OAID-style ids.
package com.sdk.engine.report.device;

import android.content.Context;

public interface IdSource {
    boolean isAvailable(Context context);

    String getContextId(Context context);

    String getId();

    String getAltId();
}
