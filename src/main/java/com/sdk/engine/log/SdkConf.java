/*
 * Wraps a configuration map fetched from the server and provides the helpers ConfigRequester uses
 * around a fetch. isUpdateDue and markUpdated track the last fetch time in the module config.
 * getUpdateUrl and buildPostParams form the request. isPlainContent and createDecryptor decide on
 * and perform response decryption from the request's own fields. parse turns the response into an
 * instance, and reportResult hands its map to the module's handler chain.
 */
package com.sdk.engine.log;

import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.engine.report.device.SecureUdid;
import com.sdk.engine.log2.crypto.Hasher;
import com.sdk.engine.core.Module;
import com.sdk.engine.crypto.CipherFactory;
import com.sdk.engine.crypto.Decryptor;
import com.sdk.engine.log2.Charsets;
import com.sdk.engine.log2.ConfigParser;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConf {

    /**
     * Three days in milliseconds: 3*24*60*60*1000 = 259200000.
     */
    private static final Long updatePeriod = /* 默认更新周期*/3*24*60*60*1000L;
    private final Map conf;

    private SdkConf(Map map) {
        // Copies the map so later changes to the parsed source do not reach this config.
        this.conf = new HashMap(map);
    }

    /**
     * Returns null for an empty body or an errCode other than 10000. On success only data.conf is
     * kept, converted by ConfigParser. A missing errCode, cost, data, version or conf field throws
     * JSONException to the caller.
     */
    public static SdkConf parse(Module module, String str) throws JSONException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONObject jsonObj=new JSONObject(str);
        jsonObj.toString(4);
        int errCode=jsonObj.getInt("errCode");
        if (errCode != 10000) {
            jsonObj.getString("errInfo");
        }else{

        int costTime = jsonObj.getInt("cost");
        JSONObject data = jsonObj.getJSONObject("data");
        int dataVersion = data.getInt("version");
        int version=getConfVersion(module);
        String confId ;
        try {
            confId = data.getString("confid");
        } catch (JSONException e) {
        }
        String confId2 = getConfId(module);
        Map parseJsonObject = ConfigParser.toMap(data.getJSONObject("conf"));


        SdkConf sdkConf = new SdkConf(parseJsonObject);
        return sdkConf;
    }
       return null;
    }

    /**
     * conf.version defaults to 1; a non-numeric value throws NumberFormatException.
     */
    private static int getConfVersion(Module module) {
        int version = 1;
        String versionVal = (String) module.getHandler().get("conf.version");
        return !TextUtils.isEmpty(versionVal) ? Integer.parseInt(versionVal) : version;
    }

    /**
     * An empty conf.id becomes null, so callers test one case.
     */
    private static String getConfId(Module module) {
        String confId = (String) module.getHandler().get("conf.id");
        return !TextUtils.isEmpty(confId) ? confId : null;
    }

    /**
     * Does nothing for a null module or an empty map; otherwise passes the map to the handler
     * chain's execute with code 1 and logs the boolean it returns.
     */
    public static void reportResult(Module module, SdkConf sdkConf) {
        Map conf = sdkConf.conf;
        Object[] result= new Object[1];
        if (module != null) {
            if (!conf.isEmpty()) {
                boolean dataChanged = module.getHandler().execute(1, conf);
                result[0] = Boolean.valueOf(dataChanged);
                Logger.debugFormatted("PDF", "PDF ret: %s", result);
            }
        }
    }

    /**
     * 距上次更新是否已超过配置更新周期
     */
    public static boolean isUpdateDue(Module module) {


        long defaultDue = updatePeriod;
        String hour = (String) module.getHandler().get("sdk.updateConfPeriod");
        // sdk.updateConfPeriod is in hours, e.g. 6 gives 3600*6*1000 = 21600000 ms; if it is
        // unset, the three-day default applies.
        long time = !TextUtils.isEmpty(hour) ? 3600 * Long.parseLong(hour) * 1000L : defaultDue;
        /*当前毫秒*/
        long currentTime = System.currentTimeMillis();
        /*上次更新时间*/
        long lastUpdateTime = module.getConfig().getLong("last_update_sdk_conf_time");

        // A stored time of 0 always counts as due. If the clock moves backwards, the difference is
        // negative and no update is due until it catches up.
        return lastUpdateTime == 0L || currentTime - lastUpdateTime >= time;
    }

    /**
     * True only when content_type is 1; a missing or non-integer field leaves -1 and gives false.
     */
    public static boolean isPlainContent(JSONObject jsonObject) {
        int plainContentNo=-1;
        try {
            plainContentNo = jsonObject.getInt("content_type") ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return plainContentNo == 1 ;
    }

    /**
     * Always returns 16 bytes, MD5's digest size, even for an empty string or a missing algorithm.
     */
    private static byte[] md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return new byte[16];
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes(Charsets.UTF8));
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new byte[16];
        }
    }

    /**
     * The key is the MD5 of the request's secret. The IV is Hasher.hash of secret plus
     * api_version, upper-cased with Locale.US and encoded as UTF-8. Both go into a Bundle under k
     * and iv for CipherFactory type 1. Returns null when either field is empty or missing, or when
     * no factory is created.
     */
    public static Decryptor createDecryptor(JSONObject params) {
        try {
            String keyStr=params.getString("secret");
            String version=params.getString("api_version");
            if ((TextUtils.isEmpty(keyStr) || TextUtils.isEmpty(version))){
                return null;
            }
            byte[] key = md5(keyStr);
            byte[] iv = Hasher.hash(keyStr.concat(version)).toUpperCase(Locale.US).getBytes(Charsets.UTF8);
            Bundle bundle = new Bundle();
            bundle.putByteArray("k", key);
            bundle.putByteArray("iv", iv);
            CipherFactory cipherFactory = CipherFactory.create(1, bundle);
            if (cipherFactory == null) {
                return null;
            }
            return cipherFactory.getDecryptor();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void markUpdated(Module module) {
        // Called after every due attempt, successful or not, which restarts the isUpdateDue
        // window.
        module.getConfig().putLong("last_update_sdk_conf_time", System.currentTimeMillis());
    }

    /**
     * A non-empty sdk.updateConfUrl overrides the built-in address produced by StringDecoder.
     */
    public static String getUpdateUrl(Module module) {
        String defaultUrl = StringDecoder.decode("68747470733a2f2f6373652e61766c79756e2e636f6d2f636f6e662fb6a703bde5ee539b2b9d");
        String confUrl = (String) module.getHandler().get("sdk.updateConfUrl");
        return !TextUtils.isEmpty(confUrl) ? confUrl : defaultUrl;
    }

    public static JSONObject buildPostParams(Module module) {
        JSONObject jSONObject = null;
        String pkg=null;
        pkg = module.getContext().getPackageName();
        // Seconds since the epoch, e.g. 1700000000123 ms gives "1700000000"; the same value feeds
        // secret and time_stamp.
        String ts = Long.toString(System.currentTimeMillis() / 1000);
        String domain=null;
        domain = module.getDataDir();
        String pkg2=null;
        pkg2= module.getContext().getPackageName();;
        String appid2 ;
       boolean domainBlank=TextUtils.isEmpty(domain) ;
       boolean pkgBlank=TextUtils.isEmpty(pkg2);
        // appid is the literal error when data dir or package is empty; otherwise it is the
        // lower-cased Hasher.digest of the upper-cased package followed by the upper-cased data
        // dir.
        if ((domainBlank) || pkgBlank) {
            appid2 = "error";
        } else {
            String genAppId = Hasher.digest(pkg2.toUpperCase(Locale.US).concat(domain.toUpperCase(Locale.US))).toLowerCase(Locale.US);
            appid2 = TextUtils.isEmpty(genAppId) ? "error" : genAppId;
        }
        try {
            jSONObject = new JSONObject();
            jSONObject.putOpt("appid", appid2);

            jSONObject.putOpt("sdk.pkg", pkg);
            jSONObject.putOpt("uid", SecureUdid.getSecondaryDeviceId(module.getContext()));
            jSONObject.putOpt("version", getConfVersion(module));
            jSONObject.putOpt("api_version", "2.0");
            // content_type 1 makes sendPost decrypt the response using this object's secret and
            // api_version.
            jSONObject.putOpt("content_type", 1);
            String confId = getConfId(module);
            if (!TextUtils.isEmpty(confId)) {
                jSONObject.putOpt("confid", confId);
            }
            String sdkConfUpdateKey = (String) module.getHandler().get("sdk.confUpdateKey");
            String optConfId = TextUtils.isEmpty(sdkConfUpdateKey) ? "" : sdkConfUpdateKey;
            // secret is the Hasher.digest of appid, then ts, then sdk.confUpdateKey (empty if
            // unset), upper-cased in the default locale.
            jSONObject.putOpt("secret", !TextUtils.isEmpty(appid2) ? Hasher.digest(appid2.concat(ts).concat(optConfId)).toUpperCase(Locale.getDefault()) : "");
            jSONObject.putOpt("time_stamp", Long.parseLong(ts));
             jSONObject.toString(4);

        } catch (JSONException e) {
             Logger.warnWithThrowable("UpdateSdkConf", "getPostParameter meets exception", e);
             // A failed put yields null instead of a partially filled object.
             jSONObject = null;
        }
        return jSONObject;
    }
}
