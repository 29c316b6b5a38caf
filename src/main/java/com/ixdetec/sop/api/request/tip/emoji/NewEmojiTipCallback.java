/*
 * Receives the raw response for the new-emoji tip request and hands it to the listener. It parses
 * through NewEmojiTipRequest's static bridges, which reach that request's private parsing and
 * checks. A result whose data is missing is reported as an error, and network failures are
 * forwarded unchanged.
 */
package com.ixdetec.sop.api.request.tip.emoji;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.RawResponseCallback;

import org.json.JSONException;

public class NewEmojiTipCallback implements RawResponseCallback {

    public final NewEmojiTipRequest tipRequest;
    public final ApiListener callback;

    public NewEmojiTipCallback(NewEmojiTipRequest tipRequest, ApiListener callback) {
        this.tipRequest = tipRequest;
        this.callback = callback;
    }

    @Override
    public void onResponse(RawResponse response) {
        try {
            // Parsing uses the request instance that created this callback, so the request and
            // callback stay paired.
            ApiResult result = NewEmojiTipRequest.parseResponse(tipRequest, response);
            if (NewEmojiTipRequest.isValid(tipRequest, result)) {
                callback.onSuccess(result);
            } else {
                // Reached when the body has no usable data object, even if the error code was
                // fine.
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
