/*
 * Supplies the OAID from OaidHelper as an IdSource. It counts as available only when fetchOaid
 * returns a non-empty value, and it returns null for both the alternative ID and the plain ID.
 */
package com.sdk.engine.init;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.engine.report.device.IdSource;

public final class DeviceIdProvider implements IdSource {
	public DeviceIdProvider() {
	}

	@Override
	public final boolean isAvailable(Context context) {
		return !TextUtils.isEmpty(OaidHelper.fetchOaid(context));
	}

	@Override
	public final String getContextId(Context context) {
		return OaidHelper.fetchOaid(context);
	}

	@Override
	public String getAltId() {
		return null;
	}

	@Override
	public String getId() {
		return null;
	}
}
