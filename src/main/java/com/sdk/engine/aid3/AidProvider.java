/*
 * Builds and resolves the device's AID. getIdentifier joins a brand-specific package signature
 * with a signature over the host app and configured packages. When the brand part is empty, it
 * also adds a signature over updated system packages. getCachedAid keeps that string until
 * fetchAid clears it. fetchAid answers from KeyValueStore when the store is fresh; otherwise it
 * asks AidCloudRequester with one retry, saves the values and reports through the callback.
 * getProvider picks the ID source that resolveAid reads.
 */
package com.sdk.engine.aid3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.engine.AIDParams;
import com.sdk.engine.aid2.AidCloudRequester;
import com.sdk.engine.appinfo.KeyValueStore;
import com.sdk.engine.core.ModuleDelegate;
import com.sdk.engine.core.SdkModule;
import com.sdk.engine.core.SecContext;
import com.sdk.engine.core.chain.HandlerChain;
import com.sdk.engine.init.DeviceIdProvider;
import com.sdk.engine.log.LogManager;
import com.sdk.engine.log.LogRecordBuilder;
import com.sdk.engine.report.device.IdProvider;
import com.sdk.engine.report.device.IdSource;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.PackageUtils;
import com.sdk.engine.net.HttpException;
import com.sdk.engine.rc.RC;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AidProvider extends ModuleDelegate implements IdProvider {

  private final String aidValue;
  private String cachedAid;
  private IdSource provider;
  private DeviceIdProvider cache;
  private AidParamsSource info;
  private List list;

  public AidProvider(SdkModule module) {
    super(module);
    String dataDir = getDataDir();
    Context context = getContext();
    String packageName = context.getPackageName();
    String aid = "error";
    // The AID value stays "error" unless the data dir and package name are both non-empty and
    // RC.a3 returns a non-empty string.
    boolean stop = TextUtils.isEmpty(dataDir);
    if (!stop && !TextUtils.isEmpty(packageName)) {
      String computed = RC.a3(packageName, dataDir);
      if (!TextUtils.isEmpty(computed)) {
        aid = computed;
      }
    }
    aidValue = aid;
  }

  /**
   * A null value reports code 8 with an empty AID. Otherwise the value's type becomes the code,
   * and its value is passed only when the value is non-empty.
   */
  private static void notifyResult(ConfigValue value, AidCallback callback) {
    String aid = "";
    int code = 8;
    if (value == null) {
      code = 8;
    } else {
      if (!value.isEmpty()) {
        aid = value.getValue();
      }
      code = value.getType();
    }
    callback.onResult(aid, code);
  }

  /**
   * Appends each non-empty string of the array in order; a null array adds nothing.
   */
  private static void addJsonStrings(List<String> dest, JSONArray array) {
    if (array == null) {
      return;
    }
    int length = array.length();
    for (int i = 0; i < length; i++) {
      String value = array.optString(i);
      if (!TextUtils.isEmpty(value)) {
        dest.add(value);
      }
    }
  }

  private boolean isProviderReady(Context context) {
    return provider != null && provider.isAvailable(context);
  }

  private static boolean isValid(ConfigValue value) {
    boolean nonEmpty = value != null && !value.isEmpty();
    return nonEmpty;
  }

  public static void registerAll(List<AidInfo> infos) {
    if (infos != null && !infos.isEmpty()) {
      for (AidInfo info : infos) {
        LogRecordBuilder builder = new LogRecordBuilder(info);
        LogManager.logInfo(builder);
      }
    }
  }

  // Joins "name:sourceDir" pairs, transforms them natively and appends each
  // package's last update time in hex.
  private String buildPackageSignature(List<String> names) {
    Context context = getContext();
    if (names.isEmpty() || context == null) {
      return "";
    }
    StringBuilder joined = new StringBuilder();
    PackageManager packageManager = context.getPackageManager();
    Map<String, Long> updateTimes = new HashMap<>();
    for (String name : names) {
      if (TextUtils.isEmpty(name)) {
        continue;
      }
      // Each non-empty name becomes "name:sourceDir", comma-separated. A package that cannot be
      // looked up still contributes "name:", with no source dir and no update time.
      if (joined.length() != 0) {
        joined.append(',');
      }
      joined.append(name);
      joined.append(':');
      PackageInfo pkgInfo = PackageUtils.getPackageInfo(packageManager, name, false);
      if (pkgInfo != null) {
        updateTimes.put(name, pkgInfo.lastUpdateTime);
        ApplicationInfo appInfo = pkgInfo.applicationInfo;
        if (appInfo != null) {
          String source = appInfo.publicSourceDir;
          joined.append(source);
        }
      }
    }
    String computed = RC.a1(joined.toString());
    if (TextUtils.isEmpty(computed)) {
      return "";
    }
    String[] entries = computed.split(",");
    StringBuilder result = new StringBuilder();
    for (String entry : entries) {
      if (entry == null) {
        continue;
      }
      // The transformed string is split on commas, and the text before each entry's first ':'
      // looks up the update time. For example, entry "p:x" with update time 255 becomes "p:x|ff".
      String[] parts = entry.split(":");
      if (parts.length <= 0) {
        continue;
      }
      if (result.length() != 0) {
        result.append(',');
      }
      Long updateTime = updateTimes.get(parts[0]);
      result.append(entry);
      if (updateTime != null) {
        result.append('|');
        result.append(Long.toHexString(updateTime.longValue()));
      }
    }
    return result.toString();
  }

  // Names of up to 10 system packages that were updated after installation.
  private JSONArray collectPackages() {
    List<PackageInfo> packages = PackageUtils.getInstalledPackages(getContext());
    JSONArray array = new JSONArray();
    int count = 0;
    for (PackageInfo info : packages) {
      // Which ten packages are kept depends on the order that PackageUtils returns them in.
      boolean isSystem = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
      if (!isSystem) {
        continue;
      }
      long updateTime = info.lastUpdateTime;
      long installTime = info.firstInstallTime;
      if (updateTime != installTime) {
        array.put(info.packageName);
        count++;
        if (count == 10) {
          return array;
        }
      }
    }
    return array;
  }

  private synchronized void clearCached() {
    cachedAid = null;
  }

  @Override
  public final String getName() {
    return "aid";
  }

  public final void fetchAid(AidCallback callback) {
    // Clearing the cached identifier makes the next getCachedAid recompute it from the current
    // packages and config.
    clearCached();
    ConfigValue value = null;
    // A fresh store with a non-empty cached value answers at once, without a network call.
    if (!KeyValueStore.isStale()) {
      value = KeyValueStore.loadCached();
      if (isValid(value)) {
        Logger.debug("AIDM", "get UUID success");
        notifyResult(value, callback);
        return;
      }
    }
    // At most two cloud attempts are made, and the first failure is simply retried. Only the
    // second failure maps its cause to a code: timeout 6, JSON 5, other I/O 9, otherwise the HTTP
    // status. A status that is not positive leaves the value null, which notifyResult reports as
    // 8.
    int attempts = 1;
    while (attempts <= 2) {
      try {
        value = AidCloudRequester.requestAid(this);
      } catch (HttpException exception) {
        if (attempts == 2) {
          int statusCode;
          Throwable cause = exception.getCause();
          if (cause instanceof SocketTimeoutException) {
            statusCode = 6;
            value = ConfigValue.create(statusCode);
          } else if (cause instanceof JSONException) {
            statusCode = 5;
            value = ConfigValue.create(statusCode);
          } else if (cause instanceof IOException) {
            statusCode = 9;
            value = ConfigValue.create(statusCode);
          } else {
            statusCode = exception.getStatusCode();
            if (statusCode <= 0) {
              value = null;
            } else {
              value = ConfigValue.create(statusCode);
            }
          }
        }
        attempts++;
        continue;
      }
      break;
    }
    // Only a non-empty result is persisted. The primary value goes under "at_uuid" and the
    // secondary under "temp_at_uuid", each only when it is non-empty.
    if (isValid(value)) {
      String primary;
      String secondary;
      if (value != null) {
        primary = value.getPrimaryValue();
        if (!TextUtils.isEmpty(primary)) {
          primary = value.getPrimaryValue();
          KeyValueStore.put("at_uuid", primary);
        }
        secondary = value.getSecondaryValue();
        if (!TextUtils.isEmpty(secondary)) {
          secondary = value.getSecondaryValue();
          KeyValueStore.put("temp_at_uuid", secondary);
        }
      }
      KeyValueStore.save();
    }
    notifyResult(value, callback);
  }

  public final void setList(List list) {
    this.list = list;
  }

  /**
   * The result is "brand+package"; for example, brand "" and package "p:x" give "+p:x". Only when
   * the brand part is empty is "+" and the system-package signature appended, and only if that
   * signature is non-empty.
   */
  @Override
  public final String getIdentifier() {
    StringBuilder builder = new StringBuilder();
    String brandSignature = getBrandAid();
    String packageSignature = getPackageAid();
    builder.append(brandSignature);
    builder.append("+");
    builder.append(packageSignature);
    if (TextUtils.isEmpty(brandSignature)) {
      JSONArray array = collectPackages();
      List<String> names = new ArrayList<>();
      addJsonStrings(names, array);
      String extra = buildPackageSignature(names);
      if (!TextUtils.isEmpty(extra)) {
        builder.append("+");
        builder.append(extra);
      }
    }
    return builder.toString();
  }

  /**
   * Matches the upper-cased Build.BRAND exactly against '|'-separated parts of the
   * "sdk.intent.brand" keys. The first matching key supplies the package array; for example, brand
   * "foo" matches key "FOO|BAR". No match, no brand or a non-object config gives an empty
   * signature.
   */
  public final String getBrandAid() {
    HandlerChain config = getHandler();
    String brand = Build.BRAND;
    JSONArray array = null;
    if (!TextUtils.isEmpty(brand)) {
      Object value = config.get("sdk.intent.brand");
      if (value instanceof JSONObject) {
        String upperBrand = brand.toUpperCase(Locale.getDefault());
        JSONObject brandMap = (JSONObject) value;
        Iterator<String> keysIterator = brandMap.keys();
        while (keysIterator.hasNext()) {
          String key = keysIterator.next();
          if (key == null) {
            continue;
          }
          // Keys list several brands separated by '|'.
          String[] parts = key.split("\\|");
          boolean matched = false;
          for (String part : parts) {
            if (upperBrand.equals(part)) {
              array = brandMap.optJSONArray(key);
              matched = true;
              break;
            }
          }
          if (matched) {
            break;
          }
        }
      }
    }
    List<String> names = new ArrayList<>();
    addJsonStrings(names, array);
    String signature = buildPackageSignature(names);
    return signature;
  }

  /**
   * Starts with the host package, then adds the names from "sdk.intent.pkgs" when that value is a
   * JSONArray. A null context gives "".
   */
  public final String getPackageAid() {
    Context context = getContext();
    if (context == null) {
      return "";
    }
    List<String> names = new ArrayList<>();
    names.add(context.getPackageName());
    HandlerChain config = getHandler();
    Object pkgConfig = config.get("sdk.intent.pkgs");
    JSONArray array;
    if (pkgConfig instanceof JSONArray) {
      array = (JSONArray) pkgConfig;
    } else {
      array = null;
    }
    addJsonStrings(names, array);
    String signature = buildPackageSignature(names);
    return signature;
  }

  public final List getList() {
    return list;
  }

  /**
   * Keeps the current source if it is available. Otherwise it creates a DeviceIdProvider once, and
   * if that is not available either, it creates the AidParamsSource once and switches to it. After
   * both exist, whichever source was chosen is returned, even when it is unavailable.
   */
  public final synchronized IdSource getProvider() {
    SecContext context = getContext();
    boolean ready = isProviderReady(context);
    if (ready) {
      return provider;
    }
    if (cache == null) {
      provider = new DeviceIdProvider();
      cache = (DeviceIdProvider) provider;
    }
    ready = isProviderReady(context);
    if (!ready && info == null) {
      AidManager manager = AidManager.getInstance();
      AIDParams params = manager.getAidParams();
      info = new AidParamsSource(params);
      provider = info;
    }
    return provider;
  }

  public final synchronized String getCachedAid() {
    // An empty value is recomputed on every call; the method shares this object's lock with
    // clearCached.
    if (TextUtils.isEmpty(cachedAid)) {
      cachedAid = getIdentifier();
    }
    return cachedAid;
  }

  public final String resolveAid() {
    SecContext context = getContext();
    String direct = null;
    if (context != null) {
      IdSource source = getProvider();
      direct = source.getContextId(context);
    }
    String cached = getCachedAid();
    String stored = KeyValueStore.get("aid");
    // On a mismatch between the stored "aid" and the computed identifier, the direct ID is
    // returned, which may be null without a context. On a match, an empty direct ID falls back to
    // the stored "oaid".
    boolean same = stored.equals(cached);
    if (!same) {
      return direct;
    }
    return TextUtils.isEmpty(direct) ? KeyValueStore.get("oaid") : direct;
  }

  public final String getAidValue() {
    return aidValue;
  }
}
