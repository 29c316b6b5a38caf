/*
 * Adapts a raw response into a parsed result for an ApiListener. onResponse parses and validates
 * through AdBannerApi, then calls the listener's onResponse for a valid result or its onError
 * otherwise; transport errors pass straight to onError.
 */
package com.ixdetec.sop.api.net.parser;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.models.open.modelinfos.AdBannerInfo;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.RawResponseCallback;

import org.json.JSONException;

public class AdBannerCallback implements RawResponseCallback {
    public final AdBannerApi api;
    public final ApiListener listener;

    public AdBannerCallback(AdBannerApi adBannerApi, ApiListener apiListener) {
        this.api = adBannerApi;
        this.listener = apiListener;
    }

    @Override
    public void onResponse(RawResponse response) {
        ApiResult<AdBannerInfo> apiResponse = null;
        Throwable exception = null;
        try {
            apiResponse = AdBannerApi.parseResponse(this.api, response);

            if (AdBannerApi.isResponseValid(this.api, apiResponse)) {
                this.listener.onResponse(apiResponse);
            } else {
                // A result that parsed but failed isValid, for example one with null data, becomes
                // this generic error.
                exception = new Exception("response is empty or not right");
                this.listener.onError(exception);
            }
        } catch (JSONException e) {
            exception = e;
            this.listener.onError(exception);
        }
    }

    @Override
    public void onError(Throwable t) {
        listener.onError(t);
    }
}
