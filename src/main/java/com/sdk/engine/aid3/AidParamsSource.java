/*
 * Exposes the OAID from caller-supplied AIDParams as an ID source; getId and getAltId always
 * return empty strings. AidProvider.getProvider falls back to this source when the device ID
 * source is not available.
 */
package com.sdk.engine.aid3;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.engine.AIDParams;
import com.sdk.engine.report.device.IdSource;

public final class AidParamsSource implements IdSource {

  private final AIDParams params;

  public AidParamsSource(AIDParams params) {
    this.params = params;
  }

  @Override
  public final String getId() {
    return "";
  }

  @Override
  public final boolean isAvailable(Context context) {
    boolean ready = params != null && !TextUtils.isEmpty(params.getOaid());
    return ready;
  }

  @Override
  public final String getAltId() {
    return "";
  }

  @Override
  public final String getContextId(Context context) {
    if (params == null) {
      return "";
    }
    String oaid = params.getOaid();
    return oaid;
  }
}
