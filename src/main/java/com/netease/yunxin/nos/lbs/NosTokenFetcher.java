/*
 * Requests an upload token from a token service. It builds a JSON description of the app and
 * device, signs the request with a SHA-1 checksum in the headers, posts it, and turns the nested
 * data object of the reply into a NosToken. Any failed step returns null, except a failure inside
 * sha1Hex, which is thrown.
 */
package com.netease.yunxin.nos.lbs;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.netease.yunxin.nos.util.HexEncoder;
import com.netease.yunxin.nos.util.NosHttpClient;
import com.netease.yunxin.nos.util.NosLogger;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONObject;

public final class NosTokenFetcher {
    /**
     * Read once when the class is first loaded, so NosFacade's component must already be set up by
     * then.
     */
    private static final String TOKEN_URL = NosFacade.getNosComponent().getTokenURL();

    public static NosToken fetchToken(String sdkType, String sdkVersion) {
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", NosFacade.getNosComponent().getAppKey());
            // Null or empty sdkType and sdkVersion fall back to fixed defaults.
            json.put("sdktype", TextUtils.isEmpty(sdkType) ? "android_nos_sdk" : sdkType);
            json.put("sdkver", TextUtils.isEmpty(sdkVersion) ? "1.0.1" : sdkVersion);
            json.put("platform", "Android");
            json.put("deviceInfo", Build.DEVICE);
            json.put("ext", "zip");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        SecureRandom random = new SecureRandom();
        int nonce = random.nextInt();
        long curTime = System.currentTimeMillis() / 1000L;
        // The checksum input is the exact body string, the random nonce, the time in seconds and a
        // fixed secret string, in that order; the nonce and time are also sent as headers.
        String strInput = json.toString() + nonce + curTime + "YOUR_APP_SECRET";

        // This call sits outside the try blocks, so a RuntimeException from sha1Hex propagates out
        // of fetchToken.
        String checkSum = sha1Hex(strInput);
        headers.put("CheckSum", checkSum);
        headers.put("Nonce", Integer.toString(nonce));
        headers.put("CurTime", String.valueOf(curTime));

        try {
            NosHttpClient.HttpResponse response = NosHttpClient.post(TOKEN_URL,  headers, json.toString().getBytes("UTF-8"));
            if (response == null || response.statusCode != 200 || response.body == null) {
                NosLogger.error("NosTokenFetcher", "get token  failed ; response: " + response);
                return null;
            }

            JSONObject obj = new JSONObject(response.body);
            // The reply carries its own code; a missing code, or a missing msg on failure, throws
            // and ends in the catch below, returning null.
            if (obj.getInt("code") != 200) {
                NosLogger.error("NosTokenFetcher", "get token failed code: " + obj.getInt("code") + " msg:" + obj.getString("msg"));
                return null;
            }

            // data is itself a JSON string, parsed a second time below.
            String data = obj.getString("data");
            if (TextUtils.isEmpty(data)) {
                NosLogger.error("NosTokenFetcher", "get token failed , data is empty");
                return null;
            }

            JSONObject dataJson = new JSONObject(data);
            // optString yields an empty string for absent fields, so the token may hold empty
            // values.
            String objectName = dataJson.optString("fileName");
            String token = dataJson.optString("xNosToken");
            String bucket = dataJson.optString("bucket");
            NosToken nosToken = new NosToken();
            nosToken.setBucket(bucket);
            nosToken.setToken(token);
            nosToken.setObjectName(objectName);
            return nosToken;

        } catch (Exception e) {
           e.printStackTrace();
           NosLogger.error("NosTokenFetcher", "get token exception , " + Log.getStackTraceString(e));
        }
        return null;
    }

    private static String sha1Hex(String inStr) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, unlike the UTF-8 bytes posted as the
            // body.
            digest.update(inStr.getBytes());
            byte[] sha1Bytes = digest.digest();
            return HexEncoder.toHex(sha1Bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
