// Stand-in for the risk engine's log file header (com.sdk.engine.log.status.LogHeader): the session line
// "#H;time;module;appKey;sdkVersion;retryCount;retryType;id" written before a file's records.
package com.sdk.engine.log.status;

import com.sdk.engine.core.Module;
import com.sdk.engine.core.SdkVersion;
import com.sdk.engine.log2.VersionUtils;
import com.sdk.engine.report.device.IdProvider;

public class LogHeader {
    public String build(Module module, String appKey, int retryCount, int retryType, IdProvider idProvider) {
        String id = idProvider == null ? null : idProvider.getIdentifier();
        return "#H;" + Long.toHexString(System.currentTimeMillis() / 1000L) + ";"
                + VersionUtils.sanitize(module == null ? null : module.getName()) + ";" + VersionUtils.sanitize(appKey)
                + ";" + SdkVersion.getVersion() + ";" + retryCount + ";" + retryType + ";" + VersionUtils.sanitize(id);
    }
}
