/*
 * Builds and sends the liveness service's signed JSON requests. A caller builds a body with
 * generateContentJson or generateAntihackJson, turns it into a string and passes it to one of the
 * two synchronous send methods. Each send method digests the body and then calls
 * generateProperties, which turns that digest and the certificate fingerprint into signing
 * headers. It then posts to a fixed path through the inherited sendRequestSync, which reports to
 * the given HttpListener. Host, scheme, digest, signature tag and bundle ID come from native
 * methods.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import android.text.TextUtils;
import android.util.Base64;

import app.util.text.StringBuildHelper;
import com.sensetime.senseid.sdk.liveness.interactive.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.liveness.interactive.common.network.HttpListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体检测http请求工具类
 */
public class InteractiveLivenessHttpUtils extends AbstractHttpUtils {

    /**
     * 防篡改校验
     */
    public void checkAntihackSync(HttpListener listener, String content, String certificateFingerprint,
                           String sdkName, final String sdkVersion) {
        // The digest is taken over the same body string that is later passed to sendRequestSync,
        // so the body and the signature headers come from identical content.
        final String generateMessageDigest = generateMessageDigest(content);
        Map<String, String> properties =
                generateProperties(certificateFingerprint, sdkName, sdkVersion, generateMessageDigest);
        // The trailing strings select the endpoint path: the antihack detection route under v3,
        // mobile and liveness.
        sendRequestSync(listener, content, properties, "v3", "mobile", "liveness", "antihack_detection");
    }

    /**
     * 提交活体数据
     */
    public void checkLivenessIdSync(HttpListener listener, String content, String certificateFingerprint,
                             String sdkName, final String sdkVersion) {
        final String generateMessageDigest = generateMessageDigest(content);
        Map<String, String> properties =
                generateProperties(certificateFingerprint, sdkName, sdkVersion, generateMessageDigest);
        // Signing is the same as in the antihack call; only the path differs, naming the liveness
        // data file resource.
        sendRequestSync(listener, content, properties, "v3", "mobile", "resource", "liveness_data", "file");
    }

    /**
     * Generate request headers
     */
    private Map<String, String> generateProperties(String certificateFingerprint, String sdkName,
                                                   String sdkVersion, String generateMessageDigest) {
        // The header map starts with the JSON content type. Signature headers are then copied from
        // the map returned by getSignature under the keys sn, timestamp, nonce, signature and
        // signature_extra; an absent key puts a null value into the header map.
        HashMap<String, String> properties = StringBuildHelper.newMapWithEntry("Content-Type", "application/json");
        properties.put("X-SenseTime-App-Sign-Version", getCloudSignVersion());
        Map<String, String> signature = getSignature(certificateFingerprint, getCloudSignVersion(), generateMessageDigest);
        properties.put("X-SenseTime-Sn", signature.get("sn"));
        properties.put("X-SenseTime-Timestamp", signature.get("timestamp"));
        properties.put("X-SenseTime-Nonce", signature.get("nonce"));
        properties.put("X-SenseTime-Signature", signature.get("signature"));
        properties.put("X-SenseTime-Signature-Extra", signature.get("signature_extra"));
        properties.put("X-SenseTime-Client-Source", getBundleId());
        // The sign tag comes from the same certificate fingerprint that feeds the signature.
        properties.put("X-SenseTime-App-Sign-Tag", getSignatureTag(certificateFingerprint));
        properties.put("X-SenseTime-Info-Sdk-Version", sdkVersion);
        properties.put("X-SenseTime-Info-Sdk-Name", sdkName);
        properties.put("X-SenseTime-Info-Platform", "android");
        return properties;
    }

    /**
     * 生成antihack接口json数据
     */
    public JSONObject generateAntihackJson(String livenessId, boolean noTip,
                                    String sdkVersion, String outBizNo, String fileRequsetId) {
        JSONObject json = new JSONObject();
        try {
            json.put("liveness_id", livenessId);
            json.put("silent_mode", noTip);
            json.put("sdk_ver", sdkVersion);
            // biz_no is written only when a non-empty business number is given.
            if(!TextUtils.isEmpty(outBizNo)) {
                json.put("biz_no", outBizNo);
            }
            // JSONObject.put with a null value removes the key, so a null file request ID leaves
            // file_request_id out of the body.
            json.put("file_request_id", fileRequsetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 生成存数据接口json数据
     */
    public JSONObject generateContentJson(SignedObject data, long duration, int result,
                                   String sdkVersion, String outBizNo) {
        JSONObject json = new JSONObject();
        try {
            // platform is fixed at 1. result is the code chosen in processDetectResult.
            json.put("platform", 1);
            if(!TextUtils.isEmpty(outBizNo)) {
                json.put("biz_no", outBizNo);
            }
            json.put("duration", duration);
            json.put("result", result);
            // When data is null, both data and data_signature are written as empty strings.
            if (data != null) {
                String strData = "";
                // Null content leaves data as an empty string. Other content is Base64-encoded
                // with flag 0 (Base64.DEFAULT), where every 3 bytes become 4 characters.
                if (data.getContent() != null && data.getContent().length >= 0) {
                    strData = Base64.encodeToString(data.getContent(), 0);
                }
                json.put("data", strData);
                json.put("data_signature", data.getSignature());
            } else {
                json.put("data", "");
                json.put("data_signature", "");
            }
            json.put("sdk_ver", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Delegates to a native static method; generateProperties reads five keys from the map it
     * returns.
     */
    public Map<String, String> getSignature(String certificateFingerprint, String signVersion, String messageDigest) {
        return nf3dfc54db1856c11a9680f0(certificateFingerprint, signVersion, messageDigest);
    }

    native public String getCloudSignVersion();

    @Override
    native public boolean isHttps();

    @Override
    native public String getHost();

    native private String generateMessageDigest(String content);

    native private String getSignatureTag(String certificateFingerprint);

    private static native String nb4c1c939ab264cade41593d();

    private static native Map<String, String> nf3dfc54db1856c11a9680f0(String certificateFingerprint,
                                                                       String signVersion, String messageDigest);

    native public String getBundleId();
}
