/*
 * Turns the outcome of a category request into exactly one listener call. onResponse parses the
 * raw body through the request, checks it with isValid and reports success or failure, while
 * onError passes errors straight to onFailure.
 */
package com.ixdetec.sop.api.emoticon.category;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiListener;

import org.json.JSONException;

public class CategoryCallback implements com.ixdetec.sop.api.net.RawResponseCallback {

    public final CategoryRequest request;
    public final ApiListener listener;

    public CategoryCallback(CategoryRequest request, ApiListener listener) {
        super();
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(RawResponse response) {
        try {
            // Only JSONException is caught here, so any other runtime exception thrown while
            // parsing propagates out of onResponse instead of reaching the listener.
            final ApiResult result = CategoryRequest.parseResponse(request, response);
            if (request.isValid(result))
                this.listener.onSuccess(result);
            else
                this.listener.onFailure(new Exception("response is empty or not right"));

        } catch (JSONException e) {
            this.listener.onFailure(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onFailure(e);
    }

}
