/*
 * Read-only result of a risk query, exposing a token string and an integer result code.
 */
package com.sdk.engine;

public interface RiskInfo {
    String getToken();

    int getResultCode();
}
