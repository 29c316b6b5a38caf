// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): package-detail request; parses the reply with the first-commit
// AdBannerApi package parser and reports through ResponseHandler.
package com.ixdetec.sop.api.request.tip.callback;

import com.ixdetec.sop.api.http.ResponseCallback;
import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.ApiRequest;
import com.ixdetec.sop.api.net.parser.AdBannerApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseMapper extends ApiRequest {

    public static ApiResult parseResponse(ResponseMapper mapper, RawResponse response) throws JSONException {
        ApiResult<EmoticonPackage> result = new ApiResult<>();
        result.setCode(response.getErrorCode());
        result.setMessage(response.getMessage());
        JSONObject json = new JSONObject(response.getRawBody());
        result.setData(AdBannerApi.parseEmoticonPackage(json.isNull("data") ? null : json.getJSONObject("data")));
        return result;
    }

    public Boolean isValid(ApiResult result) {
        Object data = result.getData();
        return data instanceof EmoticonPackage && ((EmoticonPackage) data).getGuid() != null;
    }

    public void getPackageDetail(String guid, final ResponseCallback<EmoticonPackage> callback) {
        sendRequest("/emoticon/package/" + guid, new ResponseHandler(this, new ApiListener<EmoticonPackage>() {
            @Override
            public void onResponse(ApiResult<EmoticonPackage> result) {
                callback.onResponse(result);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onError(error);
            }
        }));
    }
}
