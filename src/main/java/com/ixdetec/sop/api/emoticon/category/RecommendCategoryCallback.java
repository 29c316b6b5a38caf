/*
 * Routes the reply to a recommended category request back to the caller's listener. onResponse
 * parses through RecommendCategoryRequest, then checks the parsed result with isValid to choose
 * between onSuccess and onFailure. onError forwards any error to onFailure with no further
 * handling.
 */
package com.ixdetec.sop.api.emoticon.category;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.RawResponseCallback;

import org.json.JSONException;

public class RecommendCategoryCallback implements RawResponseCallback {

    public final RecommendCategoryRequest request;
    public final ApiListener listener;

    public RecommendCategoryCallback(RecommendCategoryRequest request, ApiListener listener) {
        super();
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(RawResponse response) {
        try {
            // The static parseResponse is the way into the request's private parser; the result
            // comes back as a raw ApiResult, matching the raw listener type.
            final ApiResult result = RecommendCategoryRequest.parseResponse(request, response);

            // A result that parsed but holds no category with a guid and no non-empty list is
            // reported as a failure, not passed on as an empty success.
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

};
