/*
 * Carries a risk query's result code and token. ofCode builds code-only results, and markSuccess
 * sets 1100, which RiskController.isSuccess checks.
 */
package com.sdk.engine.risk;

import com.sdk.engine.RiskInfo;

public final class RiskResult implements RiskInfo {

  private String token;
  private int resultCode;

  public RiskResult() {
  }

  private RiskResult(int resultCode) {
    this.resultCode = resultCode;
  }

  public static RiskResult ofCode(int resultCode) {
    return new RiskResult(resultCode);
  }

  public final void markSuccess() {
    resultCode = 1100;
  }

  public final void setToken(String token) {
    this.token = token;
  }

  @Override
  public final int getResultCode() {
    return resultCode;
  }

  @Override
  public final String getToken() {
    return token;
  }
}
