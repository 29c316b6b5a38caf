// Stand-in for the risk engine's query bookkeeping (com.sdk.engine.risk.RiskCache): the reported app list, hashes of
// the last params, OAID and app list, and a per-day query counter, kept in SharedPreferences.
package com.sdk.engine.risk;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.aid3.AidInfo;
import com.sdk.engine.appinfo.PackageConstants;
import com.sdk.engine.log2.crypto.Hasher;
import com.sdk.engine.report.device.DeviceIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class RiskCache {
    private static final String FILE = "sdk_engine_risk";
    /** Successful queries allowed per day. */
    private static final int DAY_LIMIT = 20;

    private RiskCache() {}

    private static SharedPreferences prefs() {
        Context context = PackageConstants.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static String names(List apps) {
        StringBuilder sb = new StringBuilder();
        if (apps != null) for (Object app : apps) {
            String name = app instanceof AidInfo ? ((AidInfo) app).getAid() : String.valueOf(app);
            if (sb.length() > 0) sb.append(',');
            sb.append(name);
        }
        return sb.toString();
    }

    private static void put(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putString(key, value).apply();
    }

    /** Stores the package names of the apps, added to the stored ones when merge is true. */
    public static void saveAppList(List apps, boolean merge) {
        String list = names(apps);
        if (merge) {
            SharedPreferences prefs = prefs();
            String old = prefs == null ? "" : prefs.getString("app_list", "");
            if (!old.isEmpty()) list = list.isEmpty() ? old : old + "," + list;
        }
        put("app_list", list);
    }

    public static void saveParamsHash(RiskRequestParams params) {
        if (params == null) return;
        put("params_hash", Hasher.digest(params.getIp() + "|" + params.getScene() + "|" + params.getUserAccount()));
    }

    public static void saveOaidHash() {
        String oaid = DeviceIds.getDeviceId();
        put("oaid_hash", Hasher.digest(oaid == null ? "" : oaid));
    }

    public static void saveAppListHash(List apps) {
        put("app_list_hash", Hasher.digest(names(apps)));
    }

    /** Counts one query toward today's limit. */
    public static synchronized void recordRequest() {
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        String key = "count_" + today();
        SharedPreferences.Editor editor = prefs.edit();
        for (String k : prefs.getAll().keySet()) if (k.startsWith("count_") && !k.equals(key)) editor.remove(k);
        editor.putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static synchronized boolean isDayLimitReached() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getInt("count_" + today(), 0) >= DAY_LIMIT;
    }

    /** The apps not in the stored app list (all of them before the first save). */
    public static List filterApps(Context context, List apps) {
        List result = new ArrayList();
        if (apps == null) return result;
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String stored = prefs == null ? "" : prefs.getString("app_list", "");
        Set<String> known = new HashSet<>(Arrays.asList(stored.split(",")));
        for (Object app : apps) {
            String name = app instanceof AidInfo ? ((AidInfo) app).getAid() : String.valueOf(app);
            if (!known.contains(name)) result.add(app);
        }
        return result;
    }
}
