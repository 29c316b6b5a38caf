/*
 * Holds the caller's IDParams and hands out its OAID after filtering it; returns null when no
 * source is set or the source throws.
 */
package com.sdk.engine;

import com.sdk.engine.init.OaidHelper;

public final class AIDParams {
	private IDParams idParams;

	public final String getOaid() {
		if (idParams == null) {
			return null;
		}
		try {
			return OaidHelper.filterOaid(idParams.getOaid());
		} catch (Exception e) {
			e.getMessage();
		}
		return null;
	}

	/**
	 * 设置OAID获取接口
	 */
	public final void setIDParams(IDParams idParams) {
		this.idParams = idParams;
	}
}
