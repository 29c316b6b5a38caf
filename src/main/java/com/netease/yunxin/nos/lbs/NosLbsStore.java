/*
 * Caches a location-service response in SharedPreferences and reads it back as lists of server
 * URLs. saveLbsResponse stores the lbs address, the upload servers joined with ";", an https copy
 * of that string and a save timestamp. getServerUrls later splits the http or https string back
 * into an array. All keys live in a preferences file named after the app key, so each app key
 * keeps its own cache.
 */
package com.netease.yunxin.nos.lbs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.yunxin.nos.util.NosLogger;
import com.netease.yunxin.nos.sdk.NosFacade;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NosLbsStore {
    private static final String TAG = "NOS_LBS";
    private static final String NOS_LBS_CACHE_IP_TAG = "netease_pomelo_nos_lbs";
    private static final String NOS_LBS_SERVER_IP_TAG = "netease_pomelo_nos_server";
    private static final String NOS_LBS_HTTPS_SERVER_IP_TAG = "netease_pomelo_nos_https_server";
    private static final String NOS_LBS_RESPONSE_SAVE_TIME_TAG = "netease_pomelo_nos_last_save_time";

    public static void saveLbsResponse(Context context, JSONObject json) {
        try {
            String lbs = json.getString("lbs");
            NosLogger.info(TAG, "get nos lbs ip: " + lbs);

            // getJSONArray throws when "upload" is missing, which skips every write below,
            // including the lbs value already read.
            String upload = joinWithSemicolon(json.getJSONArray("upload"));
            NosLogger.info(TAG, "get nos upload server ip string: " + upload);

            if (!TextUtils.isEmpty(lbs)) {
                putString(context, NOS_LBS_CACHE_IP_TAG, lbs);
            }

            if (!TextUtils.isEmpty(upload)) {
                putString(context, NOS_LBS_SERVER_IP_TAG, upload);
                NosLogger.debug(TAG, "save http upload server ip: " + upload);

                String https_upload = upload.replaceAll("http://", "https://");
                putString(context, NOS_LBS_HTTPS_SERVER_IP_TAG, https_upload);

                NosLogger.info(TAG, "save https upload server ip: " + https_upload);
            }

            // The timestamp is written whenever both fields parsed, even if both strings were
            // empty and nothing else was saved.
            long now = System.currentTimeMillis();
            putLong(context, NOS_LBS_RESPONSE_SAVE_TIME_TAG, now);

            NosLogger.info(TAG, "save nos lbs response data");
        } catch (JSONException e) {
            NosLogger.info(TAG, "get json array exception", e);
        }
    }

    /**
     * Joins the array's strings with ";"; returns null for a null or empty array.
     */
    private static String joinWithSemicolon(JSONArray array) {
        if (array != null && array.length() != 0) {
            StringBuilder builder = new StringBuilder();
            try {
                for (int i = 0; i < array.length(); i++) {
                    builder.append(array.getString(i));
                    if (i != array.length() - 1) {
                        builder.append(";");
                    }
                }
            } catch (JSONException e) {
                // A bad element stops the loop, so the returned string holds only the items joined
                // before it.
                NosLogger.info(TAG, "get json string exception", e);
            }
            return builder.toString();
        }
        return null;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key) {
        // Missing keys give null here and 0 from getLong.
        return getPrefs(context).getString(key, null);
    }

    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        // The file name depends on NosFacade's app key, so that component must be available before
        // any read or write.
        return context.getSharedPreferences("NOS_SDK_LBS_" + NosFacade.getNosComponent().getAppKey(), Context.MODE_PRIVATE);
    }

    public static String[] getServerUrls(Context context, boolean https) {
        String serverIps;

        if (!https) {
            serverIps = getString(context, NOS_LBS_SERVER_IP_TAG);
        } else {
            serverIps = getString(context, NOS_LBS_HTTPS_SERVER_IP_TAG);
        }

        if (serverIps == null) {
            return null;
        }

        // Returns null when nothing was saved; "x;y" yields {"x", "y"}.
        return serverIps.split(";");
    }
}
