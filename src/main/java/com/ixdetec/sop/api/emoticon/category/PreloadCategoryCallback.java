/*
 * Delivers the outcome of a preload category request to its listener. onResponse asks
 * PreloadCategoryRequest to parse the raw response and then gates it with isValid, sending the
 * result to onSuccess or a plain Exception to onFailure; onError hands any error on unchanged.
 */
package com.ixdetec.sop.api.emoticon.category;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.RawResponseCallback;

import org.json.JSONException;

public class PreloadCategoryCallback implements RawResponseCallback {

    public final PreloadCategoryRequest request;
    public final ApiListener listener;

    public PreloadCategoryCallback(PreloadCategoryRequest request, ApiListener listener) {
        super();
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(RawResponse response) {
        try {
            // parseResponse and isValid both run on the request object this callback was built
            // with, so the callback must be constructed with the same request that sent the call.
            final ApiResult result = PreloadCategoryRequest.parseResponse(request, response);

            if (request.isValid(result))
                this.listener.onSuccess(result);
            else
                this.listener.onFailure(new Exception("response is empty or not right"));

        } catch (JSONException e) {
            // Malformed or incomplete JSON ends here, whereas other runtime exceptions escape
            // onResponse.
            this.listener.onFailure(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onFailure(e);
    }

}
