// Stand-in for the risk engine's server/config failure (com.sdk.engine.report.error.ConfigException): a message plus
// the reason code that the log sender reports.
package com.sdk.engine.report.error;

public class ConfigException extends Exception {
    private String reason;

    public ConfigException(String message) {
        super(message);
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
