/*
 * Declares the single operation that turns a Request into an HttpResponse.
 */
package com.sdk.engine.net.client;

import com.sdk.engine.net.request.Request;
import com.sdk.engine.net.connection.HttpResponse;

public interface RequestExecutor {

    HttpResponse execute(Request request);
}
