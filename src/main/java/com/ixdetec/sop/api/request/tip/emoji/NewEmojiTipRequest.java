/*
 * Requests the new-emoji tip and turns its response into an ApiResult of NewEmojiTip.
 * fetchNewEmojiTip sends the request with a NewEmojiTipCallback tied to this instance. The
 * callback then calls the static parseResponse and isValid methods, which forward to private
 * methods that copy the code and message, parse the body's data object, and treat a missing tip as
 * invalid.
 */
package com.ixdetec.sop.api.request.tip.emoji;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.models.open.modelinfos.NewEmojiTip;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NewEmojiTipRequest extends ApiRequest {

    /**
     * Static bridges let the callback class reach this request's private parsing and validity
     * logic.
     */
    public static ApiResult parseResponse(NewEmojiTipRequest self, RawResponse response) throws JSONException {
        return self.parseTipResponse(response);
    }

    public static Boolean isValid(NewEmojiTipRequest self, ApiResult result) {
        return self.hasTip(result);
    }

    /**
     * 检查新表情通知
     *
     * @param callback 响应回调
     */
    public void fetchNewEmojiTip(ApiListener<NewEmojiTip> callback) {
        sendRequest("/checkpackage/new",
                new NewEmojiTipCallback(this, callback));
    }

    private Boolean hasTip(ApiResult<NewEmojiTip> result) {
        // Only the presence of data decides validity; the error code is not checked here.
        return (result.getData() == null) ? Boolean.FALSE : Boolean.TRUE;
    }

    private ApiResult<NewEmojiTip> parseTipResponse(RawResponse response) throws JSONException {
        ApiResult<NewEmojiTip> result = new ApiResult<>();
        result.setCode(response.getErrorCode());
        result.setMessage(response.getMessage());

        // The body is parsed again, because RawResponse keeps only the text.
        JSONObject json = new JSONObject(response.getRawBody());
        // A data key that is absent or JSON null gives a null tip, which hasTip then rejects.
        JSONObject data = json.isNull("data") ? null : json.getJSONObject("data");
        result.setData(parseTip(data));

        return result;
    }

    private NewEmojiTip parseTip(JSONObject obj) throws JSONException {
        if (obj == null)
            return null;

        NewEmojiTip tip = new NewEmojiTip();
        // Both fields are required: getInt and getString throw JSONException when they are
        // missing, and the callback reports that through onError.
        tip.setNewEmojiCount(obj.getInt("newEmojiCount"));
        tip.setNewEmojiCountTimestamp(obj.getString("newEmojiCountTimestamp"));
        return tip;
    }

}
