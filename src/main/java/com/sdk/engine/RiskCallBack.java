/*
 * Callback passed to RiskControlEngine.getToken; onFinish receives the RiskInfo result.
 */
package com.sdk.engine;

public interface RiskCallBack {
    void onFinish(RiskInfo riskInfo);
}
