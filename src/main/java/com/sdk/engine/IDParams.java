/*
 * Interface the host implements to supply an OAID string to the SDK.
 */
package com.sdk.engine;

public interface IDParams {

	/**
	 * OAID获取接口
	 */
	String getOaid();
}
