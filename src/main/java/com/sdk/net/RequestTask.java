/*
 * Base for a network request. Subclasses must handle the response and may override the empty
 * start, end and progress hooks. timeoutMillis defaults to 1000.
 */
package com.sdk.net;

import com.sdk.base.Response;

public abstract class RequestTask<T> {
	public int timeoutMillis = 1000;

	public void onStart() {

	}

	public void onEnd() {

	}

	public void onProgress(long transferredBytes, long totalBytes, boolean uploadedSuccess) {
	}

	public abstract void handleResponse(Response<T> response, String cacheControl);
}
