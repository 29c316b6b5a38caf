/*
 * Success and error callbacks for a request result, generic in the entity type.
 */
package com.sdk.net;

public interface ResultCallback<T> {
	void onSuccess(int statusCode, String headers, int contentLength, T entity, String cacheControl);

	void onError(int statusCode, int headers, String entity);
}
