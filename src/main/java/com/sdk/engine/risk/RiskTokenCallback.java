/*
 * Continues a risk request once the AID fetch reports back, and uses the fetched identifier as the
 * signed token for the risk query.
 */
package com.sdk.engine.risk;

import android.text.TextUtils;

import com.sdk.engine.RiskCallBack;
import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.aid3.AidCallback;
import com.sdk.engine.appinfo.PackageConstants;
import com.sdk.engine.appinfo.PackageInfoCollector;

import java.util.List;

public final class RiskTokenCallback implements AidCallback {

  public final RiskController controller;
  public final RiskCallBack callback;
  public final RiskRequestParams params;

  public RiskTokenCallback(RiskController controller, RiskCallBack callback,
      RiskRequestParams params) {
    this.controller = controller;
    this.callback = callback;
    this.params = params;
  }

  @Override
  public final void onResult(String signedToken, int errorCode) {
    // An empty identifier passes the AID error code unchanged to the caller.
    if (TextUtils.isEmpty(signedToken)) {
      RiskController.callbackCode(callback, errorCode);
      return;
    }
    // The user-app list is stored on the provider and filtered through RiskCache before the query.
    List user = PackageInfoCollector.getUserApps(RiskController.getAidProvider().getContext());
    RiskController.getAidProvider().setList(user);
    List filtered = RiskCache.filterApps(PackageConstants.getContext(), user);
    filtered.size();
    // Once the daily limit is reached, the caller gets 113 and no query is sent.
    if (RiskCache.isDayLimitReached()) {
      RiskController.callbackCode(callback, 113);
      return;
    }
    RiskResult result = RiskController.queryRisk(params, signedToken, filtered);
    // Cache updates happen only on code 1100, but the caller always receives the result.
    if (RiskController.isSuccess(result)) {
      RiskController.releaseResources(user, filtered, params);
    }
    RiskController.finish(callback, result);
  }
}
