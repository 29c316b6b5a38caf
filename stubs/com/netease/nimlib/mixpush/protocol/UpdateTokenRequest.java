// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: UpdateTokenRequest.
package com.netease.nimlib.mixpush.protocol;

import com.netease.nimlib.log.request.CheckedListener;
import com.netease.nimlib.log.request.RequestHeader;
import com.netease.nimlib.mixpush.registration.MixPushToken;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells the server the push token of the device (an empty token turns mix push off). */
public class UpdateTokenRequest extends CheckedListener {

    private final MixPushToken token;

    public UpdateTokenRequest(MixPushToken token) {
        super(new RequestHeader((byte) 3, (byte) 15), body(token));
        this.token = token;
    }

    public MixPushToken getToken() {
        return token;
    }

    private static String body(MixPushToken token) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", token == null ? 0 : token.getPushType());
            json.put("token", token == null || token.getToken() == null ? "" : token.getToken());
            json.put("extra", token == null || token.getExtra() == null ? "" : token.getExtra());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
