/*
 * Builds an encrypted identifier request, posts it to the configured cloud URL and turns the reply
 * into a ConfigValue. requestAid first checks connectivity. It then gathers stored at_uuid and
 * temp_at_uuid values from KeyValueStore, plus identifiers from the provider, into an inner JSON
 * object. That object is encrypted with a key made of appId, the request timestamp and the
 * configured credential, and wrapped with appid, api_version and time_stamp. The reply is checked
 * in stages (HTTP success, non-empty body, code and message fields, code 10000, data field), and
 * each failure returns a ConfigValue carrying a numeric code.
 */
package com.sdk.engine.aid2;

import android.text.TextUtils;

import com.sdk.engine.aid3.AidProvider;
import com.sdk.engine.aid3.ConfigValue;
import com.sdk.engine.appinfo.ConfigReader;
import com.sdk.engine.appinfo.CredentialPreferences;
import com.sdk.engine.appinfo.KeyValueStore;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.NetworkUtils;
import com.sdk.engine.log2.StringDecoder;
import com.sdk.engine.log2.VersionUtils;
import com.sdk.engine.net.HttpException;
import com.sdk.engine.net.HttpRequest;
import com.sdk.engine.net.HttpRequestFactory;
import com.sdk.engine.net.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the AID from the cloud service.
 */
public final class AidCloudRequester {

    /**
     * Returns a ConfigValue holding the returned at_uuid and temp_at_uuid on success. Otherwise it
     * returns one built from a code: 4 when offline, the HTTP status on an unsuccessful response,
     * 7 for an empty body, 5 for a body lacking code, message or data, or the server code when it
     * is not 10000.
     */
    public static ConfigValue requestAid(final AidProvider provider)
            throws HttpException {

        if (!NetworkUtils.isConnected(provider.getContext())) {
            Logger.warnDetail("ACHP", "network error");
            return ConfigValue.create(4);
        }

        final String url = ConfigReader.read(provider, "aid.cloud.url");
        try {
            JSONObject reqJsonObject = new JSONObject();
            final String appId = provider.getAidValue();
            // The same value feeds both the time_stamp field and the encryption key built below,
            // so the two stay in step.
            final long currentTimeMillis = System.currentTimeMillis();
            reqJsonObject.putOpt("appid", appId);
            reqJsonObject.putOpt("api_version", "1.0");
            reqJsonObject.putOpt("time_stamp", currentTimeMillis);
            final String oaid = provider.resolveAid();

            JSONObject data = new JSONObject();
            // Empty or missing stored values are left out of the inner object rather than sent as
            // empty strings, while specified_aid is put in unconditionally.
            final String at1 = KeyValueStore.get("at_uuid");
            final String at2 = KeyValueStore.get("temp_at_uuid");
            if (!TextUtils.isEmpty(at1)) {
                data.put("at_uuid", at1);
            }
            if (!TextUtils.isEmpty(at2)) {
                data.put("temp_at_uuid", at2);
            }
            final String aid = provider.getBrandAid();
            if (!TextUtils.isEmpty(aid)) {
                data.put("common_aid", aid);
            }
            data.put("specified_aid", VersionUtils.normalize(provider.getPackageAid()));
            if (!TextUtils.isEmpty(oaid)) {
                data.put("oaid", oaid);
            }
            // Despite its name, this holds the plaintext inner JSON that is passed to
            // encryptPrimary.
            final String secret = data.toString();
            final String timeStamp = String.valueOf(currentTimeMillis);

            String credential = ConfigReader.read(provider, "aid.cloud.credential");
            if (TextUtils.isEmpty(credential)) {
                credential = "";
                Logger.warn("Error: can't find conf credential!");
            }
            String appKey = "";
            // With an empty appId the key is empty, and the request is still sent. Example: appId
            // "app", timestamp 1000 and credential "k" give the key "app1000k".
            if (TextUtils.isEmpty(appId)) {
                appKey = "";
                Logger.warn("Error: appId is empty!");
            } else {
                appKey = appId + timeStamp + credential;
            }
            final String value = CredentialPreferences.encryptPrimary(appKey, "1.0", secret);
            // A null or empty encryption result is sent as an empty string, so the data field is
            // present in every request.
            reqJsonObject.putOpt("data", TextUtils.isEmpty(value) ? "" : value);

            Object obj[] = new Object[1];
            String reqJsonStr = reqJsonObject.toString(4);
            obj[0] = StringDecoder.decode(reqJsonStr);
            Logger.debugFormatted("ACHP", "request:%s", obj);

            reqJsonStr = reqJsonObject.toString(4);
            // The body sent is the compact JSON form, while the logged copy is indented by four
            // spaces.
            reqJsonStr = reqJsonObject.toString();
            byte body[] = reqJsonStr.getBytes();
            HttpRequest httpRequest = HttpRequestFactory.newPostRequest().setUrl(url);
            if (!TextUtils.isEmpty(reqJsonStr)) {
                httpRequest.setBody(body);
            }

            final HttpResponse response = httpRequest.send();
            final String responseStr = response.getBody();
            Object oo2[] = new Object[1];
            oo2[0] = StringDecoder.decode(responseStr);
            Logger.debugFormatted("ACHP", "response:%s", oo2);

            final int status = response.getStatusCode();
            // The HTTP outcome is checked before any parsing, so an unsuccessful response never
            // reaches the JSON parser and its status code becomes the result.
            if (!response.isSuccess()) {
                return ConfigValue.create(status);
            }
            if (TextUtils.isEmpty(responseStr)) {
                return ConfigValue.create(7);
            }
            final JSONObject jsonObject = new JSONObject(responseStr);
            jsonObject.toString(4);
            // Missing fields return code 5, but getInt still throws if code is present and not
            // numeric, which ends in the HttpException path below.
            if (!jsonObject.has("code") || !jsonObject.has("message")) {
                return ConfigValue.create(5);
            }
            final int cde = jsonObject.getInt("code");
            final String msg = jsonObject.getString("message");
            Logger.debugFormatted("ACHP", "code:%s", cde);
            Logger.debugFormatted("ACHP", "message:%s", msg);
            // Only 10000 counts as success; any other server code is passed through unchanged as
            // the result value.
            if (cde != 10000) {
                return ConfigValue.create(cde);
            }

            if (!jsonObject.has("data")) {
                return ConfigValue.create(5);
            } else {
                final JSONObject dataObject = jsonObject.getJSONObject("data");
                ConfigValue srcValue = new ConfigValue();
                // Each output value is set only when its key is present in data, so a reply with
                // neither key yields an empty ConfigValue.
                if (dataObject.has("at_uuid")) {
                    srcValue.setPrimaryValue(dataObject.optString("at_uuid"));
                }
                if (dataObject.has("temp_at_uuid")) {
                    srcValue.setSecondaryValue(dataObject.optString("temp_at_uuid"));
                }
                return srcValue;
            }
        } catch (JSONException jsonexp) {
            Logger.warnFormatted("ACHP", "requestAID meets JSONException %s",
                    jsonexp.getMessage());
            throw new HttpException("JSONException", jsonexp);
        }
    }

}
