/*
 * Runs the risk query flow. compare validates a request and either reports an error code or asks
 * AidManager for an AID, with RiskTokenCallback as the continuation. That callback then uses the
 * static helpers here to query the server, persist cache data on success and deliver the result.
 */
package com.sdk.engine.risk;

import android.text.TextUtils;

import com.sdk.engine.RiskCallBack;
import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.aid3.AidManager;
import com.sdk.engine.aid3.AidProvider;
import com.sdk.engine.appinfo.PackageConstants;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.net.HttpException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public final class RiskController implements Comparator {

  public static RiskResult queryRisk(RiskRequestParams params, String signedToken,
      List appList) {
    return fetchRiskInfo(params, signedToken, appList);
  }

  public static AidProvider getAidProvider() {
    return PackageConstants.getAidProvider();
  }

  public static void callbackCode(RiskCallBack callBack, int code) {
    sendCodeResult(callBack, code);
  }

  public static void finish(RiskCallBack callBack, RiskResult result) {
    if (callBack != null) {
      callBack.onFinish(result);
    }
  }

  /**
   * Runs only after a successful query. It saves the full app list and hashes of the params, OAID
   * and filtered list, then records the request in RiskCache.
   */
  public static void releaseResources(List appList, List filteredList,
      RiskRequestParams requestParams) {
    RiskCache.saveAppList(appList, false);
    RiskCache.saveParamsHash(requestParams);
    RiskCache.saveOaidHash();
    RiskCache.saveAppListHash(filteredList);
    RiskCache.recordRequest();
  }

  /**
   * Success means result code 1100, the value RiskResult.markSuccess sets.
   */
  public static boolean isSuccess(RiskResult riskResult) {
    return riskResult != null && riskResult.getResultCode() == 1100;
  }

  // Validates the request and, when complete, asks for an AID before the risk query runs.
  @Override
  public final int compare(Object first, Object second) {
    RiskRequestParams requestParams = (RiskRequestParams) first;
    RiskCallBack callBack = (RiskCallBack) second;
    int errorCode;
    // Checks run in order, so the first failing field decides the code: null params 100, empty IP
    // 101, scene -1 103, empty account 104. The callback gets that code and 0 is returned.
    if (requestParams == null) {
      errorCode = 100;
    } else if (TextUtils.isEmpty(requestParams.getIp())) {
      errorCode = 101;
    } else if (requestParams.getScene() == -1) {
      errorCode = 103;
    } else if (TextUtils.isEmpty(requestParams.getUserAccount())) {
      errorCode = 104;
    } else {
      // Policy 3 makes the completion fetch the AID. The returned value is requestAid's code: -1,
      // 1 or 0.
      return AidManager.getInstance()
          .requestAid(new RiskTokenCallback(this, callBack, requestParams), 3);
    }
    sendCodeResult(callBack, errorCode);
    return 0;
  }

  private static RiskResult fetchRiskInfo(RiskRequestParams params, String signedToken,
      List appList) {
    RiskResult result = null;
    if (appList != null) {
      appList.size();
    }
    try {
      result = RiskTokenClient.requestToken(PackageConstants.getAidProvider(), params, appList,
          signedToken);
    } catch (HttpException e) {
      Logger.warnFormatted("RCTL", "getRiskInfo error %s", e.getMessage());
      // Failure causes map to codes: timeout 116, JSON 115, other I/O 118, otherwise the HTTP
      // status, or 130 when that status is not positive.
      Throwable cause = e.getCause();
      int errorCode;
      if (cause instanceof SocketTimeoutException) {
        errorCode = 116;
        result = RiskResult.ofCode(errorCode);
      } else if (cause instanceof JSONException) {
        errorCode = 115;
        result = RiskResult.ofCode(errorCode);
      } else if (cause instanceof IOException) {
        errorCode = 118;
        result = RiskResult.ofCode(errorCode);
      } else {
        int statusCode = e.getStatusCode();
        if (statusCode <= 0) {
          result = RiskResult.ofCode(130);
        } else {
          result = RiskResult.ofCode(statusCode);
        }
      }
    }
    // A null client result also becomes 130, so callers always get a result.
    if (result == null) {
      result = RiskResult.ofCode(130);
    }
    return result;
  }

  private static void sendCodeResult(RiskCallBack callback, int errorCode) {
    // A null callback drops the code silently.
    if (callback == null) {
      return;
    }
    RiskResult result = RiskResult.ofCode(errorCode);
    callback.onFinish(result);
  }
}
