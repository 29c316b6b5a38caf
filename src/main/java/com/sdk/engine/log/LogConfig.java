package com.sdk.engine.log;

import com.sdk.engine.core.Module;
import com.sdk.engine.log.state.PersistentFlag;

/**
 * Settings one log pipeline needs from its host.
 */
public interface LogConfig {
    String getAppId();

    String getAppVersion();

    String getChannel();

    int getLogLevel();

    UploadPolicy getUploadPolicy();

    String getLogDirectory();

    String getProcessName();

    String getUserId();

    Module getModule();

    PersistentFlag getStateFlag();
}
