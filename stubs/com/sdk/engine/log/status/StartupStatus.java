// Stand-in for the risk engine's first-start record (com.sdk.engine.log.status.StartupStatus): "#START;time;sdkVersion".
package com.sdk.engine.log.status;

import com.sdk.engine.core.SdkVersion;

public final class StartupStatus extends ConfResult {
    @Override
    public String buildRecord() {
        return "#START;" + getPrefix() + ";" + getLogVersion() + ";" + SdkVersion.getVersion();
    }
}
