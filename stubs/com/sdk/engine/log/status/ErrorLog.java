// Stand-in for the risk engine's upload error record (com.sdk.engine.log.status.ErrorLog):
// "#ERR;seconds;token;exception class;message".
package com.sdk.engine.log.status;

import com.sdk.engine.log2.VersionUtils;

public final class ErrorLog extends ConfResult {
    private long timeMillis;
    private Exception exception;
    private String token;

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String buildRecord() {
        return "#ERR;" + timeMillis / 1000L + ";" + VersionUtils.sanitize(token) + ";"
                + (exception == null ? "" : exception.getClass().getName()) + ";"
                + VersionUtils.sanitize(exception == null ? null : exception.getMessage());
    }
}
