/*
 * Adapts a raw network callback to an ApiListener. On a response it maps the body through
 * ResponseMapper.parseResponse, asks the mapper whether the result is valid, and calls onSuccess
 * or onError. Transport failures go straight to onError.
 */
package com.ixdetec.sop.api.request.tip.callback;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.RawResponseCallback;

import org.json.JSONException;

public class ResponseHandler implements RawResponseCallback {

    public final ResponseMapper parser;
    public final ApiListener callback;

    public ResponseHandler(ResponseMapper parser, ApiListener callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onResponse(RawResponse response) {
        try {
            // A JSONException from mapping is reported through onError rather than thrown.
            ApiResult result = ResponseMapper.parseResponse(parser, response);
            if (parser.isValid(result)) {
                callback.onSuccess(result);
            } else {
                // A result that parses but fails isValid still reaches the listener, as an error.
                callback.onError(new Exception("response is empty or not right"));
            }
        } catch (JSONException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        callback.onError(e);
    }
}
