/*
 * Supplies what the logging pipeline needs: log file names and path, size cap, file selection
 * strategy, upload host and URL, request header, module, log switch, device id and state flag.
 */
package com.sdk.engine.log;

import com.sdk.engine.core.Module;
import com.sdk.engine.log.state.PersistentFlag;
import com.sdk.engine.report.logswitch.LogSwitchImpl;

public interface LogConfig {
    String getProfileLogName();

    String getExceptionLogName();

    String getLogPath();

    int getMaxSize();

    LogFileCache getStrategy();

    String getHost();

    String getUrl();

    String buildHeader();

    Module getModule();

    LogSwitchImpl getLogSwitch();

    String getDeviceId();

    PersistentFlag getStateFlag();
}
